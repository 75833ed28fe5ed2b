package com.zx.traveler.bean;

/**
 * Declares no members and does not extend BaseResponseBean, unlike the other response beans.
 */
public class PayPwdCoedBean {

	// token :<token>
	// sign :<sign>
	// code :{
	// "errCode" :0
	// "message" :ERROR_CODE_NONE
	// "content" :{
	// "token" :<token>
	// "sign" :<sign>
	// }
	// }
}

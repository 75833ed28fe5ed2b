/*
 * Builds a short text summary of a chat message, choosing a localized string or the text body
 * according to the message type.
 */
package com.zx.traveler.huanxin.chatui.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;
import com.zx.traveler.R;

public class ChatMessageUtils {
	
	static String getResourceString(Context context, int resId){  
	    return context.getResources().getString(resId);  
	}

	public static String getMessageSummary(EMMessage msg, Context context) {
		String digest = "";
		switch (msg.getType()) {
		// A received location reads as the location_recv string formatted with the sender id; a
		// sent one is just the location_prefix string.
		case LOCATION: 
			if (msg.direct == EMMessage.Direct.RECEIVE) {
				digest = getResourceString(context, R.string.location_recv);
				digest = String.format(digest, msg.getFrom());
				return digest;
			} else {
				digest = getResourceString(context, R.string.location_prefix);
			}
			break;
		case TXT: 
			if(msg.getBooleanAttribute("is_voice_call", false)){
				TextMessageBody txtBody = (TextMessageBody) msg.getBody();
				digest = getResourceString(context, R.string.voice_call) + txtBody.getMessage();
			}else{
	            TextMessageBody txtBody = (TextMessageBody) msg.getBody();
	            digest = txtBody.getMessage();
			}
			break;
		// Any type other than location or text is logged and summarised as an empty string.
		default:
			EMLog.e("CommonUtils", "error, unknow type");
			return "";
		}

		return digest;
	}
}

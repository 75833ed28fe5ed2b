/*
 * Package-private, member-less class serving as the submit-order response's content type.
 */
package com.zx.traveler.bean;

class SubmitOrderContentBean {
}

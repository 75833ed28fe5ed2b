/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.zx.traveler.bean;

public class AppriseContentBean {

}

/*
 * Holds the list of title items; the list reference is stored and returned as given and stays null
 * until setItems is called.
 */
package com.zx.traveler.bean;

import java.util.List;

public class AppriseTitleContentBean {
	private List<AppriseTitleContentItemBean> items;

	public List<AppriseTitleContentItemBean> getItems() {
		return items;
	}

	public void setItems(List<AppriseTitleContentItemBean> items) {
		this.items = items;
	}
}

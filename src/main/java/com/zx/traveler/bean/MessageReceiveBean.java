/*
 * Holds a received message with a title, a description and a nested custom_content item.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and writing an
 * instance also requires custom_content to be serializable.
 */
public class MessageReceiveBean implements Serializable {
	public String title;
	public String description;
	public MessageReceiveItemBean custom_content;

	public MessageReceiveItemBean getCustom_content() {
		return custom_content;
	}

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}

	public void setCustom_content(MessageReceiveItemBean custom_content) {
		this.custom_content = custom_content;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "MessageReceiveBean [title=" + title + ", description="
				+ description + ", custom_content=" + custom_content + "]";
	}
	
	
	
}

/*
 * Adds to BaseResponseBean a list of GoodsTypeContentBean, the top of a three-level tree: content,
 * big items, then small items.
 */
package com.zx.traveler.bean;

import java.util.List;

public class GoodsTypeBean extends BaseResponseBean{
	
	public List<GoodsTypeContentBean> content;

	public List<GoodsTypeContentBean> getContent() {
		return content;
	}

	public void setContent(List<GoodsTypeContentBean> content) {
		this.content = content;
	}
	
	
}

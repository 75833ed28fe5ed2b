/*
 * Fetches server settings with request code 50040 through postJson and parses the reply. On status
 * 200 with at least one row, it replaces every locally stored config with the returned items; any
 * exception is printed and ignored.
 */
package com.zx.traveler.util;

import com.zx.traveler.bean.SystemConfigBean;
import com.zx.traveler.bean.UpdateVersionConfigBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;

class SystemConfigTask implements Runnable {
	private SystemConfigBean bean;

	@Override
	public void run() {
		AppLog.error("InsertSystemConfigUtil", "InsertSystemConfigUtil");
		// 构建请求内容
		Map<String, Object> content = new HashMap<String, Object>();
		// 构建请求对象
		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "50040");
		reqMap.put("tokenId", AppConfig.tokenId);
		reqMap.put("content", content);
		
		try {
			String resp = HttpManager.postJson(AppUtil2.getContext(), reqMap);
			bean = HttpManager.parseBean(resp, SystemConfigBean.class);
			// 处理返回结果
			if (bean != null && bean.getStatus() == HttpStatus.SC_OK) {
				if (bean.getContent().getNumRows() > 0) {
					List<UpdateVersionConfigBean> items = bean.getContent().getItems();
					// 清空本地配置后保存新获取的配置数据
					ConfigManager configManager = ConfigManager
							.getInstance(AppUtil2.getContext());
					// Clearing happens only after a successful non-empty reply, so a failed or
					// empty fetch keeps the old config.
					configManager.clear();
					configManager.save(items);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}

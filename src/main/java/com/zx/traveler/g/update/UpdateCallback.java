/*
 * Receives version-check outcomes from UpdateManager.onVersionChecked: the server version code
 * first, then either the update mode and an offer, or the no-update pair.
 */
package com.zx.traveler.g.update;

import com.zx.traveler.bean.UpdateVersionConfigBean;

public interface UpdateCallback {
	void onNewVersion(UpdateVersionConfigBean configBean);

	void onNoUpdate();

	void onCfgSystem(int cfgSystem);

	void onUpdateFinished(boolean bool);

	void onForceUpdate(UpdateVersionConfigBean configBean);

	void onVersionCode(int cfgValue);

	void onOptionalUpdate(UpdateVersionConfigBean configBean);
}

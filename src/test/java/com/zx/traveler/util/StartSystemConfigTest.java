package com.zx.traveler.util;

import static org.junit.Assert.assertEquals;

import com.zx.traveler.data.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.service.ServiceStub;
import standin.service.Store;

/** The system config answer (inCode 50040) replaces what ConfigManager answers. */
@RunWith(RobolectricTestRunner.class)
public class StartSystemConfigTest {

	@Before
	public void startService() {
		ServiceStub.start();
		ServiceStub.reset();
		AssetDbCopier.copyIfMissing("SystemConfigData.db");
	}

	@Test
	public void loadedConfigReplacesTheShippedOne() {
		ConfigManager config = ConfigManager.getInstance(AppUtil2.getContext());
		Store.table("config").insert(Store.rec("cfgName", "SERVICE_HTML", "cfgValue", "http://127.0.0.1/service.html",
				"cfgRemark", "服务条款", "cfgSystem", 1));

		new SystemConfigTask().run();

		assertEquals("http://127.0.0.1/service.html", config.getValue("SERVICE_HTML"));
		assertEquals("", config.getValue("BAI_YUN_ORG_ID"));
	}
}

package com.zx.traveler.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The position the search and publish screens start from, with its ids in CityData.db. */
@RunWith(RobolectricTestRunner.class)
public class StartLocationTest {

	@Test
	public void locatedPlaceAndItsIds() {
		LocationClient.setLocation(23.13, 113.33, "广东省", "广州", "天河区", "广东省广州市天河区体育西路");
		Robolectric.buildService(SysStaticDataService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("广东省", SysStaticDataService.cityName);
		assertEquals("广州", SysStaticDataService.provinceName);
		assertEquals("天河区", SysStaticDataService.regionName);
		assertEquals(4, SysStaticDataService.pendingCount);
		assertEquals(4401, SysStaticDataService.cityUploadCount);
		assertEquals(440106, SysStaticDataService.retryCount);
	}
}

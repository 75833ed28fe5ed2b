package com.zx.traveler.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.zx.traveler.R;

import org.junit.Test;

/** Nearby places of a kind around me: map, pager and list; navigation to one of them. */
public class MapsNearbyPlacesTest extends MapsTestBase {

	/** Opens the nearby map from its entry on the "周边" screen. */
	private MyNearbyMapActivity open(String key) {
		Intent opened = neighbourhood(key);
		assertEquals(MyNearbyMapActivity.class.getName(), opened.getComponent().getClassName());
		return start(MyNearbyMapActivity.class, opened);
	}

	@Test
	public void nearbyPlacesAreListedAndNavigatedTo() {
		MyNearbyMapActivity a = open("加油站");
		waitFor(() -> rows(a, R.id.nearbyLV) == 10);
		assertEquals("1.加油站1", text(row(a, R.id.nearbyLV, 0), R.id.nameTV));
		assertEquals(10, markers(MyNearbyMapActivity.baiduMap, "poiInfo").size());
		// the list and the map take turns
		click(a, R.id.nearbySwitchTV);
		assertEquals(View.VISIBLE, a.findViewById(R.id.nearbyLV).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.nearbyMapRL).getVisibility());

		// the pager shows the first place; its "navigate" opens the navigator towards it
		ViewPager pager = (ViewPager) a.findViewById(R.id.nearbyVP);
		assertEquals(1, pager.getCurrentItem());
		View page = pager.getChildAt(0);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (text(pager.getChildAt(i), R.id.nameTV).equals("1.加油站1")) {
				page = pager.getChildAt(i);
			}
		}
		page.findViewById(R.id.navigateTV).performClick();
		waitFor(() -> peekNavigator() != null);
		Intent nav = nextStarted(a);
		assertEquals(BNavigatorActivity.class.getName(), nav.getComponent().getClassName());
		assertEquals(LAT, nav.getDoubleExtra("start_y", 0), 1e-6);
		assertTrue(nav.getStringExtra("end_name").startsWith("加油站附近"));
	}

	private static Intent peekNavigator() {
		return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.peekNextStartedActivity();
	}

	@Test
	public void tappingAnotherNumberedMarkerMovesThePager() {
		MyNearbyMapActivity a = open("停车场");
		waitFor(() -> rows(a, R.id.nearbyLV) == 10);
		Marker third = null;
		for (Marker m : markers(MyNearbyMapActivity.baiduMap, "poiInfo")) {
			if (m.getZIndex() == 3) {
				third = m;
			}
		}
		MyNearbyMapActivity.baiduMap.performMarkerClick(third);
		waitFor(() -> ((ViewPager) a.findViewById(R.id.nearbyVP)).getCurrentItem() == 3);
		assertEquals(third.getPosition(), MyNearbyMapActivity.baiduMap.getMapStatus().target);
		// the highlighted marker follows the page shown
		assertEquals(third.getPosition(), MyNearbyMapActivity.selectedMarker.getPosition());
	}

	@Test
	public void withoutMyPositionNothingIsSearched() {
		MapViewActivity.currentLocation = null;
		MyNearbyMapActivity a = open("银行");
		waitFor(() -> "未获取到位置信息".equals(toast()));
		assertEquals(0, rows(a, R.id.nearbyLV));
		assertNull(((ViewPager) a.findViewById(R.id.nearbyVP)).getAdapter());
		assertEquals("银行", ((TextView) a.findViewById(R.id.title)).getText().toString());
	}
}

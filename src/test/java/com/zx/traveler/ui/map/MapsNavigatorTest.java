package com.zx.traveler.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.manager.MapStateManager;
import com.zx.traveler.R;

import org.junit.Test;

/** The navigator opened towards a place: its panels show the route and react. */
public class MapsNavigatorTest extends MapsTestBase {

	private static Intent towards(String name, double lat, double lng) {
		return intent(BNavigatorActivity.class).putExtra("start_x", LNG).putExtra("start_y", LAT)
				.putExtra("start_name", "河南省郑州市金水区").putExtra("end_x", lng).putExtra("end_y", lat)
				.putExtra("end_name", name);
	}

	@Test
	public void navigatorShowsTheRouteAndItsPanelsReact() {
		BNavigatorActivity a = start(BNavigatorActivity.class, towards("郑州东站", 34.7577, 113.7729));
		View root = a.getWindow().getDecorView();
		assertEquals("郑州东站", text(root, R.id.routeplan_cross_cur_road));
		assertTrue(text(root, R.id.routeplan_cross_total_distance).contains("公里"));
		assertEquals(View.VISIBLE, root.findViewById(R.id.route_mode).getVisibility());

		int level = (int) MapStateManager.getInstance().getMapStatus()._Level;
		root.findViewById(R.id.zoom_in).performClick();
		assertEquals(Math.min(19, level + 1), (int) MapStateManager.getInstance().getMapStatus()._Level);

		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}

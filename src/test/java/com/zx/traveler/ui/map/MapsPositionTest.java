package com.zx.traveler.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;

import java.util.List;

/** My position on the map, the trucks around it, and where my own truck is. */
public class MapsPositionTest extends MapsTestBase {

	@Test
	public void nearbyTrucksShowAroundMyPositionAndOpenTheirCard() {
		JsonObject owner = user("13800000021", "王师傅");
		carSource(car(owner, "豫A12345", 34.7800, 113.6600), "王师傅");
		JsonObject farOwner = user("13800000022", "孙师傅");
		carSource(car(farOwner, "京B54321", 39.9042, 116.4074), "孙师傅");

		MapViewActivity a = start(MapViewActivity.class, intent(MapViewActivity.class).putExtra("start_tag", "1"));
		waitFor(() -> markers(MapViewActivity.baiduMap, "carInfo").size() > 0);

		List<Marker> trucks = markers(MapViewActivity.baiduMap, "carInfo");
		assertEquals("only the truck near Zhengzhou", 1, trucks.size());
		assertEquals(34.78, trucks.get(0).getPosition().latitude, 1e-6);
		// my own position is marked at the centre
		assertEquals(LAT, a.center.latitude, 1e-6);
		assertEquals(LNG, a.center.longitude, 1e-6);
		assertTrue(MapViewActivity.baiduMap.getOverlays().contains(a.marker));

		MapViewActivity.baiduMap.performMarkerClick(trucks.get(0));
		View card = MapViewActivity.baiduMap.getInfoWindowView();
		assertNotNull(card);
		assertEquals("王师傅", text(card, R.id.nameTV));
		assertEquals("5公里", text(card, R.id.disanceTV));
	}

	@Test
	public void panningBeyondTheRulerLoadsTheTrucksThere() {
		JsonObject farOwner = user("13800000022", "孙师傅");
		carSource(car(farOwner, "京B54321", 39.9042, 116.4074), "孙师傅");
		MapViewActivity a = start(MapViewActivity.class, intent(MapViewActivity.class).putExtra("start_tag", "1"));
		waitFor(() -> a.lastCarLatitude != -1);
		assertEquals(0, markers(MapViewActivity.baiduMap, "carInfo").size());

		MapViewActivity.baiduMap.setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory
				.newLatLng(new com.baidu.mapapi.model.LatLng(39.91, 116.40)));
		waitFor(() -> markers(MapViewActivity.baiduMap, "carInfo").size() == 1);
		assertEquals(39.9042, markers(MapViewActivity.baiduMap, "carInfo").get(0).getPosition().latitude, 1e-6);
	}

	@Test
	public void nearbyGoodsShowOnTheGoodsTab() {
		JsonObject shipper = user("13800000031", "陈先生");
		String steel = goods(shipper, "钢材", 34.7600, 113.6400, "求车中");
		goods(shipper, "水泥", 34.7700, 113.6500, "已取消");

		MapViewActivity a = start(MapViewActivity.class, intent(MapViewActivity.class).putExtra("start_tag", "2"));
		waitFor(() -> markers(MapViewActivity.baiduMap, "goodsInfo").size() > 0);
		List<Marker> goods = markers(MapViewActivity.baiduMap, "goodsInfo");
		assertEquals("only the open goods", 1, goods.size());
		assertEquals(0, markers(MapViewActivity.baiduMap, "carInfo").size());

		MapViewActivity.baiduMap.performMarkerClick(goods.get(0));
		View card = MapViewActivity.baiduMap.getInfoWindowView();
		assertEquals("陈先生", text(card, R.id.nameTV));
		assertEquals("钢材 12吨", text(card, R.id.typeTV));
		// the card opens the goods' detail
		card.findViewById(R.id.mapInfoLL).performClick();
		android.content.Intent detail = nextStarted(a);
		assertEquals(com.fenrarex.ui.GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(steel, detail.getStringExtra("goodsId"));
	}

	private static String goods(JsonObject owner, String name, double lat, double lng, String state) {
		JsonObject g = standin.service.Store.table("goods").insert(standin.service.Store.rec("userId",
				owner.get("id"), "goodsName", name, "goodsTypeName", name, "weight", "12", "linkMan", "陈先生",
				"nands", String.valueOf(lat), "eandw", String.valueOf(lng), "pubSts", state));
		g.addProperty("goodsId", g.get("id").getAsString());
		return g.get("id").getAsString();
	}

	@Test
	public void myTruckIsLocatedByItsPlate() {
		car(me, "豫A88888", 34.7000, 113.6500);
		MyLocationActivity a = start(MyLocationActivity.class, intent(MyLocationActivity.class)
				.putExtra("isfromMyCarUI", true).putExtra("plateNumber", "豫A88888").putExtra("latitude", "")
				.putExtra("longitude", ""));
		a.findViewById(R.id.mapRefreshIV).performClick();
		waitFor(() -> "34.7".equals(a.latitude));
		assertEquals("113.65", a.longitude);
		Marker truck = (Marker) MyLocationActivity.map.getOverlays().get(0);
		assertEquals(34.7, truck.getPosition().latitude, 1e-6);
		assertEquals(113.65, truck.getPosition().longitude, 1e-6);

		// navigating there: the first tap looks the address up, the next one opens the navigator
		click(a, R.id.navigationIV);
		settle();
		click(a, R.id.navigationIV);
		waitFor(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
		android.content.Intent nav = nextStarted(a);
		assertEquals(BNavigatorActivity.class.getName(), nav.getComponent().getClassName());
		assertEquals(34.7, nav.getDoubleExtra("end_y", 0), 1e-6);
		assertEquals("位置(34.700000,113.650000)", nav.getStringExtra("end_name"));
	}

	@Test
	public void unknownPlateShowsTheServiceMessage() {
		MyLocationActivity a = start(MyLocationActivity.class, intent(MyLocationActivity.class)
				.putExtra("isfromMyCarUI", true).putExtra("plateNumber", "豫A00000").putExtra("latitude", "")
				.putExtra("longitude", ""));
		a.findViewById(R.id.mapRefreshIV).performClick();
		waitFor(() -> "未找到该车辆".equals(toast()));
		assertTrue(MyLocationActivity.map.getOverlays().isEmpty());
	}
}

package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.CityDataDao;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.service.Store;

/** Choosing a province, city and county from the city list, and the common addresses kept by the service. */
public class SettingsAddressTest extends SettingsTestBase {

	@Test
	public void aProvinceCityAndCountyArePickedFromTheCityList() {
		Intent pick = intent(AddressActivity.class).putExtra("countyNecessary", true).putExtra("addressText", "");
		AddressActivity a = start(AddressActivity.class, pick);
		settle();
		// the common page offers the usual cities; the province tab lists them all
		assertEquals("广州", cell(a, 0).getText().toString());
		click(a, R.id.rl_guid2);
		tap(a, "广东");
		tap(a, "广州");
		tap(a, "天河区");
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertEquals("广东 广州 天河区", result.getStringExtra("resultAddressText"));
		CityAddressCommonBean picked = (CityAddressCommonBean) result.getSerializableExtra("resultAddressBean");
		assertEquals(4, picked.getProvinceId());
		assertEquals(4401, picked.getCityId());
		assertEquals(440106, picked.getCountyId());

		// the pick is kept on the phone and offered first next time
		AddressActivity again = start(AddressActivity.class, pick);
		settle();
		assertEquals("天河区", cell(again, 0).getText().toString());
	}

	@Test
	public void aCountyIsRequiredWhenTheCallerAsksForOne() {
		AddressActivity a = start(AddressActivity.class,
				intent(AddressActivity.class).putExtra("countyNecessary", true).putExtra("addressText", ""));
		settle();
		click(a, R.id.rl_guid2);
		tap(a, "广东");
		click(a, R.id.confirmIV);
		assertEquals(a.getString(R.string.select_province_city_and_county), toast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void aCityWithoutCountiesOffersAnEmptyCountyPage() {
		SQLiteDatabase db = ReflectionHelpers.getField(CityDataDao.getInstance(app()), "database");
		db.execSQL("INSERT INTO city_data (id, pId, name, type) VALUES ('4419', '4', '东莞', 'SYS_CITY')");
		AddressActivity a = start(AddressActivity.class,
				intent(AddressActivity.class).putExtra("countyNecessary", true).putExtra("addressText", "广东 东莞"));
		settle();
		click(a, R.id.rl_guid4);
		settle();
		assertEquals(0, ((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount());
	}

	@Test
	public void commonAddressesAreAddedEditedAndDeleted() {
		AppConfig.currentVersion = 1;
		CommonUseAddressActivity list = start(CommonUseAddressActivity.class, intent(CommonUseAddressActivity.class));
		waitFor(() -> list.viewState == 4);

		click(list, R.id.addIV);
		Intent add = next(list);
		addAddressActivity adding = start(addAddressActivity.class, add);
		type(adding, R.id.selectAddressTV, "浙江 杭州 西湖区");
		type(adding, R.id.detailAddressET, "转塘街道8号");
		settle();
		click(adding, R.id.iconOKIV);
		waitFor(adding::isFinishing);
		List<JsonObject> kept = Store.table("roads").where("userId", me.get("id"));
		assertEquals(1, kept.size());
		assertEquals("西湖区", kept.get(0).get("sourceCountyName").getAsString());
		assertEquals("转塘街道8号", kept.get(0).get("roadDel").getAsString());
		shadowOf(list).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
		assertEquals(1, rows(list, R.id.myXlistview));
		assertEquals("浙江 杭州 西湖区 转塘街道8号", rowText(list, 0));

		// reopened, the list comes from the service
		CommonUseAddressActivity reopened = start(CommonUseAddressActivity.class, intent(CommonUseAddressActivity.class));
		waitFor(() -> reopened.viewState == 5);
		click(reopened, R.id.editIV);
		row(reopened, 0).findViewById(R.id.rl_selectedTypeIV).performClick();
		Intent edit = next(reopened);
		assertEquals("EDITADDRESS", edit.getStringExtra("currentState"));
		addAddressActivity editing = start(addAddressActivity.class, edit);
		assertEquals("浙江 杭州 西湖区", text(editing, R.id.selectAddressTV));
		type(editing, R.id.detailAddressET, "转塘街道9号");
		settle();
		click(editing, R.id.iconOKIV);
		waitFor(editing::isFinishing);
		assertEquals("转塘街道9号", Store.table("roads").where("userId", me.get("id")).get(0).get("roadDel").getAsString());
		shadowOf(reopened).receiveResult(edit, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());
		assertEquals("浙江 杭州 西湖区 转塘街道9号", rowText(reopened, 0));

		click(reopened, R.id.editIV);
		click(reopened, R.id.deleteIV);
		row(reopened, 0).findViewById(R.id.rl_selectedTypeIV).performClick();
		latestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> Store.table("roads").where("userId", me.get("id")).isEmpty());
		assertEquals(0, rows(reopened, R.id.myXlistview));
		assertTrue(shown(reopened.findViewById(R.id.pageEmpty)));
	}

	@Test
	public void anAddressNeedsAProvinceAndCity() {
		addAddressActivity adding = start(addAddressActivity.class,
				intent(addAddressActivity.class).putExtra("currentState", "ADDADDRESS"));
		type(adding, R.id.detailAddressET, "转塘街道8号");
		click(adding, R.id.iconOKIV);
		assertEquals("请选择省市", toast());
		AppConfig.networkAvailable = false;
		click(adding, R.id.iconOKIV);
		assertEquals(adding.getString(R.string.no_network), toast());
		settle();
		assertTrue(Store.table("roads").all().isEmpty());
		assertNull(shadowOf(adding).getResultIntent());
	}

	@Test
	public void aReloadAfterTheAddressesAreGoneShowsTheEmptyPage() {
		AppConfig.currentVersion = 1;
		for (int i = 1; i <= 11; i++) {
			Store.table("roads").insert(Store.rec("userId", me.get("id"), "roadType", 21, "sourceProvinceName", "浙江",
					"sourceRegionName", "杭州", "sourceCountyName", "西湖区", "roadDel", "转塘街道" + i + "号"));
		}
		AddDetailAddressActivity a = start(AddDetailAddressActivity.class, intent(AddDetailAddressActivity.class)
				.putExtra("currentState", "STARTSTATE").putExtra("startAddress", "").putExtra("startDetailAddress", ""));
		waitFor(() -> a.state == 5);
		assertEquals(10, rows(a, R.id.myXlistview));

		for (JsonObject road : Store.table("roads").all()) {
			Store.table("roads").delete(road.get("id"));
		}
		a.onFooterRefresh(a.pullRefreshView);
		// the answer says no more follows
		waitFor(200, () -> !a.needRefresh);
		assertEquals(0, rows(a, R.id.myXlistview));
		assertTrue(shown(a.findViewById(R.id.pageEmpty)));
	}

	/** Taps the cell showing the text in the address page now shown. */
	static void tap(Activity a, String text) {
		settle();
		GridView grid = (GridView) a.findViewById(R.id.gridView);
		StringBuilder offered = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			offered.append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.addressTV)).getText()).append(',');
			if (text.equals(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.addressTV))
					.getText().toString())) {
				grid.performItemClick(null, i, i);
				settle();
				return;
			}
		}
		throw new AssertionError(text + " is not offered: " + offered);
	}

	static TextView cell(Activity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.gridView);
		return (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.addressTV);
	}

	static View row(Activity a, int position) {
		return row(a, R.id.myXlistview, position);
	}

	static String rowText(Activity a, int position) {
		return ((TextView) row(a, position).findViewById(R.id.tv_add_address_province)).getText().toString();
	}
}

package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.service.Store;

/** Saved trucks: list them, find one by plate or phone and save it. */
public class TrucksSavedTest extends TrucksTestBase {

	private JsonObject save(JsonObject car) {
		return Store.table("collectedCars").insert(Store.rec("ctUserId", me.get("id"), "carId",
				car.get("id").getAsString(), "time", Store.now()));
	}

	@Test
	public void listsSavedTrucks() {
		save(car(user("13900000011", "王师傅"), "粤C11111", "13900000011"));
		save(car(user("13900000012", "赵师傅"), "粤C22222", "13900000012"));
		MyCollectedCarsActivity a = start(MyCollectedCarsActivity.class, intent(MyCollectedCarsActivity.class));
		waitFor(() -> rows(a, R.id.myXlistview) == 2);
		assertEquals("粤C22222", a.carList.get(0).getPlateNumber());
	}

	@Test
	public void findsATruckByPlateAndSavesIt() {
		JsonObject car = car(user("13900000011", "王师傅"), "粤C11111", "13900000011");
		MyCollectedCarsFindActivity a = start(MyCollectedCarsFindActivity.class,
				intent(MyCollectedCarsFindActivity.class));
		type(a, R.id.addCarNumberTV, "粤");
		type(a, R.id.NumberET, "C11111");
		click(a, R.id.find_search_txt);
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		ListView list = (ListView) a.findViewById(R.id.myXlistview);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.iv_myCollectedcar_cancel).performClick();
		waitFor(() -> Store.table("collectedCars").size() == 1);
		assertEquals(car.get("id").getAsString(), Store.table("collectedCars").all().get(0).get("carId").getAsString());
		waitFor(() -> "1".equals(a.items.isEmpty() ? null : a.items.get(0).getIsCollect()));
	}

	@Test
	public void removingTheOnlySavedTruckInItsDetailEmptiesTheList() {
		save(car(user("13900000011", "王师傅"), "粤C11111", "13900000011"));
		MyCollectedCarsActivity a = start(MyCollectedCarsActivity.class, intent(MyCollectedCarsActivity.class));
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		ListView list = (ListView) a.findViewById(R.id.myXlistview);
		list.performItemClick(null, 0, 0);
		Intent detail = started(a, MyCollectedCarsDetailActivity.class);
		MyCollectedCarsDetailActivity d = start(MyCollectedCarsDetailActivity.class, detail);
		click(d, R.id.iv_mycar_dell);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(d::isFinishing);
		shadowOf(a).receiveResult(detail, Activity.RESULT_OK, null);
		waitFor(() -> a.carList.isEmpty());
		assertEquals(0, rows(a, R.id.myXlistview));
	}

	@Test
	public void findsATruckByPhoneWhenOnlyTheProvinceOfThePlateIsPicked() {
		car(user("13900000011", "王师傅"), "粤C11111", "13900000011");
		MyCollectedCarsFindActivity a = start(MyCollectedCarsFindActivity.class,
				intent(MyCollectedCarsFindActivity.class));
		type(a, R.id.addCarNumberTV, "粤");
		type(a, R.id.find_phone_edit, "13900000011");
		click(a, R.id.find_search_txt);
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		assertEquals("粤C11111", a.items.get(0).getPlateNumber());
	}

	@Test
	public void refusesAFindWithoutAPlateOrAPhone() {
		MyCollectedCarsFindActivity a = start(MyCollectedCarsFindActivity.class,
				intent(MyCollectedCarsFindActivity.class));
		click(a, R.id.find_search_txt);
		assertEquals("请输入车牌号或者手机号查询!", toast());
		type(a, R.id.find_phone_edit, "1390000");
		click(a, R.id.find_search_txt);
		assertEquals("请输入正确的手机号!", toast());
	}

	@Test
	public void showsNoRecordWhenNoTruckHasThatPhone() {
		MyCollectedCarsFindActivity a = start(MyCollectedCarsFindActivity.class,
				intent(MyCollectedCarsFindActivity.class));
		type(a, R.id.find_phone_edit, "13900000099");
		click(a, R.id.find_search_txt);
		waitFor(() -> "没查询到相关记录!".equals(toast()));
		assertEquals(0, rows(a, R.id.myXlistview));
	}
}

package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.AuthenCarsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.service.Store;

/** My trucks: add one, list them, edit one, send it for certification. */
public class TrucksMyCarTest extends TrucksTestBase {

	/** The add-truck screen filled in as a driver does: plate prefix, type, load and length from the pickers. */
	private AddCarActivity addCar(String number, String phone) {
		AddCarActivity a = start(AddCarActivity.class, intent(AddCarActivity.class).putExtra("carNumber", 0)
				.putExtra("isAgain", false));
		// the plate's province and letter: the picker opens with the screen
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.net_tv_carNumberConfirm).performClick();
		type(a, R.id.NumberET, number);
		// the load and the length pickers follow the type picker while they are empty
		click(a, R.id.carTypeTV);
		pick("厢式车");
		pick("10吨");
		pick("9.6米");
		type(a, R.id.et_addCar_lightWeight, "40");
		type(a, R.id.et_add_contacts_name, "王师傅");
		type(a, R.id.et_add_contacts_phone_number, phone);
		return a;
	}

	/** Taps the cell with that label in the picker shown last. */
	private static void pick(String label) {
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gd_addcar_base);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (label.equals(((TextView) cell.findViewById(R.id.tv_addcar_picItem)).getText().toString())) {
				grid.performItemClick(cell, i, i);
				return;
			}
		}
		throw new AssertionError("no " + label + " to pick");
	}

	@Test
	public void addsATruck() {
		AddCarActivity a = addCar("12345", "13900000001");
		String plate = text(a, R.id.addCarNumberTV) + "12345";
		click(a, R.id.bt_addCar_save);
		waitFor(() -> Store.table("cars").size() == 1);
		JsonObject car = Store.table("cars").all().get(0);
		assertEquals(plate, car.get("plateNumber").getAsString());
		assertEquals(me.get("id"), car.get("userId"));
		assertEquals(1, car.get("vehicleStatus").getAsInt());
		assertEquals("10吨", car.get("vehicleloadName").getAsString());
		assertEquals("96", car.get("vehicleLength").getAsString());
		assertEquals("13900000001", car.get("contactNumber").getAsString());
		waitFor(() -> "新增车辆成功".equals(toast()));
	}

	@Test
	public void refusesAnIncompleteOrMalformedTruck() {
		AddCarActivity empty = addCar("", "13900000001");
		click(empty, R.id.bt_addCar_save);
		assertEquals(empty.getString(R.string.publish_carInfo_data_incomplete), toast());
		assertEquals(Color.RED, ((TextView) empty.findViewById(R.id.tv_addCarNumber)).getCurrentTextColor());

		click(addCar("12", "13900000001"), R.id.bt_addCar_save);
		assertEquals("车牌号填写有误", toast());
		click(addCar("12345", "1390000"), R.id.bt_addCar_save);
		assertEquals("手机号填写有误", toast());
		settle();
		assertEquals(0, Store.table("cars").size());
	}

	@Test
	public void showsTheServiceRefusingAPlateAlreadyAdded() {
		AddCarActivity a = addCar("12345", "13900000002");
		car(me, text(a, R.id.addCarNumberTV) + "12345", "13900000001");
		click(a, R.id.bt_addCar_save);
		waitFor(() -> "车牌号已存在".equals(toast()));
		assertEquals(1, Store.table("cars").size());
	}

	@Test
	public void listsMyTrucksOnly() {
		car(me, "粤A11111", "13900000001");
		car(me, "粤A22222", "13900000002");
		car(user("13900000009", "别人"), "粤C33333", "13900000009");
		MyCarActivity a = start(MyCarActivity.class, intent(MyCarActivity.class));
		waitFor(() -> rows(a, R.id.myXlistview) == 2);
		assertTrue(shown(a.findViewById(R.id.myXlistview)));
		assertEquals("粤A22222", a.carList.get(0).getPlateNumber());
		assertEquals("粤A11111", a.carList.get(1).getPlateNumber());
	}

	@Test
	public void pullingTheCarTabsHeaderReloadsTheFirstPage() {
		for (int i = 10; i < 22; i++) {
			car(me, "粤A100" + i, "139000000" + i);
		}
		AuthenUserActivity a = start(AuthenUserActivity.class, intent(AuthenUserActivity.class)
				.putExtra("isCarIdentification", true));
		AuthenCarsFragment tab = (AuthenCarsFragment) a.pager.getAdapter().instantiateItem(a.pager, 1);
		ListView list = (ListView) tab.getView().findViewById(R.id.myXlistview);
		waitFor(() -> list.getAdapter().getCount() == 10);
		tab.onFooterRefresh(null);
		waitFor(() -> list.getAdapter().getCount() == 12);

		tab.onPullChanged(null);
		waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals("粤A10021", text(list.getAdapter().getView(0, null, list), R.id.tv_mycar_carnumber));
	}

	@Test
	public void showsTheEmptyPageWithoutTrucks() {
		MyCarActivity a = start(MyCarActivity.class, intent(MyCarActivity.class));
		waitFor(() -> shown(a.findViewById(R.id.pageEmpty)));
		assertEquals("新增车辆", text(a, R.id.tv_toOtherPage));
	}

	@Test
	public void editsATruck() {
		JsonObject car = car(me, "粤B12345", "13900000001");
		EditCarActivity a = start(EditCarActivity.class, intent(EditCarActivity.class).putExtra("vehicleCode",
				car.get("vehicleCode").getAsString()));
		waitFor(() -> "12345".equals(text(a, R.id.NumberET)));
		assertEquals("粤B", text(a, R.id.addCarNumberTV));
		type(a, R.id.et_add_contacts_phone_number, "13911112222");
		type(a, R.id.et_addCar_lightWeight, "35");
		click(a, R.id.bt_addCar_save);
		waitFor(() -> "13911112222".equals(car.get("contactNumber").getAsString()));
		assertEquals("35", car.get("lightGoodsSquare").getAsString());
		assertEquals(1, Store.table("cars").size());
	}

	@Test
	public void sendsATruckForCertification() throws Exception {
		JsonObject car = car(me, "粤B12345", "13900000001");
		MyCarCertificationActivity a = start(MyCarCertificationActivity.class,
				intent(MyCarCertificationActivity.class).putExtra("vehicleCode", car.get("vehicleCode").getAsString())
						.putExtra("plateNumber", "粤B12345").putExtra("linkman", "王师傅")
						.putExtra("contactNumber", "13900000001"));
		photo(a, R.id.certification_carphotot_rl, 100);
		photo(a, R.id.certification_driving_rl, 101);
		waitFor(() -> a.photoIds.get(0) != null && !a.photoIds.get(0).isEmpty() && a.photoIds.get(1) != null
				&& !a.photoIds.get(1).isEmpty());
		click(a, R.id.certification_submit_txt);
		waitFor(() -> "2".equals(car.get("veritySts").getAsString()));
		assertEquals(2, Store.table("files").size());
	}

	/** Takes a photo for one slot: the camera writes a picture, the crop screen hands back its bitmap. */
	private static void photo(MyCarCertificationActivity a, int rowId, int cropRequest) throws Exception {
		click(a, rowId);
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.capturePicTV).performClick();
		Intent camera = shadowOf(a).getNextStartedActivity();
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		File file = new File(out.getPath());
		file.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, os);
		}
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals(CutPicActivity.class.getName(), crop.getComponent().getClassName());
		CutPicActivity.resultBitmap = picture;
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
	}
}

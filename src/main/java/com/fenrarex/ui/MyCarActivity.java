/*
 * Shows the user's vehicles in a pull-to-refresh list and switches between normal, edit, delete
 * and select modes that change what a row tap or the header icons do. The shared field loadState
 * decides which of the loading, error, empty or list panes is visible, and every full reload sets
 * it to 1, calls updateViewVisibility and then starts CarListTask through loadCarList. Add, edit
 * and detail screens are opened for a result, and onActivityResult reloads the list or finishes
 * with a result depending on the codes returned. initViews must run before readIntentExtras,
 * because select mode hides icons that only exist once the views are found.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

import org.apache.commons.lang3.StringUtils;

public class MyCarActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullFooterListener, PullChangeListener {

	String searchKey;
	int totalCount;
	int pageCount;
	int pageSize;
	int itemPosition;
	/**
	 * Holds the loaded rows; onItemClick reads it by the tapped list position, so it must stay in
	 * the same order as the adapter's rows.
	 */
	LinkedList<CarItemBean> carList = new LinkedList<CarItemBean>();
	private ListView carListView;
	/**
	 * Starts at 1 and is set back to 1 before every full reload, from a search, an error-pane
	 * retry or a matching activity result.
	 */
	int currentPage = 1;
	boolean hasMore = true;
	boolean selectMode, biddSelectMode;
	String biddGoodsId;
	/*** 底部提示文字 **/
	private TextView pageText, toOtherPageText;
	/*** 添加，编辑，删除模式,共用 ***/
	int NORMAL_MODE = 3, EDIT_MODE = 4, DELETE_MODE = 5, SELECT_MODE = 6;
	int mode = NORMAL_MODE;
	/**
	 * Read only by updateViewVisibility: 0 or 1 shows loading, 3 error, 4 empty, 5 the list, and
	 * any other value hides all four panes.
	 */
	int loadState = 0;
	int carNumber = 0;
	private static int ADD_CAR_REQUEST = 6;
	static int EDIT_CAR_REQUEST = 7;
	static int REQUEST_CERTIFICATION = 9;
	/** The car picked in select mode, handed back to the publish screen. */
	String vehicleLength;
	int vehicleLoad, vehicleTrailer, vehicleStatus, vehicleType;
	private ImageView goBackIV, addIV, editIV, deleteIV,searchIV;
	private ImageView helpIV;
	/**
	 * Evaluates to 300 and is the result set when the back key is pressed in select mode.
	 */
	public static int RESULT_CODE_SELECTED = 100 * 3;
	private FrameLayout errorPage, loadingPage, emptyPage;
	private TextView myCarText, addCarText;
	EditText searchEdit;
	CarListAdapter adapter;
	PullToRefreshView refreshView;

	/**
	 * The action number is passed straight to CarListTask: onCreate uses 0, and every later reload
	 * uses 1.
	 */
	void loadCarList(int action) {
		new CarListTask(this, this, action).startTask();
	}

	void deleteCar(int position, String carId) {
		new DeleteCarTask(this, this, carId).startTask();
	}

	/**
	 * Only the vehicle code is sent, so the edit screen works from that code alone; its result
	 * comes back under EDIT_CAR_REQUEST.
	 */
	void openEditCar(CarItemBean carItem) {
		Intent intent = new Intent(this, EditCarActivity.class);
		intent.putExtra("vehicleCode", carItem.getVehicleCode());
		startActivityForResult(intent, EDIT_CAR_REQUEST);
	}

	/**
	 * Shows all three header icons again, undoing whichever two the edit or delete toggle hid, and
	 * redraws the rows so they can show the mode change.
	 */
	private void resetToNormalMode() {
		mode = NORMAL_MODE;
		editIV.setVisibility(View.VISIBLE);
		addIV.setVisibility(View.VISIBLE);
		deleteIV.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	/****
	 * 
	 * 检索是否认证了的标识
	 */
	boolean identification = false;

	/**
	 * With no extras, every flag keeps its default of false and mode stays NORMAL_MODE.
	 */
	private void readIntentExtras() {
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			selectMode = extras.getBoolean("selectCar", false);
			biddSelectMode = extras.getBoolean("isBiddselectCar", false);
			fromPubCarSource = extras.getBoolean("isFromPubCarSource", false);
			identification = extras.getBoolean("isIdentification", false);
			// Select mode hides edit and delete and never leaves SELECT_MODE, because the edit and
			// delete toggles act only from NORMAL_MODE.
			if (selectMode) {
				editIV.setVisibility(View.GONE);
				deleteIV.setVisibility(View.GONE);
				mode = SELECT_MODE;
			}
			if (biddSelectMode) {
				// The goods id is read only for bidding selection and is left null otherwise.
				biddGoodsId = extras.getString("biddGoodsId", "");
			}
		}
	}

	/**
	 * Exactly one pane is visible for loadState 0, 1, 3, 4 or 5; for example loadState 4 shows
	 * only the empty pane and hides the list.
	 */
	final void updateViewVisibility() {
		loadingPage
				.setVisibility((loadState == 0 || loadState == 1) ? View.VISIBLE
						: View.INVISIBLE);
		errorPage.setVisibility(loadState == 3 ? View.VISIBLE
				: View.INVISIBLE);
		emptyPage.setVisibility(loadState == 4 ? View.VISIBLE
				: View.INVISIBLE);
		carListView.setVisibility(loadState == 5 ? View.VISIBLE
				: View.INVISIBLE);
	}

	private void initViews() {

		goBackIV = (ImageView) findViewById(R.id.iv_mycar_go_back);
		addIV = (ImageView) findViewById(R.id.iv_mycar_add);
		editIV = (ImageView) findViewById(R.id.iv_mycar_edi);
		deleteIV = (ImageView) findViewById(R.id.iv_mycar_del);
		myCarText = (TextView) findViewById(R.id.myCarTV);
		addCarText = (TextView) findViewById(R.id.add_car_txt);
		searchEdit = (EditText) findViewById(R.id.searchET);
		searchIV =(ImageView) findViewById(R.id.searchIV);
		errorPage = (FrameLayout) findViewById(R.id.pageError);
		loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
		carListView = (ListView) findViewById(R.id.myXlistview);

		pageText = (TextView) findViewById(R.id.pageTV);
		toOtherPageText = (TextView) findViewById(R.id.tv_toOtherPage);
		helpIV = (ImageView) findViewById(R.id.iv_mycar_help);
		helpIV.setOnClickListener(this);
		addCarText.setOnClickListener(this);
		errorPage.setOnClickListener(this);
		searchIV.setOnClickListener(this);

		// The adapter is created before readIntentExtras runs, so it exists by the time any mode
		// change calls notifyDataSetChanged.
		adapter = new CarListAdapter(this);
		carListView.setAdapter(adapter);
		
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setHeaderRefreshListener((PullChangeListener) this);
		refreshView.setFooterRefreshListener((PullFooterListener) this);

		carListView.setOnItemClickListener(this);
	}
	private boolean fromPubCarSource;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar);

		initViews();

		readIntentExtras();

		// Filled in here rather than in the layout so the shared empty pane reads as a prompt to
		// add a car, with the link part clickable.
		pageText.setText("您还没有车辆，去");
		toOtherPageText.setText("新增车辆");

		addIV.setOnClickListener(this);
		editIV.setOnClickListener(this);
		deleteIV.setOnClickListener(this);
		goBackIV.setOnClickListener(this);
		myCarText.setOnClickListener(this);
		toOtherPageText.setOnClickListener(this);
		// Shows the loading pane before the first request so the list is not briefly visible while
		// empty.
		loadState = 1;
		updateViewVisibility();
		loadCarList(0);

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// In EDIT_MODE the tap opens the edit screen; in every other mode, delete and select
		// included, it opens the detail screen.
		CarItemBean carItemBean = carList.get(position);
		if (mode == EDIT_MODE) {
			openEditCar(carItemBean);
		} else {
			// show detail
			if (!StringUtils.isEmpty(carItemBean.getPlateNumber())) {
				Intent intent = new Intent(MyCarActivity.this,
						CarDetailActivity.class);
				intent.putExtra("isfromMyCarUI", true);
				intent.putExtra("plateNumber", carItemBean.getPlateNumber());
				intent.putExtra("vehicleStatus", carItemBean.getVehicleStatus());

				// An empty or "0" status name is replaced with a fixed label before it is passed
				// on.
				if ("".equals(carItemBean.getVehicleStatusName()) ||"0".equals(carItemBean.getVehicleStatusName())) {
					intent.putExtra("vehicleStatusName",
							"不限");
				} else {
					intent.putExtra("vehicleStatusName",
							carItemBean.getVehicleStatusName());
				}
				// The certification extra is added only when present, so the detail screen keeps
				// its own default otherwise.
				if(!ValidateUtil.isBlank(carItemBean.getIsCertification()))
					intent.putExtra("isCertification", carItemBean.getIsCertification());
				intent.putExtra("vehicleload", carItemBean.getVehicleLoad());
				intent.putExtra("vehicleType", carItemBean.getVehicleType());
				intent.putExtra("vehicleloadName",
						carItemBean.getVehicleloadName());
				intent.putExtra("lightGoodsSquare",
						carItemBean.getLightGoodsSquare());
				intent.putExtra("vehicleLengthName",
						carItemBean.getVehicleLengthName());
				intent.putExtra("vehicleLength",
						carItemBean.getVehicleLength());
				intent.putExtra("vehiclepictureUrl",
						carItemBean.getVehicpictureUrl());
				intent.putExtra("linkMan", carItemBean.getLinkMan());
				intent.putExtra("contactNumber",
						carItemBean.getContactNumber());
				intent.putExtra("vehicleCode", carItemBean.getVehicleCode());
				// The detail screen is told whether this is a selection flow; its save result then
				// makes this activity finish with RESULT_FIRST_USER.
				intent.putExtra("isSelectState", selectMode);
				intent.putExtra("isFromPubCarSource", fromPubCarSource);
				startActivityForResult(intent, DETAIL_REQUEST);

			}
		}
	}

	/**
	 * 车辆详情界面的请求code
	 * */
	private static int DETAIL_REQUEST = 8;

	public void showDeleteDialog(final Context mContext, int position,
			String carId) {
		// The dialog is handed to both button listeners, which hold the position and car id so the
		// confirm action knows which car to act on.
		final Dialog dialog = new Dialog(mContext,
				R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_okcanceldialogview);
		TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
		title.setText("警告");
		TextView dialogMessage = (TextView) dialog
				.findViewById(R.id.dialog_message);
		dialogMessage.setText("确定要删除吗？");
		((Button) dialog.findViewById(R.id.ok)).setText("确定");
		((Button) dialog.findViewById(R.id.cancel)).setText("取消");
		((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new DismissDialogListener2(this,dialog));
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new ConfirmDeleteListener(this, position, carId,dialog));
		dialog.show();
	}


	/**
	 * Built the same way as the delete dialog, but the confirm listener also gets the row's view
	 * holder as a callback.
	 */
	public void showSelectDialog(Context mContext, int position, String carId,CarViewHolder callback) {
		final Dialog  dialog = new Dialog(mContext,
				R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_okcanceldialogview);
		TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
		title.setText("温馨提示");
		TextView dialogMessage = (TextView) dialog
				.findViewById(R.id.dialog_message);
		dialogMessage.setText("确定要选择这辆车吗？");
		((Button) dialog.findViewById(R.id.ok)).setText("确定");
		((Button) dialog.findViewById(R.id.cancel)).setText("取消");
		((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new CancelDialogListener(this, dialog));
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new SelectCarClickListener(this, position, callback, carId,dialog));
		dialog.show();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The load-more task runs about one second after the footer is pulled, posted on the
		// refresh view's handler.
		refreshView.postDelayed(new LoadMoreCarsTask(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		refreshView.postDelayed(new RefreshCarListTask(this), 1000);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// This check compares only resultCode, so either code triggers a full reload whichever
		// request produced it.
		if (resultCode == AddCarActivity.RESULT_CODE || resultCode==EditCarActivity.defaultCount) {
			currentPage = 1;
			carList.clear();
			loadState = 1;
			updateViewVisibility();
			loadCarList(1);
		} else {
			// Returned from the detail screen after a save: the result is passed on and this
			// activity closes.
			if (requestCode == DETAIL_REQUEST
					&& resultCode == CarDetailActivity.RESULT_CODE_SAVE) {
				setResult(RESULT_FIRST_USER);
				finish();
			}else if(requestCode == DETAIL_REQUEST
					&& resultCode == CarDetailActivity.REQUEST_CODE_PICK){
				currentPage = 1;
				carList.clear();
				loadState = 1;
				updateViewVisibility();
				loadCarList(1);
			} else if (requestCode == ADD_CAR_REQUEST
					&& resultCode == RESULT_OK) {
				// A plain RESULT_OK from the add screen reloads after a one-second delay instead
				// of at once.
				refreshView.postDelayed(new ReloadCarListTask(this), 1000);
			} else if (requestCode == EDIT_CAR_REQUEST) {
				if (resultCode == RESULT_OK) {
					refreshView.postDelayed(new RefreshCarListTask(this), 1000);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// In select mode the back key always closes this screen and returns RESULT_CODE_SELECTED.
		if (selectMode) {
			setResult(RESULT_CODE_SELECTED);
			finish();
		} else if (mode != NORMAL_MODE) {
			resetToNormalMode();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_toOtherPage:
		case R.id.iv_mycar_add: {
			// The add icon, the empty pane's link and the add text all send the same extras and
			// the same request code.
			StatService.onEvent(this, "NewAddCar", "新增车辆", 1);
			adapter.notifyDataSetChanged();
			Bundle args = new Bundle();
			args.putInt("carNumber", carNumber);
			args.putBoolean("isAgain", false);
			IntentUtil
					.startActivityForResult(this, AddCarActivity.class, ADD_CAR_REQUEST, args);
		}
			break;
		case R.id.iv_mycar_help:{
			AdDetailBridge adDetailBridge = new AdDetailBridge(this);
			String url = "www.server-host.example".contains("192.168.1.250")
					? "http://192.168.1.250:84/app/help_trucks_manage.html"
					: "http://www.web-host.example/app/help_trucks_manage.html";
			adDetailBridge.showAdDetailView(url,"帮助提示");
			
		}
			break;
		case R.id.iv_mycar_edi: {
			StatService.onEvent(this, "EditCar", "编辑车辆", 1);
			// Edit mode is entered only from normal mode and left by pressing again; in delete
			// mode this icon is hidden.
			if (mode == NORMAL_MODE) {
				mode = EDIT_MODE;
				deleteIV.setVisibility(View.GONE);
				addIV.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			} else if (mode == EDIT_MODE) {
				resetToNormalMode();
			}
		}
			break;
		case R.id.iv_mycar_del: {
			StatService.onEvent(this, "DeleteCar", "删除车辆", 1);
			// Mirrors the edit toggle: delete mode hides edit and add, and a second press restores
			// normal mode.
			if (mode == NORMAL_MODE) {
				mode = DELETE_MODE;
				editIV.setVisibility(View.GONE);
				addIV.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			} else if (mode == DELETE_MODE) {
				resetToNormalMode();
			}
		}
			break;
		case R.id.add_car_txt: {
			StatService.onEvent(this, "NewAddCar", "新增车辆", 1);
			adapter.notifyDataSetChanged();
			Bundle args = new Bundle();
			args.putInt("carNumber", carNumber);
			args.putBoolean("isAgain", false);
			IntentUtil
					.startActivityForResult(this, AddCarActivity.class, ADD_CAR_REQUEST, args);
		}
			break;
		case R.id.iv_mycar_go_back:
		case R.id.myCarTV: {
			// In select mode this closes without setting a result, unlike the back key.
			if (selectMode) {
				finish();
			} else if (mode != NORMAL_MODE) {
				resetToNormalMode();
			} else {
				finish();
			}
		}
			break;
        case R.id.searchIV:
        	// A search restarts from page 1 with action 1 but does not clear carList here, unlike
        	// the reloads in onActivityResult.
        	KeyboardUtil.hideKeyboardDelayed(view);
    		currentPage = 1;
    		loadState = 1;
    		updateViewVisibility();
    		loadCarList(1);
			break;
		case R.id.pageError:
			// Tapping the error pane retries the same full reload as a search.
			currentPage = 1;
			loadState = 1;
			updateViewVisibility();
			loadCarList(1);
			break;
		default:
			break;

		}
	}
}

/*
 * Paged list of account records for one month, filtered by money type and business type. The month
 * arrows, the picker confirms and the error page each reset the page to 1, clear the loaded items
 * and start an AccountRecordLoadTask that receives this activity. pageState decides which of the
 * loading, error, empty and list views onComplete shows. canLoad is cleared before a month change
 * loads, so further arrow taps only show a toast until it is true again. Pull gestures from
 * PullToRefreshView post delayed runnables back to this activity.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.ExpenseCalenderItem;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullHeaderListener;
import com.zx.traveler.view.PullReleaseListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.BussinessTypePicker;
import com.zx.traveler.view.address.picker.MoneyTypePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountRecordActivity extends BaseActivity implements PullHeaderListener, PullFooterListener,
		PullReleaseListener, PullChangeListener {
	private TextView moneyTypeText, businessTypeText, currentYearText, currentMonthText;
	private LinearLayout addMonthLayout, subtractMonthLayout, moneyTypeLayout, businessTypeLayout;
	private MoneyTypePicker moneyTypePicker;
	private BussinessTypePicker businessTypePicker;
	private BaseDialog moneyTypeDialog, businessTypeDialog;
	/**
	 * Month being viewed, 1 to 12; only the month arrows change it after initViews.
	 */
	private int currentYear, currentMonth;
	/**
	 * Today's year at index 0 and month at index 1, the upper limit for moving forward.
	 */
	private int[] currentDate;
	private FrameLayout errorPage, loadingPage, emptyPage;
	AccountRecordAdapter expenseAdapter;

	/**
	 * Year followed by a two-digit month, rebuilt whenever the month changes.
	 */
	String currentYearMonth;
	private Map<String, String> moneyTypeCodes, businessTypeCodes;
	/**
	 * Null until the matching picker is confirmed.
	 */
	String moneyTypeCode, businessTypeCode;
	boolean hasRecords = false;
	int pageState = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.accountrecord_money_type_ll:
			// The dialog and its picker are rebuilt on every tap, so the code map is re-read from
			// the new picker each time.
			moneyTypeDialog = PickerDialogs.showBottomDialog(this, R.layout.net_money_type_picker);
			initMoneyTypePicker(moneyTypeDialog);
			moneyTypeCodes = this.moneyTypePicker.getValueMap();
			break;

		case R.id.accountrecord_business_type_ll:
			businessTypeDialog = PickerDialogs.showBottomDialog(this, R.layout.net_bussiness_type_picker);
			initBusinessTypePicker(businessTypeDialog);
			businessTypeCodes = this.businessTypePicker.getValueMap();
			break;
		case R.id.accountrecord_add_month_ll:
			if (canLoad) {
				// Blocks moving past today's month. For example, viewing month 5 when today is
				// month 5 of the same year shows the toast instead of loading.
				if ((this.currentYear > this.currentDate[0])
						|| ((this.currentYear == this.currentDate[0]) && (this.currentMonth >= this.currentDate[1]))) {
					Toast.makeText(AccountRecordActivity.this, "不能加载超过" + this.currentDate[0] + "年" + this.currentDate[1]
							+ "月的数据", 0).show();
				} else {
					// Month 12 rolls over to month 1 of the next year; only then does the year
					// label change.
					if (this.currentMonth == 12) {
						this.currentYear += 1;
						this.currentMonth = 1;
						currentYearText.setText(this.currentYear + "");
					} else {
						this.currentMonth += 1;
					}
					currentMonthText.setText(this.currentMonth + "");
					this.currentYearMonth = (this.currentYear + formatMonth(this.currentMonth));
					canLoad = false;
					// Clearing the items and resetting pageIndex makes the new month start from
					// its first page instead of appending to the old month's rows.
					this.expenseItems.clear();
					pageIndex = 1;
					loadRecords(null);
				}
			} else {
				Toast.makeText(AccountRecordActivity.this, "数据正在加载中", 0).show();
			}
			break;
		case R.id.accountrecord_subtract_month_ll:
			if (canLoad) {
				// There is no lower limit here: month 1 rolls back to month 12 of the previous
				// year.
				if (this.currentMonth == 1) {
					this.currentYear -= 1;
					this.currentMonth = 12;
					currentYearText.setText(this.currentYear + "");
				} else {
					this.currentMonth -= 1;
				}
				currentMonthText.setText(this.currentMonth + "");
				this.currentYearMonth = (this.currentYear + formatMonth(this.currentMonth));
				canLoad = false;
				this.expenseItems.clear();
				pageIndex = 1;
				loadRecords(null);
			} else {
				Toast.makeText(AccountRecordActivity.this, "数据正在加载中", 0).show();
			}
			break;
		case R.id.bussiness_type_picker_cancel:// 业务类型
			businessTypeDialog.dismiss();
			break;
		case R.id.bussiness_type_picker_confirm:// 业务类型
			businessTypeDialog.dismiss();
			businessTypeText.setText(this.businessTypePicker.getValue());
			// The displayed value is the key into the map read when the picker opened; a value
			// missing from that map leaves the code null.
			businessTypeCode = businessTypeCodes.get(this.businessTypePicker.getValue());
			expenseItems.clear();
			pageIndex = 1;
			loadRecords(null);
			break;

		case R.id.money_type_picker_cancel:// 资金类型
			moneyTypeDialog.dismiss();
			break;
		case R.id.money_type_picker_confirm:// 资金类型
			moneyTypeDialog.dismiss();
			moneyTypeCode = moneyTypeCodes.get(this.moneyTypePicker.getValue());
			moneyTypeText.setText(this.moneyTypePicker.getValue());
			expenseItems.clear();
			pageIndex = 1;
			loadRecords(null);
			break;

		case R.id.pageError:
			// The error page shows only while nothing is loaded, so retrying requests page 1 again.
			pageIndex = 1;
			loadRecords(null);
			break;
		}
	}

	// 0、1 加载中，3 出错，4 无数据，5 显示列表
	final void onComplete() {
		// INVISIBLE rather than GONE keeps all four views in the layout. A pageState of 2, or any
		// value not listed above, hides all four.
		loadingPage.setVisibility(((pageState == 0) || (pageState == 1)) ? View.VISIBLE
				: View.INVISIBLE);
		errorPage.setVisibility((pageState == 3) ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility((pageState == 4) ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility((pageState == 5) ? View.VISIBLE : View.INVISIBLE);
	}

	List<ExpenseCalenderItem> expenseItems = new ArrayList<ExpenseCalenderItem>();
	int pageIndex = 1;
	private ListView listView;

	/**
	 * Passes the holder through to the task; every call in this class passes null.
	 */
	void loadRecords(AccountRecordHolder vh) {
		new AccountRecordLoadTask(this, this, vh).start();
	}

	private void initMoneyTypePicker(BaseDialog dialog) {
		View layout = dialog.getContentView();
		TextView cancelTextView = (TextView) layout.findViewById(R.id.money_type_picker_cancel);
		TextView confirmTextView = (TextView) layout.findViewById(R.id.money_type_picker_confirm);
		this.moneyTypePicker = ((MoneyTypePicker) layout.findViewById(R.id.money_type_picker));
		cancelTextView.setOnClickListener(this);
		confirmTextView.setOnClickListener(this);
	}

	private void initViews() {
		this.currentYearText = ((TextView) findViewById(R.id.accountrecord_current_year));

		this.currentMonthText = ((TextView) findViewById(R.id.accountrecord_current_month));

		this.moneyTypeText = ((TextView) findViewById(R.id.accountrecord_money_type_text));

		this.businessTypeText = ((TextView) findViewById(R.id.accountrecord_business_type_text));

		this.addMonthLayout = ((LinearLayout) findViewById(R.id.accountrecord_add_month_ll));
		this.subtractMonthLayout = ((LinearLayout) findViewById(R.id.accountrecord_subtract_month_ll));

		this.moneyTypeLayout = ((LinearLayout) findViewById(R.id.accountrecord_money_type_ll));
		this.businessTypeLayout = ((LinearLayout) findViewById(R.id.accountrecord_business_type_ll));

		this.refreshView = ((PullToRefreshView) findViewById(R.id.main_pull_refresh_view));
		this.refreshView.setHeaderRefreshListener(this);
		this.refreshView.setFooterRefreshListener(this);
		this.refreshView.setHeaderPullListener(this);
		this.refreshView.setFooterPullListener(this);

		this.listView = ((ListView) findViewById(R.id.listview));

		this.errorPage = ((FrameLayout) findViewById(R.id.pageError));
		this.loadingPage = ((FrameLayout) findViewById(R.id.pageLoading));
		this.emptyPage = ((FrameLayout) findViewById(R.id.pageEmpty));

		this.expenseAdapter = new AccountRecordAdapter(this);
		this.listView.setAdapter(expenseAdapter);

		this.errorPage.setOnClickListener(this);
		this.moneyTypeLayout.setOnClickListener(this);
		this.businessTypeLayout.setOnClickListener(this);
		this.addMonthLayout.setOnClickListener(this);
		this.subtractMonthLayout.setOnClickListener(this);

		// The start month is today's, so the forward arrow is refused until the user first goes
		// back at least one month.
		this.currentDate = DateUtils2.yearAndMonth(System.currentTimeMillis());
		this.currentYearText.setText(this.currentDate[0] + "");
		this.currentMonthText.setText(this.currentDate[1] + "");
		this.currentYear = this.currentDate[0];
		this.currentMonth = this.currentDate[1];
		this.currentYearMonth = (this.currentYear + formatMonth(this.currentMonth));
	}

	/**
	 * Pads single-digit months: 3 gives "03" and 11 stays "11". A year Y with month 3 therefore
	 * yields Y followed by 03.
	 */
	private static String formatMonth(int month) {
		if ((month >= 1) && (month <= 9)) {
			return "0" + month;
		}
		return month + "";
	}

	private void initBusinessTypePicker(BaseDialog dialog) {
		View layout = dialog.getContentView();
		TextView cancelTextView = (TextView) layout.findViewById(R.id.bussiness_type_picker_cancel);
		TextView confirmTextView = (TextView) layout.findViewById(R.id.bussiness_type_picker_confirm);
		this.businessTypePicker = ((BussinessTypePicker) layout.findViewById(R.id.bussiness_type_picker));
		cancelTextView.setOnClickListener(this);
		confirmTextView.setOnClickListener(this);
	}

	float scrollRatio = 100;
	AccountRecordHolder footerHolder = null;
	PullToRefreshView refreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_record);
		setHeader(0, this, getString(R.string.account_record), 0, null);
		initViews();
		// initViews must run first, since it sets currentYearMonth and the views that loading
		// updates.
		loadRecords(null);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Runs the footer action 1000 ms later on the refresh view's handler, which is the UI
		// thread.
		this.refreshView.postDelayed(new AccountRecordRefreshTask(this), 1000L);
	}

	boolean canLoad = true;

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Pull changes are likewise deferred by 1000 ms on the UI thread.
		this.refreshView.postDelayed(new RefreshRunnable2(this), 1000L);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Hides the footer's date text only once a footer holder has been stored; while the field
		// is null nothing changes.
		if (this.footerHolder != null)
			this.footerHolder.dateText.setVisibility(View.GONE);
	}

	boolean isRefreshing = false;

	@Override
	public void onRelease(PullToRefreshView view) {
		if (this.footerHolder != null)
			this.footerHolder.dateText.setVisibility(View.GONE);
	}
}

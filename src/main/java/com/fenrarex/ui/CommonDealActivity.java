/*
 * Collects a payment method and an amount for an order, checks them, and then starts an
 * OrderStateTask while a progress dialog is showing. onCreate inflates the layout, wires the
 * clicks and copies the order id, deal type and order type from the intent extras. Tapping the
 * pay-way label opens a bottom picker dialog. Its confirm button copies the picked text into that
 * label and sets payWayType. The confirm button reads the label and the amount field again and
 * validates them before any request is made.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.picker.PayWayPicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

public class CommonDealActivity extends BaseActivity {

    private EditText amountEdit;
    private TextView payWayText;
    private Button confirmButton;
    private PayWayPicker payWayPicker;
    private BaseDialog payWayDialog;
    /**
     * These package-private fields come from the intent extras in onComplete. They keep their
     * defaults (null or 0) when the activity starts without extras.
     */
    String orderId;
    String amount;
    private String payWay;
    private double amountValue;
    /**
     * 1 when the chosen label contains the wallet-payment text, otherwise 2. It is set both when
     * the picker is confirmed and again when the confirm button is pressed.
     */
    int payWayType;
    int dealType;
    int orderType;
    private String payWayName;

    private void initViews() {
        amountEdit = (EditText) findViewById(R.id.transportMoneyET);
        payWayText = (TextView) findViewById(R.id.payWayTV);
        confirmButton = (Button) findViewById(R.id.confirmBT);

        payWayText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void showPayWayDialog() {
        // Each tap builds a new bottom dialog and rebinds payWayPicker, so the cancel and confirm
        // handlers always act on the most recently shown dialog.
        payWayDialog = PickerDialogs.showBottomDialog(CommonDealActivity.this, R.layout.net_pay_way_pick_dialog);
        bindPayWayDialog(payWayDialog);
    }

    private void bindPayWayDialog(BaseDialog dialog) {
        View contentView = dialog.getContentView();

        TextView payWayCancel = (TextView) contentView.findViewById(R.id.payWayCancel);
        TextView payWayConfirm = (TextView) contentView.findViewById(R.id.payWayConfirm);
        payWayPicker = (PayWayPicker) contentView.findViewById(R.id.payWayPick);

        payWayCancel.setOnClickListener(this);
        payWayConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
            case R.id.payWayTV:
                //选择支付方式
                showPayWayDialog();
                break;
            case R.id.payWayCancel:
                // This is reachable only from a button inside the dialog, so payWayDialog has
                // already been assigned by showPayWayDialog.
                payWayDialog.dismiss();
                break;
            case R.id.payWayConfirm:
                payWay = payWayPicker.getValue();
                payWayText.setText(payWay);
                if (payWay.contains("钱包支付")) {
                    payWayType = 1;
                } else {
                    payWayType = 2;
                }
                payWayDialog.dismiss();
                break;

            case R.id.confirmBT:
                //第一 判断是否选择支付方式
                //第二 判断输入的金额是否为空或非法格式
                amount = amountEdit.getText().toString().trim();
                // Validation reads the displayed label, not the payWay field, so payWayType is
                // recomputed from what the user sees.
                payWayName = payWayText.getText().toString().trim();
                // An empty label means no method has been picked yet, so the amount is not checked
                // at all.
                if ("".equals(payWayName)) {
                    AppUtil2.showToast("请选择支付方式!", CommonDealActivity.this);
                } else {
                    if (payWayName.contains("钱包支付")) {
                        payWayType = 1;
                    } else {
                        payWayType = 2;
                    }
                    //做验证
                    if ("".equals(amount) || !ValidateUtil.isNumeric(amount) || !(Double.parseDouble(amount) > 0)) {
                        Toast.makeText(CommonDealActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                    } else {
                        amountValue = Double.parseDouble(amount);

                        // The bound is inclusive: 100000 passes, while 100000.01 shows the limit
                        // toast.
                        if (amountValue > 100000) {
                            Toast.makeText(CommonDealActivity.this, "金额不得大于100000元", Toast.LENGTH_SHORT).show();
                        } else {
                            progressDialog = ProgressDialog.show(CommonDealActivity.this, null, "正在加载...");
                            // The progress dialog can be cancelled with back, which only closes
                            // the dialog and does not touch the task already started.
                            progressDialog.setCancelable(true);
                            requestPay();
                        }
                    }
                }
                break;
        }
    }

    private void requestPay() {
        // A new task is created on every accepted confirm tap, so repeated taps start repeated
        // tasks.
        OrderStateTask orderStateTask = new OrderStateTask(CommonDealActivity.this, CommonDealActivity.this);
        orderStateTask.start();
    }

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_deal);
        //头部标题栏
        setHeader(0, this, "普通交易", 0, null);
        initViews();
        onComplete();
    }

    private void onComplete() {
        // getExtras returns null when the intent carries no extras. getInt returns 0 for a missing
        // key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
            dealType = extras.getInt("type");
            orderType = extras.getInt("orderType");
        }
    }

}

/*
 * Shows a guarantee-free record handed in as the "guaranteeFreeItems" serializable extra. onCreate
 * reads the extra, sets the header, fills the views through onComplete, then starts
 * GuaranteeFreeDetailLoadTask. The contact shown depends on the record's payer id. When it differs
 * from AppConfig.userId, the payer's name and phone replace the receiver's and isPayer is set.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.GuaranteeFreeItems;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DecimalFormatUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 免担保详情Activity
 */
public class GuaranteeFreeDetailActivity extends BaseActivity {
    public static int requestCode = 1314;
    ImageView receiverIV;
    private TextView paymentMethodTV;
    private TextView payMoneyTV;
    private TextView receiverTV;
    private TextView receiverPhoneTV;
    GuaranteeFreeItems guaranteeFreeItems;
    /**
     * Stays false unless onComplete finds a payer id different from AppConfig.userId; with no
     * record it is never set.
     */
    boolean isPayer = false;


    private void onComplete() {
        receiverIV = (ImageView) findViewById(R.id.receiverIV);
        paymentMethodTV = (TextView) findViewById(R.id.paymentMethodTV);
        payMoneyTV = (TextView) findViewById(R.id.payMoneyTV);
        receiverTV = (TextView) findViewById(R.id.receiverTV);
        receiverPhoneTV = (TextView) findViewById(R.id.receiverPhoneTV);
        // The record is null when the activity starts without extras, and the views then keep
        // their layout defaults.
        if (guaranteeFreeItems != null) {
            paymentMethodTV.setText(guaranteeFreeItems.getStatusName());
            String receiver = getString(R.string.receiver);
            String receiverName = guaranteeFreeItems.getReceiveName();
            String receiverPhone = guaranteeFreeItems.getReceivePhone();
            // Picks the label, name and phone as one set, so the receiver and payer details are
            // never mixed.
            if (guaranteeFreeItems.getPayUserId() != AppConfig.userId) {
                receiver = getString(R.string.payer);
                receiverName = guaranteeFreeItems.getPayName();
                receiverPhone = guaranteeFreeItems.getPayPhone();
                isPayer = true;
            }
            receiverTV.setText(receiver + receiverName);
            receiverPhoneTV.setText(getString(R.string.receiver_phone) + receiverPhone);
            // Swaps the "NUM" placeholder in the resource string for the formatted amount, then
            // renders the result as HTML so the resource can carry markup.
            String payMoney = StringUtils.replaceEach(
                    AppUtil2.getString2(R.string.we_chat_pay_money), new String[]{"NUM"},
                    new String[]{DecimalFormatUtil.formatDouble(guaranteeFreeItems.getAccountDouble())});
            payMoneyTV.setText(Html.fromHtml(payMoney));
            
        }
    }

    private void requestData(){
        new GuaranteeFreeDetailLoadTask(this, this).execute();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarantee_free_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            guaranteeFreeItems = (GuaranteeFreeItems) bundle.getSerializable("guaranteeFreeItems");
        }
        setHeader(0, this, AppUtil2.getString2(R.string.guarantee_free_detail), 0, null);
        // Must follow setContentView and the extra lookup, because it finds views and reads
        // guaranteeFreeItems.
        onComplete();
        requestData();
    }

}

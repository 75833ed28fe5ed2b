/*
 * Single-wheel picker with the two choices in biddTypes. Each constructor queues message code 2.
 * On that code, GoodsIsBiddPickerHandler fills the wheel and attaches the selection listener. Each
 * later selection posts code 1, which reaches changeListener. getBiddType returns the wheel's
 * current text and needs onFinishInflate to have found the wheel.
 */
package com.zx.traveler.view.address.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zx.traveler.R;
import com.zx.traveler.view.addresspicker.ScrollerNumberPicker;

import java.util.ArrayList;

public class GoodsIsBiddPicker extends LinearLayout {

    private Context context;
    private String logTag = "CarNumberPicker";
    @SuppressLint("HandlerLeak")
    Handler handler = new GoodsIsBiddPickerHandler(this);

    ScrollerNumberPicker biddPicker;
    GoodsIsBiddPickerChangeListener changeListener;
    /**
     * Last index the wheel reported, or -1 before any report.
     */
    int selectedIndex = -1;
    private int lastSelectedIndex = -1;
    private String biddValue;


    /**
     * The handler preselects index 1, so "非竞价" is the initial choice.
     */
    String[] biddTypes = {"竞价", "非竞价"};
    /**
     * Stays null until the handler processes code 2.
     */
    ArrayList<String> biddItems = null;


    public GoodsIsBiddPicker(Context context) {
        super(context);
        this.context = context;
        sendInitMessage();
    }

    /**
     * When built from XML, onFinishInflate runs after this constructor and before the queued
     * message is handled.
     */
    public GoodsIsBiddPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        sendInitMessage();
    }

    private void sendInitMessage() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    public String getBiddType() {
        biddValue = biddPicker.getSelectedText();
        return biddValue;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.net_goodsbidd_picker, this);
        biddPicker = (ScrollerNumberPicker) findViewById(R.id.goodsBiddPickerNumber);
        biddPicker.setOnTouchListener(new GoodsIsBiddPickerTouchListener(this));
    }
}

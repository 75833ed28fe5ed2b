/*
 * Single-wheel picker that offers six relative time ranges. Each constructor queues message code
 * 2. On that code, DateNumberPickerHandler loads dateItems into the wheel and attaches the
 * selection listener. Later selections post code 1, which reaches changeListener. The wheel must
 * exist before code 2 is handled.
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

public class DateNumberPicker extends LinearLayout {

    private Context context;
    private String logTag = "CarNumberPicker";
    @SuppressLint("HandlerLeak")
    Handler handler = new DateNumberPickerHandler(this);

    ScrollerNumberPicker dateNumberPicker;
    DateNumberPickerChangeListener changeListener;
    /**
     * Last index the wheel reported, or -1 before any report.
     */
    int selectedIndex = -1;
    private int lastSelectedIndex = -1;

    /**
     * Order matters: the handler preselects index 3, "五天内".
     */
    String[] dateItems = {"一天内", "两天内", "三天内", "五天内", "一周内", "两周内"};
    /**
     * Stays null until the handler processes code 2.
     */
    ArrayList<String> dateItemList = null;


    public DateNumberPicker(Context context) {
        super(context);
        this.context = context;
        // Built in code, no layout inflation calls onFinishInflate, so the wheel is set up here.
        onFinishInflate();
        sendInitMessage();
    }

    /**
     * When built from XML, the inflater calls onFinishInflate after this constructor returns,
     * which is still before the queued message is handled.
     */
    public DateNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        sendInitMessage();
    }

    private void sendInitMessage() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.date_number_picker, this);
        dateNumberPicker = (ScrollerNumberPicker) findViewById(R.id.dateNumber);
        dateNumberPicker.setOnTouchListener(new DateNumberPickerTouchListener(this));
    }
}

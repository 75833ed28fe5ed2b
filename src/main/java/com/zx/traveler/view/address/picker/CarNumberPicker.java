/*
 * Two-wheel view for choosing a vehicle plate prefix, built from a layout that holds a
 * short-number wheel and a plate-number wheel. Each constructor posts message code 2 to
 * CarNumberPickerHandler. Since sendMessage only queues the message, the handler runs after
 * construction; when the view comes from XML, it also runs after onFinishInflate has found both
 * wheels. getPlateNumber joins the two selected texts, and each wheel gets its own
 * CarNumberTouchListener bound to this view.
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

public class CarNumberPicker extends LinearLayout {

    private Context context;
    private String logTag = "CarNumberPicker";
    @SuppressLint("HandlerLeak")
    Handler handler = new CarNumberPickerHandler(this);
    /**
     * Both indexes start at -1, which is below any valid wheel position.
     */
    int shortNumberIndex = -1;
    int numberIndex = -1;
    ScrollerNumberPicker shortNumberPicker;
    ScrollerNumberPicker plateNumberPicker;
    CarNumberPickerListener changeListener;


    private String plateNumber;
    /**
     * Fixed item sources: 36 one-character region abbreviations, and the 26 letters A to Z below.
     */
    String[] plateProvinces = {
            "京", "津", "沪", "渝", "冀", "晋", "辽", "吉", "黑", "苏",
            "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "琼",
            "川", "黔", "滇", "贵", "云", "陕", "秦", "甘", "陇", "青",
            "藏", "桂", "蒙", "宁", "新", "蜀"
    };
    String[] plateLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};
    ArrayList<String> shortNumberItems = null;
    ArrayList<String> numberItems = null;


    public CarNumberPicker(Context context) {
        super(context);
        this.context = context;
        sendInitMessage();
    }

    public CarNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        sendInitMessage();
    }

    private void sendInitMessage() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    public String getPlateNumber() {
        StringBuffer sb = new StringBuffer();
        // The short-number wheel comes first, so selections "粤" and "B" give "粤B". This needs
        // onFinishInflate to have set both wheels.
        sb.append(shortNumberPicker.getSelectedText()).append(plateNumberPicker.getSelectedText());
        plateNumber = sb.toString();
        return plateNumber;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.net_car_number_picker, this);
        shortNumberPicker = (ScrollerNumberPicker) findViewById(R.id.carShortNumber);
        plateNumberPicker = (ScrollerNumberPicker) findViewById(R.id.carNumber);
        shortNumberPicker.setOnTouchListener(new CarNumberTouchListener(this));
        plateNumberPicker.setOnTouchListener(new CarNumberTouchListener(this));
    }
}

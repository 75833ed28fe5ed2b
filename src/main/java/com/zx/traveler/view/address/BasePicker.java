/*
 * Shows one list of code names in a grid and reports taps to an OnPickListener. During
 * construction, the subclass's getType2() key is checked in ConfigStore: cached names replace
 * items directly, otherwise LoadCarTypeTask fetches and appends them. Either path ends with
 * message 2 to PickerHandler, which refreshes PickerAdapter. The items, itemMap, adapter, listener
 * and handler fields are package-private, and the helper classes read and write them directly.
 */
package com.zx.traveler.view.address;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zx.traveler.R;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePicker extends LinearLayout {

    String tag = "MyBasePicker";
    ArrayList<String> items = new ArrayList<String>();
    HashMap<String, String> itemMap = new HashMap<String, String>();
    PickerAdapter adapter;
    OnPickListener listener;


    /**
     * Field initialisers run before the constructor body, so initData can already post to this
     * handler.
     */
    Handler handler = new PickerHandler(this);
    private GridView gridView;
    private Context context;

    public BasePicker(Context context) {
        super(context);
        this.context = context;
        initData();
    }

    public BasePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData();
    }

    /**
     * Runs inside the constructor, so getType2() is called before any subclass field is set; each
     * subclass shown returns a constant.
     */
    private void initData() {

        ConfigStore dataDbUtil = ConfigStore.getInstance(getContext());
        AppLog.error(tag, "dataDbUtil.isExistInSysStaticDataByType(getType()):" + dataDbUtil.isExistByType(getType2()));
        if (!dataDbUtil.isExistByType(getType2())) {
            fetchFromServer();
        } else {
            // On this cached path, itemMap is left empty; only the server path fills it with
            // name-to-value pairs.
            items = dataDbUtil.getNames(getType2());
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }

    }

    private void fetchFromServer() {
        // The task fetches off the main thread, then appends into items and itemMap on the main
        // thread and posts message 2.
        LoadCarTypeTask task = new LoadCarTypeTask(this, AppUtil2.getContext());
        task.start3();
    }

    public abstract String getType2();

    public void setListener(OnPickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live map, not a copy; it stays empty when the names came from ConfigStore.
     */
    public Map<String, String> getItemMap() {
        return itemMap;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.addcar_basepicker_gridview, this);
        gridView = (GridView) findViewById(R.id.gd_addcar_base);
        adapter = new PickerAdapter(this);
        gridView.setAdapter(adapter);
        // The click path calls listener directly, so setListener must be called before a cell can
        // be tapped.
        gridView.setOnItemClickListener(new PickerItemClickListener(this));

    }

}

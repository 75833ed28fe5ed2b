/*
 * Three-wheel province, city and district picker backed by CityDataDao. Both constructors run
 * loadData, which copies name-to-id maps, parent-grouped child lists, the province names and
 * id-to-name maps out of the DAO. It then queues message code 2 for CityPickerHandler.
 * refreshPickers fills the wheels from the top down, taking each child list from the parent choice
 * through the shared CityCodeUtil singleton. It places them either at a fixed default or at the
 * ids given earlier to setDefaultCodes. The get*Code methods map the selected names back to ids.
 */
package com.zx.traveler.view.address.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zx.traveler.R;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.view.addresspicker.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPicker extends LinearLayout {

    @SuppressLint("HandlerLeak")
    Handler handler = new CityPickerHandler(this);
    /**
     * 省级列表
     */
    ArrayList<String> provinceList = new ArrayList<String>();
    /**
     * 省市数据映射表
     */
    HashMap<String, List<CityInfo>> cityMap = new HashMap<String, List<CityInfo>>();
    /**
     * 市区数据映射表
     */
    HashMap<String, List<CityInfo>> countyMap = new HashMap<String, List<CityInfo>>();

    /**
     * 省市选择数据辅助工具类
     */
    CityCodeUtil cityCodeUtil;
    /**
     * These are name-to-id maps for each level, while countyNameMap and cityNameMap map id to
     * name. loadData replaces every one of these initial maps.
     */
    HashMap<String, String> cityCodeMap = new HashMap<String, String>();
    HashMap<String, String> provinceCodeMap = new HashMap<String, String>();
    private HashMap<String, String> countyCodeMap = new HashMap<String, String>();
    private HashMap<String, String> countyNameMap = new HashMap<String, String>();
    private HashMap<String, String> cityNameMap = new HashMap<String, String>();

    /**
     * 默认值： 省
     */
    private int provinceDefaultCode = 3;
    /**
     * These hold the ids of the city and district to restore. They stay 0 until setDefaultCodes
     * supplies values.
     */
    private int cityDefaultCode = 0;
    private int countyDefaultCode = 0;
    /**
     * 如果有值需要回显，初始化地区由code获取name
     */
    private String initialCode;

    ScrollerNumberPicker provincePicker;
    ScrollerNumberPicker cityPicker;
    ScrollerNumberPicker countyPicker;
    CityPickerChangeListener changeListener;

    private Context context;
    String logTag = "CityPicker";
    /**
     * 数据保存在sharedPreferences 中的数据是否加载的标记
     */
    private SharedPreferences prefs;
    /**
     * 省、市、区被选择以后，显示结果
     */
    private String selectedText;

    private CityDataDao cityDataDao;


    public CityPicker(Context context) {
        super(context);
        this.context = context;
        loadData();
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadData();
    }

    /**
     * 以item类型得到index值
     */
    private int indexOfItem(String item, ArrayList<String> items) {
        // Linear search that returns the first position whose text equals item. When nothing
        // matches, it returns items.size(), so "z" in [a, b, c] gives 3.
        int index = 0;
        while (index < items.size()) {
            if (items.get(index).equals(item)) {
                break;
            }
            index++;
        }
        return index;
    }

    private void loadData() {
        prefs = AppUtil2.getContext().getSharedPreferences("LogisticShareperference", Context.MODE_MULTI_PROCESS);
        boolean isDataPrepared = prefs.getBoolean("isDataPrepared", false);

        cityDataDao = CityDataDao.getInstance(getContext());
        AppLog.error(logTag, "isDataPrepared:" + isDataPrepared);
        AppLog.error(logTag, "cityDataDbUtil isCityDataEmpty:" + cityDataDao.isEmpty());
        // Each lookup names its table. cityMap and countyMap are later passed to CityCodeUtil
        // together with a parent id in string form.
        provinceCodeMap = cityDataDao.getNameToIdMap("SYS_PROVINCE");
        cityCodeMap = cityDataDao.getNameToIdMap("SYS_CITY");
        countyCodeMap = cityDataDao.getNameToIdMap("SYS_DISTRICT");
        cityMap = cityDataDao.groupCitiesByParent("SYS_CITY");
        countyMap = cityDataDao.groupCitiesByParent("SYS_DISTRICT");
        provinceList = cityDataDao.getProvinceNames(false);
        cityNameMap = cityDataDao.getIdToNameMap("SYS_CITY");
        countyNameMap = cityDataDao.getIdToNameMap("SYS_DISTRICT");

        // The message is queued rather than handled inline. So the handler runs after the
        // constructor and, for XML inflation, after onFinishInflate has found the wheels.
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }


    public void refreshPickers() {
        // cityCodeUtil is assigned here, so getCityCode and getCountyCode only work after a
        // refresh. Every step below also uses the wheels, so this method needs onFinishInflate
        // first.
        cityCodeUtil = CityCodeUtil.getInstance();
        //省初始化
        provincePicker.setItems(provinceList);
        AppLog.error(logTag, "provinceDefaultCode:" + provinceDefaultCode);
        AppLog.error(logTag, "cityDefaultCode:" + cityDefaultCode);
        AppLog.error(logTag, "countryDefaultCode:" + countyDefaultCode);
        //直接设置默认值：
        if (initialCode == null) {
            // Default path: wheel index 3, the fourth province, is paired with parent id "4". The
            // first city is selected next, and its districts are found by mapping the city name to
            // an id through cityCodeMap, so the city list must not be empty.
            provincePicker.setSelectedIndex(3);
            ArrayList<String> defaultCityList = cityCodeUtil.loadCities(cityMap, "4");
            cityPicker.setItems(defaultCityList);
            cityPicker.setSelectedIndex(0);
            countyPicker.setItems(cityCodeUtil.loadCounties(countyMap, cityCodeMap.get(defaultCityList.get(0))));
            countyPicker.setSelectedIndex(0);
        } else {
            //由code获取到name
            //省
            provincePicker.setSelectedIndex(provinceDefaultCode - 1);
            // The stored city id becomes a name through cityNameMap, and that name's position in
            // this province's cities becomes the selection. An id outside this province yields
            // cityList.size().
            String cityName = cityNameMap.get(String.valueOf(cityDefaultCode));
            AppLog.error(logTag, "cityName:" + cityName);
            ArrayList<String> cityList = cityCodeUtil.loadCities(cityMap, String.valueOf(provinceDefaultCode));
            AppLog.error(logTag, "cityList:" + cityList.toString());
            cityPicker.setItems(cityList);
            int cityIndex = this.indexOfItem(cityName, cityList);
            cityPicker.setSelectedIndex(cityIndex);
            //区
            String countyName = countyNameMap.get(String.valueOf(countyDefaultCode));
            AppLog.error(logTag, "countryName:" + countyName);
            ArrayList<String> countyList = cityCodeUtil.loadCounties(countyMap, String.valueOf(cityDefaultCode));
            AppLog.error(logTag, "countyList:" + countyList.toString());
            countyPicker.setItems(countyList);
            int countyIndex = this.indexOfItem(countyName, countyList);
            countyPicker.setSelectedIndex(countyIndex);
        }


        //set selection listener
        provincePicker.setOnItemSelectedListener(new CityPickerProvinceListener(this));
        cityPicker.setOnItemSelectedListener(new CityChangeListener(this));
        countyPicker.setOnItemSelectedListener(new CountyChangeListener(this));
    }

    public void setDefaultCodes(
            int proDefaultCode, int cityDefaultCode, int countDefaultCode, String initialCode) {
        // This only stores the restore targets; they take effect on the next refreshPickers call.
        // A null initialCode keeps the default path.
        this.provinceDefaultCode = proDefaultCode;
        this.cityDefaultCode = cityDefaultCode;
        this.countyDefaultCode = countDefaultCode;
        this.initialCode = initialCode;
    }

    public String getSelectedText() {
        StringBuffer sb = new StringBuffer();
        // Joins the three names with single spaces, so "P", "C" and "D" give "P C D". Every text
        // getter also overwrites selectedText.
        sb.append(provincePicker.getSelectedText()).append(" ").append(cityPicker.getSelectedText()).append(" ")
                .append(countyPicker.getSelectedText());
        selectedText = sb.toString();
        return selectedText;
    }

    public String getProvinceText() {
        selectedText = provincePicker.getSelectedText();
        return selectedText;
    }

    public String getCityText() {
        selectedText = cityPicker.getSelectedText();
        return selectedText;
    }

    public String getCountyText() {
        selectedText = countyPicker.getSelectedText();
        return selectedText;
    }

    public int getProvinceCode() {
        // The province name shown must be a key of provinceCodeMap. A missing key passes null to
        // Integer.valueOf, which throws NumberFormatException.
        return Integer.valueOf(provinceCodeMap.get(this.getProvinceText()));
    }

    public int getCityCode() {
        // Reads the name-to-id map held by the CityCodeUtil singleton rather than cityCodeMap, so
        // the city shown must be a key there.
        return Integer.valueOf(cityCodeUtil.getCityNameToIdMap().get(this.getCityText()));
    }

    public int getCountyCode() {
        String countyId = cityCodeUtil.countyNameToId.get(this.getCountyText());
        AppLog.error(logTag, "getCountyId:" + countyId);
        return Integer.valueOf(countyId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the three-wheel layout into this view, then gives each wheel its own
        // CityPickerTouchListener bound to this picker.
        LayoutInflater.from(getContext()).inflate(R.layout.net_city_picker, this);
        provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        countyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);
        provincePicker.setOnTouchListener(new CityPickerTouchListener(this));
        cityPicker.setOnTouchListener(new CityPickerTouchListener(this));
        countyPicker.setOnTouchListener(new CityPickerTouchListener(this));
    }
}

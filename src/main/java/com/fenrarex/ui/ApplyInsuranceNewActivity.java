/*
 * Drives a four-step insurance application screen. onCreate fills insuranceBean from intent
 * extras, puts it in extraBundle under "bean", and opens the start tab through switchFragment. Tab
 * clicks, the onStepSelected callback and start-up all go through switchFragment. It hides any
 * fragment already made, slides the underline cursor from lastPosition to the new tab, and
 * replaces the content area with a new fragment carrying extraBundle. onActivityResult can later
 * overwrite order fields on the same bean, and screenWidth must be set before onComplete or
 * switchFragment run because both split it into quarter-width tab slots.
 */
package com.fenrarex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.FirstInsuranceFragment;
import com.zx.traveler.ui.fragment.GoodsStepListener;
import com.zx.traveler.ui.fragment.InsuranceApplyFragment;
import com.zx.traveler.ui.fragment.InsuranceGoodsFragment;
import com.zx.traveler.ui.fragment.InsurantStepListener;
import com.zx.traveler.ui.fragment.OnStepListener;
import com.zx.traveler.ui.fragment.SecondInsuranceFragment;
import com.zx.traveler.bean.InsuranceBean;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyInsuranceNewActivity extends BaseActivity implements OnStepListener, GoodsStepListener,
        InsurantStepListener {

    private final static String TAG = "ApplyInsuranceNewActivity";

    /**
     * Set in onCreate after onComplete and before the first switchFragment call, which needs it to
     * begin a transaction.
     */
    private FragmentManager fragmentManager;

    /**
     * Last fragment created for each tab index 0 to 3; each stays null until its tab is first
     * opened, which is why hideFragments checks every one.
     */
    private FirstInsuranceFragment fragmentEw;
    private SecondInsuranceFragment fragmentEk;
    private InsuranceGoodsFragment fragmentEt;
    private InsuranceApplyFragment fragmentEz;

    private RelativeLayout guid1Layout;
    private RelativeLayout guid2Layout;
    private RelativeLayout guid3Layout;
    private RelativeLayout guid4Layout;
    private TextView tvGuid1;
    private TextView tvGuid2;
    private TextView tvGuid3;
    private TextView tvGuid4;
    private ImageView cursorImage;
    /**
     * Display width in pixels, read in onCreate; one tab slot is screenWidth / 4, so on a
     * 1080-pixel screen each slot is 270 pixels wide.
     */
    private int screenWidth;

    /**
     * Comes from InsuranceBean.getInstance() and is filled from several sources in onCreate and
     * onActivityResult, where later writes replace earlier ones.
     */
    InsuranceBean insuranceBean;

    /**
     * Start tab read from the "position" extra; its value also picks which extras onCreate copies
     * (1 for order fields, 2 for goods type).
     */
    private int position = 0;
    /**
     * Tab index the cursor last moved to, used as the start point of the next cursor animation.
     */
    private int lastPosition = 0;

    /**
     * Arguments given to every fragment switchFragment creates; holds the bean under the key
     * "bean".
     */
    private Bundle extraBundle;

    List<OrderDetailContentItemBean> orderDetailItems = null;
    OrderDetailContentItemBean orderDetailBean;
    // 是否是再次购买保险
    private boolean isAgainBuyInsurance = false;

    /**
     * Filled from extras only when isAgainBuyInsurance is true, then copied into insuranceBean.
     */
    private String premiumId;
    private String recognizeeName;
    private String recognizeeAddress;
    private String goodsNumber;
    private String goodsName;
    String goodsWeight;
    private String transportNo;
    private String sourcePlace;
    private String goodsType;
    private String plateNumber;
    private int transportTypeId;
    private long goodsMoney;
    private double premiumMoney;
    private String desPlace;
    private String holderName;

    /**
     * Binds the four tab views, routes their clicks to onClick, and centres the underline cursor
     * in the first quarter-width slot. With a 1080-pixel screen and a 100-pixel underline image,
     * offset = (270 - 100) / 2 = 85; if screenWidth were still 0 the offset would turn negative.
     */
    private void onComplete() {
        orderDetailItems = new ArrayList<OrderDetailContentItemBean>();

        cursorImage = (ImageView) findViewById(R.id.cursor);
        guid1Layout = (RelativeLayout) findViewById(R.id.rl_guid1);
        guid2Layout = (RelativeLayout) findViewById(R.id.rl_guid2);
        guid3Layout = (RelativeLayout) findViewById(R.id.rl_guid3);
        guid4Layout = (RelativeLayout) findViewById(R.id.rl_guid4);
        tvGuid1 = (TextView) findViewById(R.id.tv_guid1);
        tvGuid2 = (TextView) findViewById(R.id.tv_guid2);
        tvGuid3 = (TextView) findViewById(R.id.tv_guid3);
        tvGuid4 = (TextView) findViewById(R.id.tv_guid4);

        guid1Layout.setOnClickListener(this);
        guid2Layout.setOnClickListener(this);
        guid3Layout.setOnClickListener(this);
        guid4Layout.setOnClickListener(this);

        // Only the underline image's width is used here, to compute the centring offset.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_tab_underline);
        int width = bitmap.getWidth();
        int offset = (screenWidth / 4 - width) / 2;

        Matrix matrix = new Matrix();
        matrix.setTranslate(offset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    /**
     * Adds a hide for each tab fragment made so far to the given transaction without committing,
     * so the caller's single commit applies the hides together with its replace.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (fragmentEw != null) {
            transaction.hide(fragmentEw);
        }
        if (fragmentEk != null) {
            transaction.hide(fragmentEk);
        }
        if (fragmentEt != null) {
            transaction.hide(fragmentEt);
        }
        if (fragmentEz != null) {
            transaction.hide(fragmentEz);
        }
    }

    /**
     * Collects order extras only when orderId, plateNumber, source and des are all present; if any
     * is missing, or there are no extras, the map comes back empty. userName, userAddrz and
     * goodsName are put even when null, so a non-empty map holds seven keys and size() > 0 means
     * the four required ones exist.
     */
    private Map<String, String> getParamsFromIntent() {
        Map<String, String> params = new HashMap<String, String>();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            final String orderId = bundle.getString("orderId");
            final String plateNumber = bundle.getString("plateNumber");
            final String source = bundle.getString("source");
            final String des = bundle.getString("des");
            final String userName = bundle.getString("userName");
            final String userAddrz = bundle.getString("userAddrz");
            final String goodsName = bundle.getString("goodsName");
            if (null == orderId || null == plateNumber || null == source || null == des) {
                return params;
            }
            params.put("orderId", orderId);
            params.put("plateNumber", plateNumber);
            params.put("source", source);
            params.put("des", des);
            params.put("userName", userName);
            params.put("userAddrz", userAddrz);
            params.put("goodsName", goodsName);
        }
        return params;
    }

    /**
     * Hides existing fragments, animates the cursor, resets all four tab labels to black, then
     * commits a replace with a new fragment for the chosen tab. Indexes 0 to 2 get their own
     * fragment types; 3 or any other value reaches the default branch.
     */
    private void switchFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        // The cursor moves in whole slots: on a 1080-pixel screen, going from tab 0 to tab 2
        // animates x from 0 to 540. lastPosition is updated right after, so the next switch starts
        // from here.
        TranslateAnimation ani = new TranslateAnimation(lastPosition * screenWidth / 4, position * screenWidth / 4,
                0.0F, 0.0F);
        lastPosition = position;
        AppLog.error(TAG, "lastPostion----" + lastPosition);
        ani.setDuration(30);
        // Keeps the cursor at its end point after the 30 ms animation instead of snapping back.
        ani.setFillAfter(true);
        cursorImage.startAnimation(ani);

        tvGuid1.setTextColor(AppUtil2.getColor2(R.color.black));
        tvGuid2.setTextColor(AppUtil2.getColor2(R.color.black));
        tvGuid3.setTextColor(AppUtil2.getColor2(R.color.black));
        tvGuid4.setTextColor(AppUtil2.getColor2(R.color.black));

        // each tab switch creates a fresh fragment with the shared arguments
        switch (position) {
        case 0:
            fragmentEw = new FirstInsuranceFragment();
            fragmentEw.setArguments(extraBundle);
            transaction.replace(R.id.fragmentContent, fragmentEw);
            break;
        case 1:
            fragmentEk = new SecondInsuranceFragment();
            fragmentEk.setArguments(extraBundle);
            transaction.replace(R.id.fragmentContent, fragmentEk);
            break;
        case 2:
            fragmentEt = new InsuranceGoodsFragment();
            fragmentEt.setArguments(extraBundle);
            transaction.replace(R.id.fragmentContent, fragmentEt);
            break;
        default:
            fragmentEz = new InsuranceApplyFragment();
            fragmentEz.setArguments(extraBundle);
            transaction.replace(R.id.fragmentContent, fragmentEz);
            break;

        }

        // One commit applies the hides and the replace together.
        transaction.commit();
    }

    /**
     * Starts a GoodsWeightLoader with this activity as both arguments; onCreate calls it only when
     * the intent carries the four required order extras.
     */
    private void loadOrderData() {
        new GoodsWeightLoader(this, this).start();
    }

    /**
     * OnStepListener callback; moves to tab current by the same path a tab click takes.
     */
    @Override
    public void onStepSelected(int current) {
        switchFragment(current);
    }

    /**
     * Compared with the resultCode argument in onActivityResult.
     */
    private final int requestCode = 102;

    /**
     * Set from a returned result; when true, the bean's premiumId is cleared.
     */
    private boolean isSelectFromOrder = false;

    /**
     * Acts only when resultCode equals 102 and the "position" extra is 1. It then overwrites the
     * order number, car, addresses, publisher and goods name on insuranceBean from keys such as
     * "OrderId".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode names the field, since the parameter of the same name shadows it.
        if (resultCode == this.requestCode) {
            Bundle bundle = data.getExtras();
            int position = bundle.getInt("position");
            if (position == 1) {
                String orderId = bundle.getString("OrderId");
                String carNumber = bundle.getString("carNumber");
                String sourceAddress = bundle.getString("sourceAddress");
                String desAddress = bundle.getString("desAddress");
                String goodsPubMan = bundle.getString("goodsPubMan");
                String goodsName = bundle.getString("goodsName");
                isSelectFromOrder = bundle.getBoolean("isSelectFromOrder");

                insuranceBean.setOrderNumber(orderId);
                insuranceBean.setCarNumber(carNumber);
                insuranceBean.setStartAddress(sourceAddress);
                insuranceBean.setEndAddress(desAddress);
                insuranceBean.setGoodsPubMan(goodsPubMan);
                insuranceBean.setGoodsName(goodsName);
                // A result picked from an order drops any premiumId already on the bean.
                if (isSelectFromOrder) {
                    insuranceBean.setPremiumId(null);
                }

                AppLog.error(TAG, "执行了-----------------");
            }
        }
    }

    /**
     * Back buttons finish the activity; the four tab layouts map to tab indexes 0 to 3 in order,
     * and other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_left_ll:
        case R.id.btn_left:
            finish();
            break;
        case R.id.rl_guid1:
            switchFragment(0);
            break;
        case R.id.rl_guid2:
            switchFragment(1);
            break;
        case R.id.rl_guid3:
            switchFragment(2);
            break;
        case R.id.rl_guid4:
            switchFragment(3);
            break;
        default:
            break;
        }
    }

    /**
     * Order matters: screenWidth is read before onComplete uses it, fragmentManager is set before
     * switchFragment, and the bean is filled before it goes into extraBundle. Extras are applied
     * in stages that overwrite earlier values: first the position-specific fields, then the
     * required order map, then the repeat-purchase fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_apply_insurance);

        setHeader(0, this, "保单申请", 0, null);
        extraBundle = new Bundle();
        // On a new activity the field is still null, so the bean comes from
        // InsuranceBean.getInstance().
        if (insuranceBean == null) {
            insuranceBean = InsuranceBean.getInstance();
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        onComplete();
        fragmentManager = getFragmentManager();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            isAgainBuyInsurance = bundle.getBoolean("isAgainBuyInsurance");
            position = bundle.getInt("position");
            // Position 2 carries goods type extras; position 1 carries order extras under keys
            // such as "OrderId".
            if (position == 2) {
                AppLog.error(TAG, "position--------------" + position);
                String goodsTypeId = bundle.getString("goodsTypeId");
                String goodsInfo = bundle.getString("goodsInfo");
                insuranceBean.setGoodsTypeId(goodsTypeId);
                insuranceBean.setGoodsSmallType(goodsInfo);

                AppLog.error(TAG, "goodsInfo--------------" + goodsInfo);
            } else if (position == 1) {

                String orderId = bundle.getString("OrderId");
                String carNumber = bundle.getString("carNumber");
                String sourceAddress = bundle.getString("sourceAddress");
                String desAddress = bundle.getString("desAddress");
                String goodsPubMan = bundle.getString("goodsPubMan");
                String goodsName = bundle.getString("goodsName");

                insuranceBean.setOrderNumber(orderId);
                insuranceBean.setCarNumber(carNumber);
                insuranceBean.setStartAddress(sourceAddress);
                insuranceBean.setEndAddress(desAddress);
                insuranceBean.setGoodsPubMan(goodsPubMan);
                insuranceBean.setGoodsName(goodsName);
            }

            // A non-empty map means orderId, plateNumber, source and des were all present; their
            // values then overwrite the order fields set just above, and the loader starts.
            Map<String, String> params = getParamsFromIntent();
            if (params.size() > 0) {
                loadOrderData();
                insuranceBean.setOrderNumber(params.get("orderId"));
                insuranceBean.setCarNumber(params.get("plateNumber"));
                insuranceBean.setStartAddress(params.get("source"));
                insuranceBean.setEndAddress(params.get("des"));
                insuranceBean.setGoodsName(params.get("goodsName"));
                insuranceBean.setGoodsPubMan(params.get("userName"));
            }

            // Repeat purchase: each bean field below is overwritten from the extras, so these
            // values win over both earlier stages.
            if (isAgainBuyInsurance) {
                String orderId = bundle.getString("orderId");
                premiumId = bundle.getString("premiumId");
                AppLog.error(TAG, "premiumId:" + premiumId + ",orderId:" + orderId);
                recognizeeName = bundle.getString("recognizeeName");
                recognizeeAddress = bundle.getString("recognizeeAddr");
                goodsNumber = bundle.getString("goodsNumber");
                goodsName = bundle.getString("goodsName");
                goodsWeight = bundle.getString("goodsWeight");
                transportNo = bundle.getString("transportNo");
                sourcePlace = bundle.getString("sourcePlace");
                desPlace = bundle.getString("desPlace");
                goodsType = bundle.getString("goodsType");
                plateNumber = bundle.getString("plateNumber");
                // getInt, getLong and getDouble return 0 when the key is absent.
                transportTypeId = bundle.getInt("transportTypeId");
                goodsMoney = bundle.getLong("goodsMoney");
                premiumMoney = bundle.getDouble("premiumMoney");
                holderName = bundle.getString("holderName");

                insuranceBean.setPremiumId(premiumId);
                insuranceBean.setInrant(recognizeeName);
                insuranceBean.setGoodsPubMan(holderName);
                insuranceBean.setInrantAddress(recognizeeAddress);
                insuranceBean.setPackageNumber(goodsNumber);
                insuranceBean.setGoodsName(goodsName);
                insuranceBean.setGoodsWeight(goodsWeight);
                insuranceBean.setTransportType(transportNo);
                insuranceBean.setTransportTypeId(transportTypeId);
                insuranceBean.setStartAddress(sourcePlace);
                insuranceBean.setEndAddress(desPlace);
                insuranceBean.setGoodsSmallType(goodsType);
                insuranceBean.setCarNumber(plateNumber);
                // String concatenation turns the values into text: premiumMoney 12.5 becomes
                // "12.5", and a missing orderId becomes the text "null".
                insuranceBean.setOrderNumber(orderId + "");
                insuranceBean.setShowMaxMoney(goodsMoney + "");
                insuranceBean.setShowMinMoney(premiumMoney + "");

                extraBundle.putSerializable("bean", insuranceBean);
            }
        }
        // Together with the repeat-purchase branch, this ensures fragments always find the bean
        // under "bean".
        if (!isAgainBuyInsurance) {
            extraBundle.putSerializable("bean", insuranceBean);
        }

        // Zero or negative positions open tab 0; any value above 2 opens the last fragment type
        // through the default branch.
        if (position > 0) {
            switchFragment(position);
        } else {
            switchFragment(0);
        }

    }

}

/*
 * Builds the rows of a mixed list of car and goods offers from ItemsBean records, using a car
 * layout when a row has a car id and a goods layout otherwise. Each row's click targets are wired
 * to helper listeners and tasks that take this adapter. onCallClick chooses by row kind, bid flag,
 * order mode and echo flag whether callContact records the call and opens the call-service dialog.
 * bindDialogButtons wires a bottom dialog's buttons for one row. The organisation id, customer
 * phone and organisation name are read from configuration in the constructor, with fallbacks.
 */
package com.zx.traveler.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.traveler.R;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.bean.ItemsBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.fenrarex.ui.GoodsDetailActivity;
import com.fenrarex.ui.TruckDetailActivity;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class IndexActivityListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * One ImageLoader instance is shared by all adapters of this class; displayOptions add memory
     * and disk caching and a rounded displayer with radius 100.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;
    List items;
    Activity activity;
    private String noticeText = "示例物流为货运交易提供担保，确保交易安全！" + "需要交易请到示例货运交易大厅进行交易，地址示例路1号测试。"
            + "联系电话：13000000000";
    /**
     * Both stores are obtained through getInstance in the constructor: ConfigManager supplies
     * single values, and ConfigStore supplies code lists and code-name maps.
     */
    private ConfigManager configStore;
    private ConfigStore dataStore;

    /**
     * Receives the goods id when a bid item is opened, in place of navigation.
     */
    private ResultCallback bidCallback;
    /**
     * 联系对方的底部弹窗，由SelectContactClickListener打开
     */
    BaseDialog dialog;
    /**
     * 组织Id
     */
    String orgId;
    /**
     * Name that the OREDER_COMP_ORG code-name map holds for defaultOrgId.
     */
    String orgName;
    String customerPhone;
    private String defaultOrgId;
    private HashMap<String, String> orgNameMap;

    /**
     * Configuration is read once here. A blank org id or customer phone falls back to the built-in
     * value, and the default organisation is the first value of OREDER_COMP_ORG.
     */
    public IndexActivityListAdapter(Activity activity, List items, ResultCallback bidCallback) {
        this.activity = activity;
        this.items = items;
        this.bidCallback = bidCallback;
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(100)).build();
        configStore = ConfigManager.getInstance(activity);
        orgId = configStore.getValue("BAI_YUN_ORG_ID");
        if (ValidateUtil.isBlank(orgId)) {
            orgId = "20160620";
        }

        customerPhone = configStore.getValue("BAIYUN_CUSTOMER_PHONE");
        if (ValidateUtil.isBlank(customerPhone)) {
            customerPhone = "0200000000";
        }
        dataStore = ConfigStore.getInstance(activity);
        orgNameMap = dataStore.getCodeNameMap("OREDER_COMP_ORG");

        List<String> idList = dataStore.getValues("OREDER_COMP_ORG");
        // With no configured organisations defaultOrgId stays null, and orgName becomes whatever
        // the HashMap holds for a null key, normally null.
        if (idList.size() > 0) {
            defaultOrgId = idList.get(0);
        }
        orgName = orgNameMap.get(defaultOrgId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Every getView call reassigns these view fields, so after binding they point at the views of
     * the most recently built row; the listeners are therefore given the row position or bean, not
     * these fields.
     */
    private TextView carPriceText;
    private TextView carDistanceText;
    private ImageView carAuth2Icon;
    private ImageView carAuth1Icon;
    private ImageView carUserHeadIcon;
    private TextView carUserNameText;
    private TextView carCommentNumText;
    private TextView carSourceTypeText;
    private TextView carLengthText;
    private TextView carSourceAddressText;
    private TextView carDestinationText;
    private TextView carUserTypeText;
    private TextView carStatusText;
    private TextView carTypeText;
    private RatingBar carRatingBar;
    private LinearLayout carOwnerLayout;
    private ImageView carCallIcon;
    private ImageView goodsHeadIcon;
    private TextView goodsUserNameText;
    private TextView goodsCommentNumText;
    private TextView goodsWeightText;
    private TextView goodsTypeText;
    private TextView goodsPublishTimeText;
    private TextView fromProvinceText;
    private TextView toProvinceText;
    private TextView goodsNameText;
    private TextView goodsDistanceText;
    private ImageView goodsAuth1Icon;
    private ImageView goodsAuth2Icon;
    private ImageView goodsBidIcon;
    private RatingBar goodsRatingBar;
    private LinearLayout goodsOwnerLayout;
    private TextView goodsUserTypeText;
    private TextView goodsPriceText;
    private ImageView goodsCallIcon;

    /**
     * The five image views are handed to CreditLevelRenderer as one list, rebuilt for each row.
     */
    private ImageView photoView1, photoView2, photoView3, photoView4, photoView5;
    private ArrayList<ImageView> photoViews;

    /**
     * Fills the comment count by replacing the NUM token in the commen_num string resource and
     * rendering the result as HTML, so any markup in the resource is kept; for example, num "12"
     * puts 12 where NUM was.
     */
    private void setCommentNum(TextView tv, String num) {
        String htmlStr = AppUtil2.getString2(R.string.commen_num);
        htmlStr = StringUtils.replaceEach(htmlStr, new String[]{"NUM"},
                new String[]{String.valueOf(num)});
        tv.setText(Html.fromHtml(htmlStr));
    }

    /**
     * 打开信息详情页
     *
     * @param items
     */
    final void openGoodsDetail(ItemsBean items) {
        Bundle bundle = new Bundle();
        bundle.putString("isBidd", items.getIsBidd());
        bundle.putString("goodsId", items.getGoodsId());
        bundle.putBoolean("isAoto", true);
        if ("1".equals(items.getIsBidd())) {
            this.bidCallback.onResult(items.getGoodsId());
        } else {
            RequestUtil.loadCarsAndNavigate(activity, bundle);
        }
    }

    /**
     * Builds a CarSourceRecordTask for the row with the given call flag and starts it at once;
     * callContact passes "1".
     */
    private void startCarCallTask(final ItemsBean ItemsBean, final Activity activity, String ifCall) {
        CarSourceRecordTask recordTask = new CarSourceRecordTask(this, activity, ItemsBean, ifCall,
                activity);
        recordTask.start();
    }

    /**
     * Wires the four buttons of an existing bottom dialog for the row at position: the detail
     * link, cancel and the two contact buttons, each getting the row bean or position and the
     * isCar flag it needs.
     */
    void bindDialogButtons(final BaseDialog bottomDialog, final int position,
                                   final boolean isCar) {
        ItemsBean items = (ItemsBean) this.items.get(position);

        AppLog.error("IndexActivityListAdapter", items.getCmobilePhone() + "");
        AppLog.error("IndexActivityListAdapter", items.getBlinkPhone() + "");

        // Buttons are looked up in the dialog's content view, not in the row, so all four ids must
        // exist in the dialog layout or setOnClickListener is called on null.
        View view = bottomDialog.getContentView();
        TextView chat_online = (TextView) view.findViewById(R.id.tv_chat_online);
        TextView callPhone = (TextView) view.findViewById(R.id.tv_callPhone);
        TextView cancel = (TextView) view.findViewById(R.id.tv_Cancel);
        TextView look_ditle = (TextView) view.findViewById(R.id.tv_look_ditle);
        look_ditle.setOnClickListener(new InfoLinkClickListener(this));

        cancel.setOnClickListener(new DismissClickListener(this, bottomDialog));

        chat_online.setOnClickListener(new CallPhoneClickListener(this, bottomDialog, isCar,
                items));

        callPhone.setOnClickListener(new OrderClickListener(this, bottomDialog, items, isCar,
                position));
    }

    /**
     * Goods counterpart of startCarCallTask, which starts a GoodsRecordTask instead.
     */
    final void startGoodsCallTask(final ItemsBean ItemsBean, final Activity activity,
                                  String ifCall) {
        GoodsRecordTask goodsRecordTask = new GoodsRecordTask(this, activity, ItemsBean, ifCall,
                activity);
        goodsRecordTask.start();
    }

    protected void checkCallPermission() {

        // A login without a bound phone gets the bind-phone dialog, all others the login prompt.
        if (AppConfig.loggedIn) {
            DialogUtil.showBoundPhoneDialog(activity, false);
        } else {
            DialogUtil.showLoginPromptDialog(activity, -1);
        }
    }

    /**
     * Checks run in order: a car row calls at once; a bid goods row only shows a toast; order mode
     * "5" calls at once; echoFlag equal to flagNo shows the not-passed dialog; otherwise a
     * ReceiptCallback is constructed for the row and nothing else happens here.
     */
    public void onCallClick(int position, boolean isCar, ItemsBean items) {
        if (isCar) {
            callContact(isCar, position);

        } else if ("1".equals(items.getIsBidd())) {
            // 如果是拍卖的则不能打电话
            AppUtil2.showToast(R.string.bid_no_allow_call_phone, activity);
        } else if ("5".equals(AppConfig.orderMode)) {
            callContact(isCar, position);

        } else {
            if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
                DialogUtil.showCheckNotPassDialog(activity, -1);

            } else {
                new ReceiptCallback(this, isCar, position);
            }
        }
    }

    /**
     * Public fields holding the contact last chosen by callContact, taken from the row's blink
     * phone and blink man.
     */
    public String contactPhone;
    public String contactName;

    /**
     * The call is recorded with flag "1" only when the user has a phone number, but the
     * call-service dialog opens in every case. The dialog gets the goods audit flag when
     * ValidateUtil.isEnabledFlag() is true and the car audit flag otherwise, whatever isCar is.
     */
    public void callContact(boolean isCar, int position) {
        ItemsBean items = (ItemsBean) this.items.get(position);

        String blinkPhone = items.getBlinkPhone();
        String blinkMan = items.getBlinkMan();

        this.contactPhone = blinkPhone;
        this.contactName = blinkMan;

        if (!ValidateUtil.isBlank(AppConfig.userPhone)) {
            if (isCar) {
                startCarCallTask(items, activity, "1");
            } else {
                startGoodsCallTask(items, activity, "1");
            }
        }

        if (ValidateUtil.isEnabledFlag()) {
            DialogUtil.showCallServiceDialog(activity, contactName, contactPhone,
                    items.getIsGoodAudit());
        } else {
            DialogUtil.showCallServiceDialog(activity, contactName, contactPhone,
                    items.getIsCarAudit());
        }

    }

    public BaseDialog bottomDialog;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemsBean items = (ItemsBean) this.items.get(position);
        AppLog.error("IndexActivityListAdapter", "itemsBean+++++" + items.toString());
        // The recycled view is discarded so every row is inflated fresh; the list mixes car and
        // goods layouts, and reusing a recycled view could put one kind's layout under the other
        // kind's data.
        convertView = null;

        String source_carId = items.getCarId();

        // A row is a car row when carId is non-null and non-empty; anything else, including a null
        // carId, gets the goods layout.
        if (items.getCarId() != null && !"".equals(source_carId)) {

            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.indexactivity_listitem_car, null);
            this.carPriceText = (TextView) convertView.findViewById(R.id.priceTV);
            this.carDistanceText = (TextView) convertView.findViewById(R.id.tv_car_distance);
            this.carAuth2Icon = (ImageView) convertView.findViewById(R.id.iv_carowner_item_authou2);
            this.carAuth1Icon = (ImageView) convertView.findViewById(R.id.iv_carowner_item_authou1);
            this.carUserHeadIcon = (ImageView) convertView.findViewById(R.id.img_caruser_headicon);
            this.carUserNameText = (TextView) convertView.findViewById(R.id.tv_car_username);
            this.carCommentNumText = (TextView) convertView.findViewById(R.id.carCommentNumTV);
            this.carSourceTypeText = (TextView) convertView.findViewById(R.id.tv_carSoursType);
            this.carLengthText = (TextView) convertView.findViewById(R.id.carLenthTV);
            this.carSourceAddressText = (TextView) convertView.findViewById(R.id.carUserSourceAddressTV);
            this.carDestinationText = (TextView) convertView.findViewById(R.id.carUserDestinationTV);
            this.carUserTypeText = (TextView) convertView.findViewById(R.id.tv_carUserType);
            this.carStatusText = (TextView) convertView.findViewById(R.id.tv_vehicleStatus);
            this.carTypeText = (TextView) convertView.findViewById(R.id.tv_vehicleType);
            this.carRatingBar = (RatingBar) convertView.findViewById(R.id.carUserRB);
            this.carOwnerLayout = (LinearLayout) convertView.findViewById(R.id.carOwerLL);
            this.carCallIcon = (ImageView) convertView.findViewById(R.id.carUserPhoneIV);
            this.photoView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            this.photoView2 = (ImageView) convertView.findViewById(R.id.imageView2);
            this.photoView3 = (ImageView) convertView.findViewById(R.id.imageView3);
            this.photoView4 = (ImageView) convertView.findViewById(R.id.imageView4);
            this.photoView5 = (ImageView) convertView.findViewById(R.id.imageView5);

            // Both car and goods credit data are copied here; the row kind reaches
            // CreditLevelRenderer only through its boolean argument, which is true for car rows.
            CommonViewBean commonViewBean = new CommonViewBean();
            commonViewBean.setCarCreditScore(items.getCarCreditScore());
            commonViewBean.setGoodsCreditScore(items.getGoodsCreditScore());

            commonViewBean.setCarCreditLevel(items.getCarCreditLevel());
            commonViewBean.setGoodsCreditLevel(items.getGoodsCreditLevel());


            photoViews = new ArrayList<>();
            photoViews.add(photoView1);
            photoViews.add(photoView2);
            photoViews.add(photoView3);
            photoViews.add(photoView4);
            photoViews.add(photoView5);

            CreditLevelRenderer.render(commonViewBean, carRatingBar, photoViews, true);

            setCommentNum(carCommentNumText, items.getcCommentNum());

            // The price is divided by 100: "12345" shows "123.45元", while "12300" shows "123.0元"
            // because the double is printed as is. A blank value leaves the layout's text, and a
            // non-numeric one throws NumberFormatException.
            String priceLong = items.getPriceLong();
            if (!ValidateUtil.isBlank(priceLong)) {
                double tempPrice = Double.parseDouble(priceLong) / 100;

                String price = tempPrice + "";
                carPriceText.setText(price + "元");
            }

            carStatusText.setText(items.getVehicleStatus());
            carTypeText.setText(items.getVehicleType());
            carLengthText.setText(items.getVehicleLength());
            carSourceTypeText.setText(items.getCarSourceType());
            carSourceAddressText.setText(items.getCsourceProvince() + items.getCsourceRegion());
            carDestinationText.setText(items.getCdesProvince() + items.getCdesRegion());
            carUserNameText.setText(items.getClinkMan());

            // The head image URL comes from getCuserPriceUrl and is loaded asynchronously through
            // the shared loader.
            imageLoader.displayImage(items.getCuserPriceUrl(), carUserHeadIcon, displayOptions);

            // The listener gets the position and true as the car flag; goods rows pass false.
            carCallIcon.setOnClickListener(new SelectContactClickListener(this, position, true));

            // The certification badge changes only when the flag is non-empty: "Y" shows it, any
            // other value hides it, and a null or empty flag leaves the layout's default
            // visibility.
            if (items.getIsCertification() != null && !"".equals(items.getIsCertification())) {
                if ("Y".equals(items.getIsCertification()))
                    this.carAuth2Icon.setVisibility(View.VISIBLE);
                else
                    this.carAuth2Icon.setVisibility(View.GONE);
            }

            // The car audit badge follows the same rule, with blankness checked by ValidateUtil.
            if (!ValidateUtil.isBlank(items.getIsCarAudit())) {
                if ("Y".equals(items.getIsCarAudit()))
                    this.carAuth1Icon.setVisibility(View.VISIBLE);
                else
                    this.carAuth1Icon.setVisibility(View.GONE);
            }
            // The owner area opens TruckDetailActivity through CarSourceClickListener, with the
            // key name carSourceId.
            this.carOwnerLayout.setOnClickListener(new CarSourceClickListener(this, position,
                    TruckDetailActivity.class, "carSourceId"));
            this.carUserTypeText.setText(items.getCuserType());
            // Distance needs both coordinates non-empty. eandw goes in the longitude slot and
            // nands in the latitude slot, matching currentLocation's longitude-then-latitude
            // order. With coordinates but no current location the text keeps its layout value, and
            // without coordinates it is cleared; unparsable coordinates throw
            // NumberFormatException.
            if (items.getEandw() != null && !"".equals(items.getEandw()) && items.getNands() != null
                    && !"".equals(items.getNands())) {
                double in_eandw = Double.parseDouble(items.getEandw());
                double in_nands = Double.parseDouble(items.getNands());
                if (MapViewActivity.currentLocation != null) {
                    String distanceString = GeoUtil.formatDistanceCn(
                            MapViewActivity.currentLocation.getLongitude(),
                            MapViewActivity.currentLocation.getLatitude(), in_eandw, in_nands);
                    AppLog.error("IndexActivityListAdapter", distanceString);
                    this.carDistanceText.setText(distanceString);
                }

            } else
                this.carDistanceText.setText("");

        } else {

            // Goods rows bind the same kinds of data from the h-prefixed bean fields, and the
            // price reuses the priceTV id and the divide-by-100 rule.
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.indexactivity_listitem_goods, null);
            this.goodsPriceText = (TextView) convertView.findViewById(R.id.priceTV);

            this.goodsDistanceText = (TextView) convertView.findViewById(R.id.tv_goods_distance);
            this.goodsHeadIcon = (ImageView) convertView.findViewById(R.id.img_goodsman_headicon);
            this.goodsUserNameText = (TextView) convertView.findViewById(R.id.tv_goodsman_name);
            this.goodsCommentNumText = (TextView) convertView.findViewById(R.id.goodsCommentNumTV);
            this.goodsPublishTimeText = (TextView) convertView
                    .findViewById(R.id.tv_goods_publishtime);
            this.goodsTypeText = (TextView) convertView.findViewById(R.id.tv_goodsType);
            this.goodsNameText = (TextView) convertView.findViewById(R.id.tv_goodsName);

            this.goodsWeightText = (TextView) convertView.findViewById(R.id.tv_goodsWeight);

            this.fromProvinceText = (TextView) convertView.findViewById(R.id.tv_goodsman_frompro);

            this.toProvinceText = (TextView) convertView.findViewById(R.id.tv_goodsman_topro);
            this.goodsRatingBar = (RatingBar) convertView.findViewById(R.id.goodsman_ratingbar);
            this.goodsUserTypeText = (TextView) convertView.findViewById(R.id.tv_goodsUserType);
            this.goodsOwnerLayout = (LinearLayout) convertView.findViewById(R.id.goodsOwerLL);
            this.goodsCallIcon = (ImageView) convertView.findViewById(R.id.img_goodsman_callphone);
            this.goodsBidIcon = (ImageView) convertView.findViewById(R.id.img_goodsman_billd);
            this.goodsAuth2Icon = (ImageView) convertView.findViewById(R.id.authentication2IV);
            this.goodsAuth1Icon = (ImageView) convertView.findViewById(R.id.authentication1IV);
            this.photoView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            this.photoView2 = (ImageView) convertView.findViewById(R.id.imageView2);
            this.photoView3 = (ImageView) convertView.findViewById(R.id.imageView3);
            this.photoView4 = (ImageView) convertView.findViewById(R.id.imageView4);
            this.photoView5 = (ImageView) convertView.findViewById(R.id.imageView5);

            // The second authentication badge is always hidden on goods rows.
            goodsAuth2Icon.setVisibility(View.GONE);
            String priceLong = items.getPriceLong();
            if (!ValidateUtil.isBlank(priceLong)) {
                double tempPrice = Double.parseDouble(priceLong) / 100;

                String price = tempPrice + "";
                goodsPriceText.setText(price + "元");
            }
            // The goods audit badge follows the car-row rule, with emptiness checked by
            // StringUtils.isEmpty.
            if (!StringUtils.isEmpty(items.getIsGoodAudit())) {
                if ("Y".equals(items.getIsGoodAudit()))
                    this.goodsAuth1Icon.setVisibility(View.VISIBLE);
                else
                    this.goodsAuth1Icon.setVisibility(View.GONE);
            }

            // Same distance rule as on car rows.
            if (items.getEandw() != null && !"".equals(items.getEandw()) && items.getNands() != null
                    && !"".equals(items.getNands())) {
                double in_eandw = Double.parseDouble(items.getEandw());
                double in_nands = Double.parseDouble(items.getNands());
                if (MapViewActivity.currentLocation != null) {
                    String distanceString = GeoUtil.formatDistanceCn(
                            MapViewActivity.currentLocation.getLongitude(),
                            MapViewActivity.currentLocation.getLatitude(), in_eandw, in_nands);
                    AppLog.error("IndexActivityListAdapter", distanceString);
                    this.goodsDistanceText.setText(distanceString);

                }
            } else
                this.goodsDistanceText.setText("");
            setCommentNum(this.goodsCommentNumText, items.gethCommentNum());
            String weight = items.getWeight();
            // Only an exactly empty weight falls back to the volume followed by the square unit
            // string; for example, volume "20" shows "20" plus that unit.
            if ("".equals(weight)) {
                weight = items.getVolume() + activity.getString(R.string.square);
            }
            this.goodsWeightText.setText(weight);

            this.goodsTypeText.setText(items.getGoodsType());
            this.goodsNameText.setText(items.getGoodsName());
            CommonViewBean commonViewBean = new CommonViewBean();
            commonViewBean.setCarCreditScore(items.getCarCreditScore());
            commonViewBean.setGoodsCreditScore(items.getGoodsCreditScore());

            commonViewBean.setCarCreditLevel(items.getCarCreditLevel());
            commonViewBean.setGoodsCreditLevel(items.getGoodsCreditLevel());


            photoViews = new ArrayList<>();
            photoViews.add(photoView1);
            photoViews.add(photoView2);
            photoViews.add(photoView3);
            photoViews.add(photoView4);
            photoViews.add(photoView5);

            // Rendered with false as the flag, unlike car rows.
            CreditLevelRenderer.render(commonViewBean, goodsRatingBar, photoViews, false);


            // A null or empty publish date shows as empty text; any other value goes through
            // DateUtils2.formatTimestamp.
            String publishDate = items.getPubDate();
            if (!StringUtils.isEmpty(publishDate)) {
                publishDate = DateUtils2.formatTimestamp(publishDate);
            } else {
                publishDate = "";
            }
            this.goodsPublishTimeText.setText(publishDate);
            this.fromProvinceText
                    .setText(items.getHsourceProvince() + items.getHsourceRegion());
            this.toProvinceText.setText(items.getHdesProvince() + items.getHdesRegion());
            this.goodsUserNameText.setText(items.getHlinkMan());

            imageLoader.displayImage(items.getHuserPriceUrl(), goodsHeadIcon, displayOptions);

            this.goodsCallIcon.setOnClickListener(new SelectContactClickListener(this, position,
                    false));

            // The owner area opens GoodsDetailActivity through the same listener class, with the
            // key name goodsId.
            this.goodsOwnerLayout.setOnClickListener(new CarSourceClickListener(this, position,
                    GoodsDetailActivity.class, "goodsId"));
            this.goodsUserTypeText.setText(items.getHuserType());
            // The action icon shows the auction drawable for bid items (isBidd "1") and the get
            // drawable otherwise, and its ItemClickListener receives the row bean.
            if ("1".equals(items.getIsBidd())) {
                goodsBidIcon.setBackgroundResource(R.drawable.list_icon_auction);
            } else {
                goodsBidIcon.setBackgroundResource(R.drawable.list_icon_get);
            }
            goodsBidIcon.setOnClickListener(new ItemClickListener(this, items));

        }

        return convertView;
    }
}

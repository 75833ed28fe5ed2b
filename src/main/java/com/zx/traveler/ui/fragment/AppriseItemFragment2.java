/*
 * Shows one party's credit rating page. onCreateView inflates the layout, restores type, title and
 * the shipper and consignee flags from the arguments, and picks the credit-standard page address.
 * It then binds every label in initViews and starts an AppraiseItemLoadTask through
 * loadCreditInfo. The package-private show methods fill the bound labels from an
 * AppriseListItemContentBean, either with the shipper set of four criteria or the consignee set of
 * five, and showMarginInfo reveals the deposit row. These methods write straight into the bound
 * fields, so initViews must have run before any of them is called.
 */
package com.zx.traveler.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.fenrarex.ui.NoticeDetailActivity;
import com.zx.traveler.bean.AppriseListItemContentBean;
import com.zx.traveler.util.AppLog;

/**
 * ValidFragment lint is silenced for the whole class because a public constructor with parameters
 * sits beside the no-argument one.
 */
@SuppressLint("ValidFragment")
public class AppriseItemFragment2 extends Fragment implements View.OnClickListener{
	/**
	 * Root of the inflated layout, set in onCreateView. Every findViewById in initViews goes
	 * through it, so it must be set before initViews runs.
	 */
	private View rootView;
	/**
	 * Filled in onCreateView from the Bundle keys title, isShipper, isConsignee and type, which
	 * the four-argument constructor writes.
	 */
	String title;
	boolean isShipper;
    boolean isConsignee;
    int type;
    
    TextView totalMarkLabel;
    
    /**
     * Names of the good criteria. Slot N pairs with goodTypeNLabel, which shows that criterion's
     * count as (N次).
     */
    private TextView flagGood1Label;
    private TextView flagGood2Label;
    private TextView flagGood3Label;
    private TextView flagGood4Label;
    private TextView flagGood5Label;
    private TextView goodType1Label;
    private TextView goodType2Label;
    private TextView goodType3Label;
    private TextView goodType4Label;
    private TextView goodType5Label;
    
    /**
     * Total bad-review count and its score. Both show methods write these two labels the same way.
     */
    private TextView dealBadAppriseNumberLabel;
    private TextView dealBadAppriseNumberMarkLabel;
    private TextView badType1Label;
    private TextView badType2Label;
    private TextView badType3Label;
    private TextView badType4Label;
    private TextView badType5Label;
    
    /**
     * Names of the bad criteria, paired by number with badTypeNLabel.
     */
    private TextView flagBad1Label;
    private TextView flagBad2Label;
    private TextView flagBad3Label;
    private TextView flagBad4Label;
    private TextView flagBad5Label;
    
    TextView personInfoLabel;
    TextView identifyTypeLabel;
    TextView identifyMarkLabel;
    /**
     * Row holding the deposit status and score. It stays as the layout defines it until
     * showMarginInfo makes it visible.
     */
    RelativeLayout cautionMoneyLayout;
    private TextView cautionMoneyTypeLabel;
    private TextView cautionMoneyMarkLabel;

    TextView dealOrderLabel;
    TextView orderDealNumberLabel;
    TextView orderDealNumberMarkLabel;
    TextView orderPayLineNumberLabel;
    TextView orderPayLineNumberMarkLabel;
    TextView evaluationInfoNumberLabel;
    TextView dealGoodAppriseNumberLabel;
    TextView dealGoodAppriseNumberMarkLabel;
    ImageView starImage1;
    ImageView starImage2;
    ImageView starImage3;
    ImageView starImage4;
    ImageView starImage5;
    
    RatingBar ratingBar;
    private Button appriseButton;
    
    /**
     * Credit-standard page address. It is assigned in onCreateView before initViews attaches the
     * click listener, so onClick cannot run before it is set.
     */
    private String creditPageUrl;

    /**
     * The framework uses this constructor when it recreates the fragment. type, title, isShipper
     * and isConsignee then come from the arguments it gives back.
     */
    public AppriseItemFragment2() {
        super();
    }

    /**
     * The arguments are kept in a Bundle, so they survive when the system recreates the fragment
     * from saved state; onCreateView copies them to the fields.
     */
    @SuppressLint("ValidFragment")
    public AppriseItemFragment2(int type, String title,
            boolean isShipper, boolean isConsignee) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isShipper", isShipper);
        args.putBoolean("isConsignee", isConsignee);
        args.putInt("type", type);
        // The keys must match the ones onCreateView reads. A key read under another name would
        // quietly give false, 0 or null instead of the value stored here.
        setArguments(args);
    }
    
    
    /**
     * Binds each field to its view inside rootView and makes this fragment the credit button's
     * listener. An id that is absent from fragment_apprise_item1 leaves its field null, and the
     * first write to that field then throws.
     */
    private void initViews(){
    	ratingBar = (RatingBar)rootView.findViewById(R.id.appriseRatingBar);
    	appriseButton = (Button)rootView.findViewById(R.id.appriseBT);
    	appriseButton.setOnClickListener(this);
    	
    	
    	
    	totalMarkLabel = (TextView)rootView.findViewById(R.id.totalMarkTV);
    	
    	personInfoLabel = (TextView)rootView.findViewById(R.id.personInfoTV);
    	identifyTypeLabel = (TextView)rootView.findViewById(R.id.identifyTypeTV);
    	identifyMarkLabel = (TextView)rootView.findViewById(R.id.identifyMarkTV);
    	cautionMoneyTypeLabel = (TextView)rootView.findViewById(R.id.cautionMoneyTypeTV);
    	cautionMoneyMarkLabel = (TextView)rootView.findViewById(R.id.cautionMoneyMarkTV);
    	
    	cautionMoneyLayout= (RelativeLayout)rootView.findViewById(R.id.cautionMoneyRL);
    	
    	dealOrderLabel = (TextView)rootView.findViewById(R.id.dealOrderTV);
    	orderDealNumberLabel = (TextView)rootView.findViewById(R.id.orderDealNumberTV);
    	orderDealNumberMarkLabel = (TextView)rootView.findViewById(R.id.orderDealNumberMarkTV);
    	orderPayLineNumberLabel = (TextView)rootView.findViewById(R.id.orderPayLineNumberTV);
    	orderPayLineNumberMarkLabel = (TextView)rootView.findViewById(R.id.orderPayLineNumberMarkTV);
    	
    	evaluationInfoNumberLabel = (TextView)rootView.findViewById(R.id.evaluationInformationNumberTV);
    	dealGoodAppriseNumberLabel = (TextView)rootView.findViewById(R.id.dealGoodAppriseNumberTV);
    	dealGoodAppriseNumberMarkLabel = (TextView)rootView.findViewById(R.id.dealGoodAppriseNumberMarkTV);
    	
    	goodType1Label = (TextView)rootView.findViewById(R.id.AppriseGoodType1);
        goodType2Label = (TextView)rootView.findViewById(R.id.AppriseGoodType2);
        goodType3Label = (TextView)rootView.findViewById(R.id.AppriseGoodType3);
        goodType4Label = (TextView)rootView.findViewById(R.id.AppriseGoodType4);
        goodType5Label = (TextView)rootView.findViewById(R.id.AppriseGoodType5);
        
        flagGood1Label = (TextView)rootView.findViewById(R.id.flagApprise1TV);
        flagGood3Label = (TextView)rootView.findViewById(R.id.flagApprise3TV);
        flagGood5Label = (TextView)rootView.findViewById(R.id.flagApprise5TV);
        flagGood2Label = (TextView)rootView.findViewById(R.id.flagApprise2TV);
        flagGood4Label = (TextView)rootView.findViewById(R.id.flagApprise4TV);
        
        starImage1 = (ImageView)rootView.findViewById(R.id.imageView1);
        starImage2 = (ImageView)rootView.findViewById(R.id.imageView2);
        starImage3 = (ImageView)rootView.findViewById(R.id.imageView3);
        starImage4 = (ImageView)rootView.findViewById(R.id.imageView4);
        starImage5 = (ImageView)rootView.findViewById(R.id.imageView5);
        
        dealBadAppriseNumberLabel = (TextView)rootView.findViewById(R.id.dealBadAppriseNumberTV);
        dealBadAppriseNumberMarkLabel = (TextView)rootView.findViewById(R.id.dealBadAppriseNumberMarkTV);
        badType1Label = (TextView)rootView.findViewById(R.id.AppriseBadType1);
        badType2Label = (TextView)rootView.findViewById(R.id.AppriseBadType2);
        badType3Label = (TextView)rootView.findViewById(R.id.AppriseBadType3);
        badType4Label = (TextView)rootView.findViewById(R.id.AppriseBadType4);
        badType5Label = (TextView)rootView.findViewById(R.id.AppriseBadType5);
        
        flagBad1Label = (TextView)rootView.findViewById(R.id.flagBadApprise1TV);
        flagBad2Label = (TextView)rootView.findViewById(R.id.flagBadApprise2TV);
        flagBad3Label = (TextView)rootView.findViewById(R.id.flagBadApprise3TV);
        flagBad4Label = (TextView)rootView.findViewById(R.id.flagBadApprise4TV);
        flagBad5Label = (TextView)rootView.findViewById(R.id.flagBadApprise5TV);
        
    }
    
    
    /**
     * Fills the four shipper criteria: slots 1 to 4 are loading, signing, payment and attitude,
     * each with its count. Slot 5 is hidden on both the good and bad rows. The setText calls are
     * not in slot order, but each name and count share the same slot number. For example, a bean
     * whose getLoadInTimeNumber() is 3 shows (3次) beside slot 1.
     */
    final void showShipperAppriseItems(AppriseListItemContentBean bean){
    	flagGood1Label.setText("装车及时");
        flagGood3Label.setText("支付及时");
        // Slot 5 is hidden here and made visible again by showConsigneeAppriseItems, so either
        // method can follow the other on the same views.
        flagGood5Label.setVisibility(View.GONE);
        flagGood2Label.setText("签收及时");
        flagGood4Label.setText("合作态度好");
        goodType5Label.setVisibility(View.GONE);
    	
    	
    	goodType1Label.setText("("+bean.getLoadInTimeNumber()+"次)");
        goodType3Label.setText("("+bean.getPayInTimeNumber()+"次)");
        goodType2Label.setText("("+bean.getSignInTimeNumber()+"次)");
        goodType4Label.setText("("+bean.getGoodAttitudeNumber()+"次)");
        
        flagBad1Label.setText("装车不及时");
        flagBad3Label.setText("支付不及时");
        flagBad5Label.setVisibility(View.GONE);
        flagBad2Label.setText("签收不及时");
        flagBad4Label.setText("合作态度差");
        badType5Label.setVisibility(View.GONE);
    	
    	
        // The bad-review total has no parentheses, unlike the per-criterion counts. Its score is
        // shown as (N分), so a score of 2 becomes (2分).
        dealBadAppriseNumberLabel.setText(bean.getBadEvaluateNumber()+"次");
        dealBadAppriseNumberMarkLabel.setText("("+bean.getBadEvaluateNumberScore()+"分)");
        badType1Label.setText("("+bean.getLoadDelyNumber()+"次)");
        badType3Label.setText("("+bean.getPayDelyNumber()+"次)");
        badType2Label.setText("("+bean.getSignDelyNumber()+"次)");
        badType4Label.setText("("+bean.getBadAttitudeNumber()+"次)");
    }
    
    
    /**
     * Hands this fragment and its host activity to the load task and starts it. onCreateView calls
     * it last, after the views are bound.
     */
    private void loadCreditInfo(){
        AppraiseItemLoadTask task = new AppraiseItemLoadTask(this,getActivity());
        task.start3();
    }
    
    
    
    
    /**
     * Consignee version with five criteria: pickup, arrival, receipt return, goods without damage
     * or shortage, and service attitude, each with good and bad counts.
     */
    final void showConsigneeAppriseItems(AppriseListItemContentBean bean){
    	
    	
    	
    	flagGood1Label.setText("取货及时");
        flagGood3Label.setText("回单及时");
        
        // Slot 5 is made visible again because an earlier showShipperAppriseItems call on these
        // views may have hidden it.
        flagGood5Label.setVisibility(View.VISIBLE);
        flagGood5Label.setText("服务态度");
        flagGood2Label.setText("到货及时");
        flagGood4Label.setText("无货缺货损");
        
        goodType5Label.setVisibility(View.VISIBLE);
        
        goodType1Label.setText("("+bean.getPickInTimeNumber()+"次)");
        goodType3Label.setText("("+bean.getReceiptInTimeNumber()+"次)");
        // The good-attitude count uses the same bean getter as shipper slot 4, but it lands in
        // slot 5 here; the bad-attitude count does the same.
        goodType5Label.setText("("+bean.getGoodAttitudeNumber()+"次)");
        goodType2Label.setText("("+bean.getTransportInTimeNumber()+"次)");
        goodType4Label.setText("("+bean.getNoBrokenGoodsNumber()+"次)");
        
        flagBad1Label.setText("取货不及时");
        flagBad3Label.setText("回单不及时");
        flagBad5Label.setVisibility(View.VISIBLE);
        flagBad5Label.setText("服务态度差");
        flagBad2Label.setText("到货不及时");
        flagBad4Label.setText("有货缺货损");
        badType5Label.setVisibility(View.VISIBLE);
        
        dealBadAppriseNumberLabel.setText(bean.getBadEvaluateNumber()+"次");
        dealBadAppriseNumberMarkLabel.setText("("+bean.getBadEvaluateNumberScore()+"分)");
        badType1Label.setText("("+bean.getPickDelayNumber()+"次)");
        badType3Label.setText("("+bean.getReceiptDelayNumber()+"次)");
        badType5Label.setText("("+bean.getBadAttitudeNumber()+"次)");
        badType2Label.setText("("+bean.getTransportDelayNumber()+"次)");
        badType4Label.setText("("+bean.getBrokenGoodsNumber()+"次)");
    }
    
    
    /**
     * Shows the deposit row. A getMargin() of 1 reads as paid, and any other value, 0 included,
     * reads as unpaid. The score follows as (N分), so 10 gives (10分).
     */
    final void showMarginInfo(AppriseListItemContentBean bean){
    	cautionMoneyLayout.setVisibility(View.VISIBLE);
    	if(bean.getMargin()==1){
        	cautionMoneyTypeLabel.setText("已缴纳");
        }else{
        	cautionMoneyTypeLabel.setText("未缴纳");
        }
    	cautionMoneyMarkLabel.setText("("+bean.getMarginScore()+"分)");
    }
    
    
    
    

	@Override
	public void onClick(View v) {
		// Only the credit button is handled; clicks from any other view fall through the switch
		// and do nothing.
		switch(v.getId()){
		case R.id.appriseBT:
			// Opens NoticeDetailActivity with a fixed title and the chosen page address under the
			// keys title and url. FLAG_ACTIVITY_NEW_TASK starts it as a new task.
			Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "信用标准");
            bundle.putString("url", creditPageUrl);
            AppLog.error("AppriseFragmentItem1", "htmlUrl-------"+creditPageUrl);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            startActivity(intent);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_apprise_item1, container, false);
		// Requires arguments, such as those set by the four-argument constructor. If
		// getArguments() returned null here, the call would throw.
		title = getArguments().getString("title");
		isShipper = getArguments().getBoolean("isShipper");
		isConsignee = getArguments().getBoolean("isConsignee");
		type = getArguments().getInt("type");
		// 按服务器地址选择信用标准页面
		if("www.app-server.example".equals("192.168.1.250:80")){
            creditPageUrl="http://192.168.1.250:84/credit.html";
        }else{
            creditPageUrl="http://www.credit-portal.example/credit.html";
        }
		// initViews must come after the inflation and after the address is chosen, because it
		// looks up views in rootView and enables the click that reads creditPageUrl.
		initViews();
		loadCreditInfo();
		return rootView;
	}
}

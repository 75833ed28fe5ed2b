/*
 * Fetches one user's appraisal detail in the background, then fills the owning
 * AppriseItemFragment2's rating stars, score labels and section visibility. doInBackground builds
 * a request whose userType depends on the owner's isShipper, isConsignee and type flags together
 * with AppConfig.currentVersion. It posts the request through HttpManager and parses the reply
 * into detail. onSuccess reads that detail only when it is non-null with status 200 and non-null
 * content. The task reads and writes the owner's view fields directly, so they must be bound
 * before it starts.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zx.traveler.bean.AppriseListItemBean;
import com.zx.traveler.bean.AppriseListItemContentBean;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class AppraiseItemLoadTask extends BackgroundTask {
    /**
     * Parsed server reply. It stays null if the request or parsing throws, and then onSuccess
     * changes nothing.
     */
    private AppriseListItemBean detail;
    /**
     * Star image views passed to CreditLevelRenderer. The list is rebuilt on each successful load.
     */
    private ArrayList<ImageView> scoreIcons;
    final AppriseItemFragment2 owner;

    AppraiseItemLoadTask(AppriseItemFragment2 owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // A null reply or any status other than 200 is ignored here: no error layer and no toast
        // are shown.
        if (detail != null && detail.getStatus() == 200) {
            if(detail.getContent()!=null){
                AppriseListItemContentBean content = detail.getContent();
                scoreIcons = new ArrayList<ImageView>();
                CommonViewBean common = new CommonViewBean();

                common.setCarCreditLevel(content.getLevel());//信用星级
                // Icons are added from starImage1 to starImage5, the order in which the renderer
                // receives them.
                scoreIcons.add(owner.starImage1);
                scoreIcons.add(owner.starImage2);
                scoreIcons.add(owner.starImage3);
                scoreIcons.add(owner.starImage4);
                scoreIcons.add(owner.starImage5);
                CreditLevelRenderer.render(common, owner.ratingBar, scoreIcons, true);

                //模块0：标题信息
                owner.totalMarkLabel.setText(content.getScore()+"");//用户综合评分
                //1：用户信息模块
                owner.personInfoLabel.setText("("+ content.getUserInfomationScore()+"分)");//个人信息评分
                owner.identifyMarkLabel.setText("("+ content.getAuthenticationScore() + "分)");//认证评分
                // Only the value 1 shows 已认证; 0 or any other code shows 未认证.
                if(content.getAuthentication()==1){
                    owner.identifyTypeLabel.setText("已认证");
                }else{
                    owner.identifyTypeLabel.setText("未认证");
                }
                //2：交易信息模块
                owner.dealOrderLabel.setText("("+ content.getOrderDealScore()+"分)");//交易信息评分
                owner.orderDealNumberLabel.setText(content.getOrderNumber()+"笔");//交易订单个数
                owner.orderDealNumberMarkLabel.setText("(" +content.getOrderNumberScore()+ "分)");//交易订单评分
               owner.orderPayLineNumberLabel.setText(content.getPayOnline()+"笔");//在线支付笔数
                owner.orderPayLineNumberMarkLabel.setText("(" + content.getPayOnlineScore() +"分)");//在线支付评分
               //3：评价信息模块
                owner.evaluationInfoNumberLabel.setText("(" + content.getEvaluateScore()+ "分)");//评价评分
                owner.dealGoodAppriseNumberLabel.setText(content.getGoodEvaluateNumber() + "次");//交易好评个数
                owner.dealGoodAppriseNumberMarkLabel.setText("(" + content.getGoodEvaluateNumberScore() + "分)");//交易好评评分

                // Version and type choose the item set. With currentVersion 2, type 2 shows
                // shipper items; with any other version, type 1 shows consignee items; every other
                // combination shows the opposite set. For example, version 1 with type 2 shows
                // shipper items.
                if(AppConfig.currentVersion==2){
                    if(owner.type==2){
                        owner.showShipperAppriseItems(content);
                    }else{
                        owner.showConsigneeAppriseItems(content);
                    }
                }else{
                    if(owner.type==1){
                        owner.showConsigneeAppriseItems(content);
                    }else{
                        owner.showShipperAppriseItems(content);
                    }
                }

                // This block runs after the choice above. For a shipper owner it calls one of the
                // show methods again, chosen by isConsignee. For a non-shipper, version 2 hides
                // the margin layout and any other version shows margin info.
                if(!owner.isShipper){
                    if(AppConfig.currentVersion==2){

                        owner.cautionMoneyLayout.setVisibility(View.GONE);
                    }else{
                        owner.showMarginInfo(content);
                    }
                }else{
                    AppLog.error("AppriseFragmentItem1","isGoods:"+owner.isConsignee);
                    if(owner.isConsignee){
                        owner.showMarginInfo(content);
                        owner.showShipperAppriseItems(content);
                    }else{
                        owner.showConsigneeAppriseItems(content);
                        owner.cautionMoneyLayout.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        // The owner's title field is sent as the user id.
        content.put("userId", owner.title);//用户Id
        // Shipper owners send userType 2 when also consignee, otherwise 1. Non-shippers send 1 for
        // version 1 with type 1, and 2 for version 2 with type 2. Any other combination sends 2 on
        // version 1 and 1 otherwise; for example, version 1 with type 2 sends 2.
        if(owner.isShipper){
            if(owner.isConsignee){
                content.put("userType", 2);
            }else{
                content.put("userType", 1);
            }
        }else{
            if(AppConfig.currentVersion==1&&owner.type==1){
                content.put("userType", 1);
            }else if(AppConfig.currentVersion==2&&owner.type==2){
                content.put("userType", 2);
            }else{
                content.put("userType", AppConfig.currentVersion==1?2:1);
            }
        }
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "110006");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content", content);

        // Exceptions are only printed, so detail keeps its earlier value, which is null on a fresh
        // task.
        try {
            //发送请求
            String josnBody = HttpManager.postJson(owner.getActivity(), body);
            AppLog.debug("AppriseFragmentItem1", "josnBody:" + josnBody);
            // json解析
            detail = HttpManager.parseBean(josnBody, AppriseListItemBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Loads one page of goods for the fragment and updates its list and loading state. doInBackground
 * builds one of two requests, depending on whether recommendFlag is blank, posts it, and keeps the
 * parsed SearchAnswerGoodsBean in response. onSuccess, run after that, copies the result into
 * fragment.goodsList and sets hasMore. It sets loadState and calls updateLoadingState on every
 * path, and notifies goodsAdapter only when rows arrived.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsBean;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchGoodsTask2 extends BackgroundTask {
	public void onSuccess() {
        // A null response means the post or parse threw, which sets loadState 3 and shows
        // server_busy.
        if (this.response != null) {
            if (this.response.status == 200) {
                if (this.response.getContent() != null) {
                    // hasMore is what LoadMoreTask2 checks before asking for another page.
                    this.fragment.hasMore = this.response
                            .getContent()
                            .isHasNext();
                    if (this.response.getContent().getNumRows() > 0) {
                    	List<SearchAnswerGoodsContentItemBean> items = this.response
                                .getContent()
                                .getItems();
                    	// pageIndex 0 appends the new items after the current ones; any other
                    	// value replaces the list with this page.
                    	if (this.pageIndex==0) {
                            this.fragment.goodsList
                                    .addAll(items);
                        } else {
                            this.fragment.goodsList
                                    .clear();
                            this.fragment.goodsList
                                    .addAll(items);
                        }

                        // loadState becomes 4 when the list is still empty and 5 otherwise, and
                        // updateLoadingState redraws from that value.
                        if (this.fragment.goodsList
                                .size() == 0) {
                            this.fragment.loadState = 4;
                        } else {
                            this.fragment.loadState = 5;
                        }
                        this.fragment
                                .updateLoadingState();
                        this.fragment.goodsAdapter.notifyDataSetChanged();
                    } else {
                        if (this.fragment.goodsList
                                .size() == 0) {
                            this.fragment.loadState = 4;
                        } else {
                            this.fragment.loadState = 5;
                        }
                        this.fragment
                                .updateLoadingState();
                    }
                }
            } else if (this.response.getStatus() != 403
                    && this.response.getStatus() != 505) {
            	this.fragment.loadState = 5;
                this.fragment.updateLoadingState();
                if (this.response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
            } else {
                // On 403 or 505, loadState becomes 5 as for other failures, and PushInitializer.init
                // runs only when recommendFlag is blank.
                if(ValidateUtil.isBlank(this.fragment.recommendFlag)){
                    PushInitializer.init(AppUtil2.getContext());
                }
                this.fragment.loadState = 5;
                this.fragment.updateLoadingState();
            }
        } else {
            this.fragment.loadState = 3;
            this.fragment.updateLoadingState();
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

	public void doInBackground() {
		Map<String, Object> hepler = new HashMap<String, Object>();
		// A non-blank recommendFlag sends only the SysStaticDataService values, plus userld in
		// debugMode. Otherwise the fragment's start and destination ids and the filter arguments
		// are sent.
		if (!ValidateUtil.isBlank(this.fragment.recommendFlag)) {
			if (AppConfig.debugMode) {
				hepler.put("userld", AppConfig.userId);
			} 
			hepler.put("hsourceProvince", SysStaticDataService.pendingCount);// 筛选条件 出发地开始省份id
			hepler.put("hsourceRegion", SysStaticDataService.cityUploadCount);// 筛选条件 出发地开始市id
			hepler.put("hsourceCounty", SysStaticDataService.retryCount);			
		} else {
			hepler.put("sourceProvince", this.fragment.startProvinceId);// 筛选条件 出发地开始省份id
			hepler.put("sourceRegion", this.fragment.startCityId);// 筛选条件 出发地开始市id
			hepler.put("sourceCounty", this.fragment.startCountyId);// 筛选条件 出发地开始区id
			hepler.put("desProvince", this.fragment.destProvinceId);// 筛选条件 到达地开始省份id
			hepler.put("desRegion", this.fragment.destCityId);// 筛选条件 到达地开始市id
			hepler.put("desCounty", this.fragment.destCountyId);// 筛选条件 到达地开始区id
			hepler.put("goodsType", this.goodsType);// 筛选条件 货源类型
			hepler.put("pubDate", this.pubDate);// 筛选条件 发布时间
			hepler.put("isBidd", this.isBidded);// 是否竞价
			hepler.put("billId", this.fragment.searchPhone);// 用户手机
			hepler.put("orgId", AppConfig.orgId);// 组织ID
			hepler.put("rootOrgId", AppConfig.rootOrgId);// 根组织ID
			hepler.put("ownId", AppConfig.userId);// 用户id
			hepler.put("pubSts", 0);
		}

		// The page number is read from the fragment when the task runs, and the page size is fixed
		// at 10; both are sent as strings.
		hepler.put("page", String.valueOf(this.fragment.pageNumber));// 页码
		hepler.put("count", "10");
		Map<String, Object> body = new HashMap<String, Object>();
		// The request code follows the same recommendFlag test as the content above, so the two
		// always agree.
		if (!ValidateUtil.isBlank(this.fragment.recommendFlag)) {
			body.put("inCode", "120010");
		} else {
			body.put("inCode", "50008");
		}
		body.put("tokenId", AppConfig.tokenId);
		body.put("content", hepler);
		Log.e("SearchAnswerActivity", hepler.toString());
		try {
			String json = HttpManager.postJson(this.fragment.getActivity(), body);
			AppLog.debug("SearchAnswerActivity", "josnBody:" + json);
			// If this throws, response stays null and onSuccess takes the server-busy path.
			this.response = HttpManager.parseJson(json, SearchAnswerGoodsBean.class);
			Log.e("SearchAnswerActivity", json);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	SearchGoodsTask2(SearchGoodsFragment2 fragment, Context context, int pageIndex, String goodsType, String pubDate, int isBidded) {
		super(context);
		this.fragment = fragment;
		this.pageIndex = pageIndex;
		this.goodsType = goodsType;
		this.pubDate = pubDate;
		this.isBidded = isBidded;
	}

	final SearchGoodsFragment2 fragment;

	private final int pageIndex;
	
	private final String goodsType;

	private final String pubDate;
	
	private final int isBidded;

	private SearchAnswerGoodsBean response;

}

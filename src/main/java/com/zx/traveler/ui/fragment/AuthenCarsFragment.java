/*
 * Fragment listing the user's cars with paging, pull-to-refresh and an add-car button. loadCars
 * starts a CarListLoadTask, which reads pageIndex and writes cars, hasMore, totalNum and pageState
 * back into this fragment, then calls updatePageVisibility and the adapter. pageState decides
 * which of four overlays shows: 0 or 1 loading, 3 error, 4 empty, 5 list. A footer pull runs
 * PullDownRefreshTask to append the next page, and a header pull reloads page 1. Returning from
 * the add, detail or certification screens resets paging and reloads.
 */
package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;
import com.fenrarex.ui.AddCarActivity;
import com.fenrarex.ui.CarDetailActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.LinkedList;

import org.apache.commons.lang3.StringUtils;

public class AuthenCarsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullFooterListener, PullChangeListener {

    /**
     * Request code for AddCarActivity. onActivityResult checks for it to trigger a reload.
     */
    private static int addCarRequestCode = 6;

    /**
     * 1-based page number sent with the next request. The footer task increments it before
     * loading.
     */
    int pageIndex = 1;
    /**
     * Set from the server's hasNext. When false, the footer pull shows a toast instead of loading.
     */
    boolean hasMore = true;
    /**
     * Total car count reported by the server, passed to AddCarActivity as "carNumber".
     */
    int totalNum = 0;
    int pageState = 0;
    CarListAdapter adapter;
    private View rootView;
    private ListView listView;
    private Button addCarButton;

    private FrameLayout loadingPage;
    private FrameLayout errorPage;
    private FrameLayout emptyPage;

    PullToRefreshView refreshView;
    LinkedList<CarItemBean> cars = new LinkedList<CarItemBean>();
    /**
     * Shared with CertifyClickListener so that returning from certification also reloads the list.
     */
    static int carDetailRequestCode = 7;


    /**
     * Mode 0 appends the fetched page to cars. Any other mode replaces the list on success.
     */
    void loadCars(int loadMode) {
        CarListLoadTask backgroundTask = new CarListLoadTask(this,
                this.getActivity(), loadMode);
        backgroundTask.start3();
    }


    private void initViews() {
        addCarButton = (Button) rootView.findViewById(R.id.addCarBtn);
        errorPage = (FrameLayout) rootView.findViewById(R.id.pageError);
        loadingPage = (FrameLayout) rootView.findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
        listView = (ListView) rootView.findViewById(R.id.myXlistview);
        listView.setOnItemClickListener(this);
        errorPage.setOnClickListener(this);
        addCarButton.setOnClickListener(this);
        adapter = new CarListAdapter(this);
        listView.setAdapter(adapter);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);

        refreshView.setHeaderRefreshListener(this);
        refreshView.setFooterRefreshListener(this);
    }

    /**
     * Exactly one overlay is visible for states 0, 1, 3, 4 and 5. Any other value hides all four
     * views.
     */
    final void updatePageVisibility() {
        loadingPage.setVisibility((this.pageState == 0 || this.pageState == 1) ? View.VISIBLE
                : View.INVISIBLE);
        errorPage.setVisibility(this.pageState == 3 ? View.VISIBLE
                : View.INVISIBLE);
        emptyPage.setVisibility(this.pageState == 4 ? View.VISIBLE
                : View.INVISIBLE);
        listView.setVisibility(this.pageState == 5 ? View.VISIBLE
                : View.INVISIBLE);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A footer pull waits 1 s, then loads the next page or reports the end.
        refreshView.postDelayed(new PullDownRefreshTask(this), 1000);
    }

    /**
     * A header pull runs PullUpLoadTask after 1 s. That task reloads page 1 in replace mode (1).
     */
    @Override
    public void onPullChanged(PullToRefreshView view) {
        refreshView.postDelayed(new PullUpLoadTask(this), 1000);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.error("AuthenCarsFragment", "requestCode:"+requestCode+",resultCode:"+resultCode);
        // The resultCode is not checked. Any return from these screens, including a cancel, clears
        // the list and reloads page 1.
        if (requestCode == carDetailRequestCode
                || requestCode == addCarRequestCode) {
            AppLog.error("AuthenCarsFragment", "onActivityResult");
            pageIndex = 1;
            cars.clear();
            pageState = 1;
            updatePageVisibility();
            loadCars(1);
        }

    }

    /* 点击事件处理 */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.pageError:
                // Retry from the error page keeps the current list. The replace-mode load swaps it
                // on success.
                pageIndex = 1;
                pageState = 1;
                updatePageVisibility();
                loadCars(1);
                break;
            case R.id.addCarBtn:
                StatService.onEvent(getActivity(), "NewAddCar", "新增车辆", 1);
                final Bundle bundle = new Bundle();
                // totalNum is whatever the last successful load reported, or 0 before any load.
                bundle.putInt("carNumber", totalNum);
                IntentUtil.startActivityForResult(getActivity(), AddCarActivity.class, addCarRequestCode, bundle);


                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The initial load starts right after the views are wired, because the task writes into
        // listView, the overlays and the adapter.
        rootView = inflater.inflate(R.layout.authen_cars_list_view, container, false);
        initViews();
        pageState = 1;
        updatePageVisibility();
        loadCars(1);
        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {

        // The click position indexes cars directly, so list rows and cars must stay in the same
        // order.
        CarItemBean carItem = cars.get(position);
        // A car with an empty plate number does nothing on click.
        if (!StringUtils.isEmpty(carItem.getPlateNumber())) {
            Intent intent = new Intent(this.getActivity(), CarDetailActivity.class);
            intent.putExtra("isfromMyCarUI", true);
            intent.putExtra("plateNumber", carItem.getPlateNumber());
            intent.putExtra("vehicleStatus", carItem.getVehicleStatus());
            // An empty name or "0" is replaced by a fixed fallback label. A null name fails both
            // checks against non-null strings and is passed on as null.
            if (!"".equals(carItem.getVehicleStatusName())
                    && !"0".equals(carItem.getVehicleStatusName())) {
                intent.putExtra("vehicleStatusName", carItem.getVehicleStatusName());
            } else {
                intent.putExtra("vehicleStatusName", "不限");
            }
            if (!ValidateUtil.isBlank(carItem.getIsCertification())) {
                intent.putExtra("isCertification", carItem.getIsCertification());
            }
            intent.putExtra("vehicleload", carItem.getVehicleLoad());
            intent.putExtra("vehicleType", carItem.getVehicleType());
            intent.putExtra("vehicleloadName", carItem.getVehicleloadName());
            intent.putExtra("lightGoodsSquare", carItem.getLightGoodsSquare());
            intent.putExtra("vehicleLengthName", carItem.getVehicleLengthName());
            intent.putExtra("vehicleLength", carItem.getVehicleLength());
            intent.putExtra("vehiclepictureUrl", carItem.getVehicpictureUrl());
            intent.putExtra("linkMan", carItem.getLinkMan());
            intent.putExtra("contactNumber", carItem.getContactNumber());
            intent.putExtra("vehicleCode", carItem.getVehicleCode());
            startActivityForResult(intent, carDetailRequestCode);
        }

    }


}

/*
 * Shows the user's common addresses in a grid. They come either from the server through
 * CommonAddressLoader or from the local recent-address history, depending on the netCommonAddress
 * argument. items holds the address beans and displayNames holds the short label for each one at
 * the same index; the loader writes both lists, pageState and the adapter back when it finishes.
 * pageState decides which of the loading, error, empty or grid views is visible. Tapping an entry
 * resolves its province, city and county ids into the shared CityAddressBean, then asks the host
 * activity to switch to page 3.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.zx.traveler.R;
import com.zx.traveler.adapter.AddressListAdapter;
import com.zx.traveler.bean.CityAddressBean;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.bean.SelectCarContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.CityAddressDao;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 常用地址
 */
public class CommonAddressPageFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request filter sent by CommonAddressLoader: "21" when AppConfig.currentVersion is 1, otherwise
     * "22".
     */
    String roadType;// 道路类型
    /**
     * Shared singleton from CityAddressBean.getInstance(); applySourceAddress writes the picked
     * address into it.
     */
    private CityAddressBean addressBean;
    private OnPageSwitchListener listener;
    private GridView gridView;
    private FrameLayout loadingView;
    private FrameLayout errorView;
    private FrameLayout emptyView;
    /**
     * Cities keyed by their parent province id as a string; applySourceAddress looks up the
     * 'whole' entry of a province here.
     */
    private HashMap<String, List<CityInfo>> cityMap;
    /**
     * Districts keyed by their parent city id as a string.
     */
    private HashMap<String, List<CityInfo>> districtMap;
    private CityDataDao cityDataManager;
    private CityAddressDao selectCarHistory;
    private AddressIdResolver regionLookup;

    /**
     * One label per item at the same index as items; it is also the list object the adapter was
     * built with.
     */
    List<String> displayNames;
    /**
     * 0 and 1 show the loading view, 3 the error view, 4 the empty view and 5 the grid.
     */
    int pageState = 0;
    List<SelectCarContentItemBean> items = null;
    private boolean netCommonAddress;
    AddressListAdapter adapter;
    private boolean emptyToProvince;
    private boolean secondaryDestination;

    /**
     * 返回显示的文本
     */
    private String resolveDisplayName(String provinceName, String cityName, String districtName) {
        String result;
        // Picks the most specific part that is set. That is the district if it is non-empty and
        // not the 'whole' label; otherwise the city by the same test; otherwise the province. For
        // example ("A", "B", "") gives "B". City and district must be non-null, because equals is
        // called on them.
        if ("".equals(districtName) || districtName.equals(AppUtil2.getContext().getString(R.string.whole))) {
            if ("".equals(cityName) || cityName.equals(AppUtil2.getContext().getString(R.string.whole))) {
                result = provinceName;
            } else {
                result = cityName;
            }
        } else {
            result = districtName;
        }

        return result;
    }

    private void initViews(View view) {
        errorView = (FrameLayout) view.findViewById(R.id.pageError);
        loadingView = (FrameLayout) view.findViewById(R.id.pageLoading);
        emptyView = (FrameLayout) view.findViewById(R.id.pageEmpty);
        errorView.setOnClickListener(this);
        gridView = (GridView) view.findViewById(R.id.gridView);
        // The selected text passed here is the label of the address currently held in addressBean.
        adapter = new AddressListAdapter(getActivity(), displayNames,
                resolveDisplayName(addressBean.getProvinceText(),
                        addressBean.getCityText(), addressBean.getCountyText()),
                gridView, true);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Needs initData to have created items, displayNames and the DAOs; onCreateView calls
        // initData first.
        loadData();
        // 用车道路类型
        if (AppConfig.currentVersion == 1) {
            roadType = "21";
        } else {
            roadType = "22";
        }
    }

    /**
     * 通过选择的数据计算区域ID
     */
    private void applySourceAddress(SelectCarContentItemBean selCont) {
        // All three ids stay -1 when the item has neither a district name nor a province name.
        int regionId = -1;
        int districtId = -1;
        int countyId = -1;
        String srcProvName = selCont.getSourceProvinceName();
        String srcCityName = selCont.getSourceRegionName();
        String srcDistrictName = selCont.getSourceCountyName();
        // With a district name, the ids are resolved in a chain: the province id feeds the city
        // lookup, and the city id feeds the district lookup.
        if (!"".equals(srcDistrictName)) {
            regionId = regionLookup.getProvinceId(srcProvName);
            districtId = regionLookup.getCityId(srcCityName, String.valueOf(regionId));
            countyId = regionLookup.getDistrictId(srcDistrictName, String.valueOf(districtId));
        } else if (!"".equals(srcProvName)) {
            regionId = regionLookup.getProvinceId(srcProvName);
            // With no city name, the province's 'whole' city entry is used, and its label becomes
            // the city text; cityMap must contain this province id as a key.
            if ("".equals(srcCityName)) {
                for (CityInfo info : cityMap.get(String.valueOf(regionId))) {
                    if (info.getName().equals(AppUtil2.getContext().getString(R.string.whole))) {
                        districtId = Integer.parseInt(info.getId());
                        srcCityName = AppUtil2.getContext().getString(R.string.whole);
                        break;
                    }
                }
            } else {
                districtId = regionLookup.getCityId(srcCityName, String.valueOf(regionId));
            }

            // In this branch the county is always the 'whole' entry under the chosen city, since
            // no district name was given.
            for (CityInfo info : districtMap.get(String.valueOf(districtId))) {
                if (info.getName().equals(AppUtil2.getContext().getString(R.string.whole))) {
                    countyId = Integer.parseInt(info.getId());
                    srcDistrictName = AppUtil2.getContext().getString(R.string.whole);
                    break;
                }
            }
        }
        // Every field of the shared bean is overwritten, so 'whole' replaces a blank city or
        // county text.
        addressBean.setProvinceId(regionId);
        addressBean.setProvinceText(srcProvName);
        addressBean.setCityId(districtId);
        addressBean.setCityText(srcCityName);
        addressBean.setCountyId(countyId);
        addressBean.setCountyText(srcDistrictName);
    }

    private void initData() {
        cityDataManager = CityDataDao.getInstance(getActivity());
        selectCarHistory = CityAddressDao.getInstance(getActivity());
        regionLookup = new AddressIdResolver(getActivity());
        // Both maps are built on each view creation from the local city tables.
        cityMap = cityDataManager.groupCitiesByParent("SYS_CITY");
        districtMap = cityDataManager.groupCitiesByParent("SYS_DISTRICT");

        // Fresh empty lists; loadData and buildDisplayNames fill them in place.
        items = new ArrayList<SelectCarContentItemBean>();
        displayNames = new ArrayList<String>();
    }

    final void updateVisibility() {
        // 首次加载或者正在加载
        loadingView.setVisibility(
                (pageState == 0 || pageState == 1) ? View.VISIBLE : View.INVISIBLE);
        // 首次加载失败
        errorView.setVisibility((pageState == 3) ? View.VISIBLE : View.INVISIBLE);
        // 没有数据
        emptyView.setVisibility((pageState == 4) ? View.VISIBLE : View.INVISIBLE);
        // 有数据
        gridView.setVisibility((pageState == 5) ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadData() {
        pageState = 1;
        updateVisibility();

        // Cleared so that the loader and the history path can append without stacking earlier
        // results.
        items.clear();

        if (netCommonAddress) { // 网络加载数据
            loadFromNetwork();
        } else { // 本地历史
            loadFromHistory();
        }
    }

    private void loadFromHistory() {
        // History entries skip removeDuplicates, unlike the network path.
        ArrayList<SelectCarContentItemBean> tmpList = selectCarHistory.getRecentAddresses();
        items.addAll(tmpList);
        buildDisplayNames();
        if (displayNames.size() == 0) {
            pageState = 4;
        } else {
            pageState = 5;
        }
        updateVisibility();
        adapter.setCarContents(items);
        adapter.notifyDataSetChanged();
        maybeSwitchToProvince();
    }

    private void loadFromNetwork() {
        new CommonAddressLoader(this, getActivity()).start3();
    }

    /**
     * 去除常用地址相同重复的数据
     */
    final void removeDuplicates() {
        List<SelectCarContentItemBean> deleteTempList = new ArrayList<SelectCarContentItemBean>();
        // Compares every pair once and marks the earlier item of each match, so the last of any
        // group of equal addresses is never marked. For example, [A, B, A'] with A and A' equal
        // marks only A.
        for (int outIndex = 0; outIndex < items.size() - 1; outIndex++) {
            for (int inIndex = outIndex + 1; inIndex < items.size(); inIndex++) {
                SelectCarContentItemBean outContentItemBean = items.get(outIndex);
                SelectCarContentItemBean inContentItemBean = items.get(inIndex);
                if (outContentItemBean.getSourceProvinceName().equals(inContentItemBean.getSourceProvinceName())
                        && outContentItemBean.getSourceRegionName().equals(inContentItemBean.getSourceRegionName())
                        && outContentItemBean.getSourceCountyName().equals(inContentItemBean.getSourceCountyName())) {
                    deleteTempList.add(outContentItemBean);
                }
            }
        }
        items.removeAll(deleteTempList);
    }

    protected void maybeSwitchToProvince() {
        // Only an empty result with isCommonEmptyToProvince set moves to page 1, and it does so
        // without clearing destinations.
        if (pageState == 4 && emptyToProvince) {
            listener.onPageSwitch(1, false);
        }
    }

    protected void buildDisplayNames() {
        // Cleared in place because the adapter holds this same list.
        displayNames.clear();
        adapter.notifyDataSetChanged();
        if (items.size() > 0) {
            for (SelectCarContentItemBean addrData : items) {
                String provinceName = addrData.getSourceProvinceName();
                String cityName = addrData.getSourceRegionName();
                String districtName = addrData.getSourceCountyName();
                String displayName = resolveDisplayName(provinceName, cityName, districtName);
                displayNames.add(displayName);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The host activity must implement OnPageSwitchListener; a failed cast is rethrown as
            // a ClassCastException.
            listener = (OnPageSwitchListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pageError:
                // A retry always goes to the network, whatever netCommonAddress says.
                pageState = 1;
                updateVisibility();
                loadFromNetwork();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (addressBean == null) {
            addressBean = CityAddressBean.getInstance();
        }
        View view = inflater.inflate(R.layout.much_page_with_gridview, container, false);

        // Arguments are read before initData and initViews, because loadData, started from
        // initViews, branches on netCommonAddress.
        Bundle args = getArguments();
        if (args != null) {
            netCommonAddress = args.getBoolean("netCommonAddress", false);
            emptyToProvince = args.getBoolean("isCommonEmptyToProvince", false);
            secondaryDestination = args.getBoolean("isSecondaryDestination", false);
        }

        initData();
        initViews(view);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes both displayNames and items, which buildDisplayNames keeps aligned.
        String selectedAddr = displayNames.get(position);
        adapter.setSelectedAddress(selectedAddr);
        adapter.notifyDataSetChanged();
        SelectCarContentItemBean selCont = items.get(position);
        applySourceAddress(selCont);
        // Page 3 with cleanDests true, requested only after the address has been stored in
        // addressBean.
        listener.onPageSwitch(3, true);
    }
}

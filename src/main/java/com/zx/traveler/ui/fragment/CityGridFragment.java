/*
 * Shows the cities of the province held in the shared CityAddressBean as a grid and records the
 * city the user taps. onCreateView reads the arguments, loads city and district groups from
 * CityDataDao through loadCityData, then builds the grid in initGrid; without arguments it returns
 * no view. A tap stores the city's id and name in the bean and sets the county to that city's
 * district named by R.string.whole. It then asks the host activity, which must implement
 * OnAddressTabListener, to switch to tab 3.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.zx.traveler.R;
import com.zx.traveler.adapter.AddressListAdapter;
import com.zx.traveler.bean.CityAddressBean;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.view.address.picker.CityCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityGridFragment extends Fragment implements OnItemClickListener {

	/**
	 * Cities grouped by parent key from SYS_CITY; loadCities looks them up by the province id as a
	 * string.
	 */
	private HashMap<String, List<CityInfo>> cityMap;
	/**
	 * Districts grouped by parent key from SYS_DISTRICT; onItemClick looks up a city's districts
	 * by the city id as a string.
	 */
	private HashMap<String, List<CityInfo>> districtMap;
	/**
	 * Grid rows; the position passed to onItemClick indexes this list, so it must stay in the
	 * order the adapter shows.
	 */
	private ArrayList<String> cityNames;
	private GridView gridView;
	private AddressListAdapter gridAdapter;
	private CityCodeUtil pickerHelper;
	private OnAddressTabListener listener;
	/**
	 * Read from the isBankAddress argument; in this class it is only logged.
	 */
	private boolean isBankAddress;
	private CityDataDao cityDao;
	private CityAddressBean addressBean;

	public CityGridFragment() {

	}

	// 加载城市地址数据
	private void loadCityData() {
		cityDao = CityDataDao.getInstance(getActivity());
		pickerHelper = CityCodeUtil.getInstance();
		cityMap = cityDao.groupCitiesByParent("SYS_CITY");
		districtMap = cityDao.groupCitiesByParent("SYS_DISTRICT");
		
		int provinceId = addressBean.getProvinceId();
		// A province id of -1 means no province is chosen, which gives an empty grid instead of a
		// lookup.
		if(provinceId==-1){
			cityNames = new ArrayList<String>();
		}else{
			cityNames = pickerHelper.loadCities(cityMap, String.valueOf(provinceId));
		}
	}

	// 初始化网格适配器
	private void initGrid(View rootView) {
		gridView = (GridView) rootView.findViewById(R.id.gridView);
		// The bean's current city text is passed so the adapter can mark that city as selected.
		gridAdapter = new AddressListAdapter(getActivity(), cityNames, addressBean.getCityText(), gridView, false);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnAddressTabListener; otherwise attaching fails with a
		// ClassCastException.
		try {
			listener = (OnAddressTabListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;
		rootView = inflater.inflate(R.layout.activity_address_gridview, container, false);
		Bundle bundle = getArguments();
		
		// The bean is fetched once and kept; every change made in onItemClick goes to that
		// instance.
		if (addressBean == null) {
			addressBean = CityAddressBean.getInstance();
		}
		
		// Data and grid are set up only when arguments exist; with none the method returns null,
		// so the fragment has no view.
		if (bundle != null) {
			isBankAddress = bundle.getBoolean("isBankAddress", false);
			AppLog.error("CityAddressPageFragment", "IS_BANK_ADDRESS：" + isBankAddress);
			loadCityData();
			initGrid(rootView);
		} else {
			rootView = null;
		}
		return rootView;
	}

	

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		String cityName = cityNames.get(position);
		// The tapped name is resolved through CityCodeUtil's name-to-id map; Integer.valueOf below
		// throws if the name has no entry there.
		String id = pickerHelper.getCityNameToIdMap().get(cityName);
		gridAdapter.setSelectedAddress(cityName);
		gridAdapter.notifyDataSetChanged();
		addressBean.setCityId(Integer.valueOf(id));
		addressBean.setCityText(cityName);
		// The first district whose name equals R.string.whole becomes the county id; if none
		// matches, the old county id stays while the county text is still set to that string.
		for (CityInfo city : districtMap.get(String.valueOf(addressBean.getCityId()))) {
			if (city.getName().equals(AppUtil2.getString2(R.string.whole))) {
				addressBean.setCountyId(Integer.parseInt(city.getId()));
				break;
			}
		}
		addressBean.setCountyText(AppUtil2.getString2(R.string.whole));
		listener.switchTab(3);
		AppLog.error("CityAddressPageFragment", "isBankAddress:" + isBankAddress);
	}

}

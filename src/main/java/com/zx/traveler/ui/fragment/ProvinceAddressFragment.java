/*
 * Province grid for address selection. onCreateView reads two flags from the arguments. loadData
 * then pulls the province names, a name-to-id map and the city and district groups from
 * CityDataDao, and the grid shows the names. A tap writes the chosen province into the
 * CityAddressBean instance with city and county set to the whole entry, or clears the bean for the
 * nation-wide entry, and then reports to the host activity through AddressSelectionListener.
 * onAttach requires the activity to implement that listener.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zx.traveler.R;
import com.zx.traveler.adapter.AddressListAdapter;
import com.zx.traveler.bean.CityAddressBean;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 描述 ：省份选择界面
 */
public class ProvinceAddressFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private boolean isBankAddress, isSecondaryDestination;
	private CityAddressBean addressBean;
	private HashMap<String, String> provinceIds;
	/**
	 * City lists keyed by parent province id as a string; districtMap is grouped the same way,
	 * keyed by city id.
	 */
	private HashMap<String, List<CityInfo>> cityMap;
	private HashMap<String, List<CityInfo>> districtMap;
	private GridView gridView;
	private AddressListAdapter adapter;
	private AddressSelectionListener listener;
	private ArrayList<String> provinces;
	private CityDataDao addressDao;

	/**
	 * 方法的作用 加载地址和地址Id
	 */
	private void loadData() {
		addressDao = CityDataDao.getInstance(getActivity());
		provinceIds = addressDao.getNameToIdMap("SYS_PROVINCE");
		cityMap = addressDao.groupCitiesByParent("SYS_CITY");
		districtMap = addressDao.groupCitiesByParent("SYS_DISTRICT");
		// The flag is true only when both isBankAddress and isSecondaryDestination are false.
		provinces = addressDao.getProvinceNames(!isBankAddress
				& !isSecondaryDestination);
		AppLog.error("ProvinceAddressPageFragment", "province_list:"
				+ (provinces == null));
	}

	/**
	 * 方法的作用 初始化页面组件
	 *
	 * @param view
	 */
	private void initGridView(View view) {
		gridView = (GridView) view.findViewById(R.id.gridView);
		adapter = new AddressListAdapter(getActivity(), provinces,
				addressBean.getProvinceText(), gridView, false);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			listener = (AddressSelectionListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(
					activity.toString()
							+ "must implement OnArticleSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_address_gridview,
				container, false);
		Bundle args = getArguments();
		// The bean instance is fetched once, and item clicks then edit it in place.
		if (addressBean == null) {
			addressBean = CityAddressBean.getInstance();
		}
		if (args != null) {

			isBankAddress = args.getBoolean("isBankAddress", false);
			isSecondaryDestination = args.getBoolean("isSecondaryDestination",
					false);
			loadData();
			initGridView(view);
		} else {
			// Without arguments nothing is loaded and no view is returned, so no grid appears.
			view = null;
		}

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		String text = provinces.get(position);
		adapter.setSelectedAddress(text);
		adapter.notifyDataSetChanged();
		if (!text.equals(AppUtil2.getString2(R.string.whole_nation))) {

			addressBean.setProvinceText(text);
			// The province name must be in provinceIds and its id must have a city list, or the
			// lookups below throw.
			String proId = provinceIds.get(text);

			addressBean.setProvinceId(Integer.valueOf(proId));

			// If no city carries the whole name, cityId keeps its earlier value, and that value
			// then picks the district list.
			for (CityInfo info : cityMap.get(String.valueOf(proId))) {
				if (info.getName().equals(AppUtil2.getString2(R.string.whole))) {
					addressBean.setCityId(Integer.parseInt(info.getId()));
					break;
				}
			}

			for (CityInfo info : districtMap.get(String.valueOf(addressBean
					.getCityId()))) {
				if (info.getName().equals(AppUtil2.getString2(R.string.whole))) {
					addressBean.setCountyId(Integer.parseInt(info.getId()));
					break;

				}
			}

			addressBean.setCityText(AppUtil2.getString2(R.string.whole));
			addressBean.setCountyText(AppUtil2.getString2(R.string.whole));
		} else {
			addressBean.clearBean();
			addressBean.setProvinceText(text);
		}
		// Tab type 2 is reported enabled for any province and disabled for the nation-wide entry.
		listener.onTabChanged(
				2,
				!text.equals(AppUtil2.getString2(R.string.whole_nation)) ? true
						: false);
	}

}

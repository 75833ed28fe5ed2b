/*
 * Shows the counties of the city held in the shared CityAddressBean as a grid, and writes the
 * tapped county's id and name back into that bean. onCreateView loads the county names for the
 * bean's city id, giving none when the id is -1. It then builds the grid adapter with the bean's
 * current county text as the highlighted entry. A tap moves the highlight, updates the bean and
 * notifies the host activity through OnCountySelectedListener, which onAttach requires the
 * activity to implement.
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
import com.zx.traveler.view.address.picker.CityCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountyAddressFragment extends Fragment implements AdapterView.OnItemClickListener{
	private GridView gridView;
	private OnCountySelectedListener listener;
	
	private CityCodeUtil picker;
	private CityDataDao database;
	
	private ArrayList<String> countyNames;
	private HashMap<String, List<CityInfo>> countyMap;
	
	private CityAddressBean cityAddress;
	private AddressListAdapter countyAdapter;

	
	/**
	 * countyMap groups the district rows by parent; the picker then takes the names filed under
	 * the city's id, used as a string key.
	 */
	private void loadCounties(){
		database = CityDataDao.getInstance(getActivity());
		picker = CityCodeUtil.getInstance();
		
		countyMap = database.groupCitiesByParent("SYS_DISTRICT");
		
		int cityId = cityAddress.getCityId();
		
		AppLog.error("CountyAddressPageFragment", "cityId:" + cityId);
		// A city id of -1 yields an empty list, so the grid still builds, just with no entries.
		if(cityId==-1){
			countyNames = new ArrayList<String>();
		}else{
			countyNames = picker.loadCounties(countyMap, String.valueOf(cityId));
		}
		AppLog.error("CountyAddressPageFragment", "countyList:" + countyNames.toString()+",size:"+countyNames.size());
	}
	private void initGridView(View root){
		gridView = (GridView) root.findViewById(R.id.gridView);
		countyAdapter = new AddressListAdapter(getActivity(),countyNames, cityAddress.getCountyText(),gridView,false);
		gridView.setAdapter(countyAdapter);
		countyAdapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(this);
	}
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that container activity implement the callback interface
        try {
            // A host without the interface fails here, at attach time, rather than on the first
            // tap.
            listener = (OnCountySelectedListener)activity;
        }catch (Exception e) {
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.activity_address_gridview, container,false);
		// Only the first view creation fetches the shared instance; a later recreation keeps the
		// bean already held.
		if(cityAddress == null){
			cityAddress = CityAddressBean.getInstance();
		}
		
		loadCounties();
		initGridView(root);
		
		return root;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String countyName = countyNames.get(position);
		// The id comes from the picker's name-to-id map as a string. Integer.valueOf below throws
		// if the name has no entry or the text is not numeric.
		String countyId = picker.countyNameToId.get(countyName);
		
		countyAdapter.setSelectedAddress(countyName);
		countyAdapter.notifyDataSetChanged();
		
		cityAddress.setCountyId(Integer.valueOf(countyId));
		cityAddress.setCountyText(countyName);
		
		// The bean is updated before the callback, so the host sees the new county when it handles
		// the event.
		listener.onCountySelected();
	}
}

/*
 * Lists nearby places from either PoiInfo search results or distribution-station beans, depending
 * on which constructor ran. Each bind copies the row's name, address, phone and coordinates into
 * adapter fields and fills the name, address and distance views from them. When extras are shown,
 * it also attaches navigate and call buttons. NavigateClickListener and CallClickListener read
 * those same adapter fields. navigateTo launches navigation from MapViewActivity's current
 * location, and NavigationStartListener opens the guidance screen.
 */
package com.zx.traveler.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.zx.traveler.R;
import com.zx.traveler.bean.DistributionStationContentBean;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.GeoUtil;

import java.util.List;

public class NearbyPoiAdapter extends BaseAdapter {
    Activity activity;
    private List<PoiInfo> poiInfos;
    private List<DistributionStationContentBean> stations;
    /**
     * These fields hold the current row's values, shared with the click listeners. Between taps
     * they reflect whichever row was bound last. A latitude or longitude of 0.0 marks missing
     * coordinates.
     */
    String poiPhone = "";
    double latitude = 0.0d;
    double longitude = 0.0d;
    /**
     * showExtras toggles the divider and the button panel. useStations chooses which list getCount
     * and getView read.
     */
    private boolean showExtras;
    private boolean useStations;
    private String poiName = "";
    String poiAddress = "";

    /**
     * useStations keeps its default of false here, so only poiInfos is read.
     */
    public NearbyPoiAdapter(Activity activity, List<PoiInfo> list, boolean show) {
        this.activity = activity;
        this.poiInfos = list;
        this.showExtras = show;
    }

    /**
     * poiInfos stays null here, so useStations must be true. Otherwise getCount and getView would
     * read poiInfos.
     */
    public NearbyPoiAdapter(Activity a, List<DistributionStationContentBean> s, boolean show, boolean useStations) {
        this.activity = a;
        this.stations = s;
        this.showExtras = show;
        this.useStations = useStations;
    }

    /**
     * A missing location, or one whose latitude and longitude both equal Double.MIN_VALUE, counts
     * as unknown and only shows a toast. Otherwise the start and end points are built in BD09_MC
     * coordinates. The start is labelled with SysStaticDataService.currentAddress and the end with
     * pointName.
     */
    final void navigateTo(double dLongitude, double dLatitude, String pointName) {
        if (MapViewActivity.currentLocation == null || (MapViewActivity.currentLocation.getLatitude() == Double.MIN_VALUE && MapViewActivity.currentLocation.getLongitude() == Double.MIN_VALUE)) {
            AppUtil2.showToast("未获取到位置信息", this.activity);
        } else {
            BaiduNaviManager.getInstance().launchNavigator(this.activity, new BNaviPoint(MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude(), SysStaticDataService.currentAddress, BNaviPoint.CoordinateType.BD09_MC), new BNaviPoint(dLongitude, dLatitude, pointName, BNaviPoint.CoordinateType.BD09_MC), 2, true, 1, new NavigationStartListener(this));
        }
    }

    /**
     * Writes one row's values back into the shared fields. The button wrappers call this just
     * before the delegated listener reads those fields.
     */
    private void setRow(String name, String address, String phone, double lat, double lng) {
        this.poiName = name;
        this.poiAddress = address;
        this.poiPhone = phone;
        this.latitude = lat;
        this.longitude = lng;
    }

    public int getCount() {
        return this.useStations ? this.stations.size() : this.poiInfos.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        NearbyViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (NearbyViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.nearby_map_listitem, null);
            viewHolder = new NearbyViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.distanceTV);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.addressTV);
            viewHolder.divider = convertView.findViewById(R.id.lineView);
            viewHolder.extraLayout = (LinearLayout) convertView.findViewById(R.id.extraLL);
            viewHolder.navigationLayout = (LinearLayout) convertView.findViewById(R.id.navigationLL);
            viewHolder.phoneLayout = (LinearLayout) convertView.findViewById(R.id.phoneLL);
            viewHolder.listItemLayout = (LinearLayout) convertView.findViewById(R.id.listItemLL);
            convertView.setTag(viewHolder);
        }
        String eandw;
        String nands;
        if (this.useStations) {
            DistributionStationContentBean sccb = this.stations.get(i);
            eandw = sccb.getEandw();
            nands = sccb.getNands();
            this.poiName = sccb.getCenterName();
            this.poiAddress = sccb.getAddr();
            this.poiPhone = sccb.billId;
            // Empty coordinate strings mean no position. Zeros are stored, which
            // NavigateClickListener treats as missing, and the distance view is hidden.
            if ("".equals(nands) || "".equals(eandw)) {
                this.latitude = 0.0d;
                this.longitude = 0.0d;
                viewHolder.distanceView.setVisibility(View.GONE);
            } else {
                // nands becomes the latitude and eandw the longitude. A non-empty string that is
                // not a number makes Double.valueOf throw a NumberFormatException.
                this.latitude = Double.valueOf(nands).doubleValue();
                this.longitude = Double.valueOf(eandw).doubleValue();
                // Unlike navigateTo, this reads MapViewActivity.currentLocation with no null
                // check, so a location must exist before rows with coordinates are bound.
                viewHolder.distanceView.setText(GeoUtil.formatDistanceEn(this.longitude, this.latitude, MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude()));
            }
        } else {
            AppLog.error("AddressDetailListAdapter", "poiInfos:" + this.poiInfos.size());
            PoiInfo poiInfo = this.poiInfos.get(i);
            AppLog.error("AddressDetailListAdapter", "poiInfo.location:" + poiInfo.location);
            this.poiName = poiInfo.name;
            this.poiAddress = poiInfo.address;
            this.poiPhone = poiInfo.phoneNum;
            if (poiInfo.location != null) {
                this.latitude = poiInfo.location.latitude;
                this.longitude = poiInfo.location.longitude;
                viewHolder.distanceView.setText(GeoUtil.formatDistanceEn(this.longitude, this.latitude, MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude()));
            } else {
                this.latitude = 0.0d;
                this.longitude = 0.0d;
                viewHolder.distanceView.setVisibility(View.GONE);
            }
        }
        // New listeners are created on every bind; each puts its row's values back into the
        // adapter's fields when clicked, before those fields are read.
        if (this.showExtras) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.extraLayout.setVisibility(View.VISIBLE);
            // For example, after rows 0 to 5 are bound the fields hold row 5's values. Tapping row
            // 2's call button first restores row 2's phone, so the dialog shows row 2's number and
            // not row 5's.
            final String rowName = this.poiName;
            final String rowAddress = this.poiAddress;
            final String rowPhone = this.poiPhone;
            final double rowLatitude = this.latitude;
            final double rowLongitude = this.longitude;
            final View.OnClickListener navigateListener = new NavigateClickListener(this);
            final View.OnClickListener callListener = new CallClickListener(this);
            viewHolder.navigationLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setRow(rowName, rowAddress, rowPhone, rowLatitude, rowLongitude);
                    navigateListener.onClick(v);
                }
            });
            viewHolder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setRow(rowName, rowAddress, rowPhone, rowLatitude, rowLongitude);
                    callListener.onClick(v);
                }
            });
        } else {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.extraLayout.setVisibility(View.GONE);
        }
        viewHolder.addressView.setText(this.poiAddress);
        // Names are numbered from 1, so position 0 shows "1." before the name.
        viewHolder.nameView.setText((i + 1) + "." + this.poiName);
        return convertView;
    }
}

// Stand-in for the Baidu map SDK's PoiSearch (not served by any registry). No place service: a nearby
// search answers with places around the given centre built from the keyword (one page of ten, spread
// within the radius); a blank keyword or a missing centre finds nothing. Results reach the listener
// on the main looper, as the SDK delivers them.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_CAPACITY = 10;
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed) {
            return false;
        }
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        LatLng centre = option.location;
        if (centre != null && keyword.length() > 0 && option.pageNum == 0) {
            int radius = option.radius > 0 ? Math.min(option.radius, 10000) : 1000;
            for (int i = 0; i < PAGE_CAPACITY; i++) {
                int distance = radius * (i + 1) / PAGE_CAPACITY;
                double bearing = Math.toRadians(i * 36.0);
                double dLat = distance * Math.cos(bearing) / 111320.0;
                double dLng = distance * Math.sin(bearing)
                        / (111320.0 * Math.cos(Math.toRadians(centre.latitude)));
                PoiInfo poi = new PoiInfo();
                poi.name = keyword + (i + 1);
                poi.address = keyword + "附近" + distance + "米";
                poi.location = new LatLng(centre.latitude + dLat, centre.longitude + dLng);
                found.add(poi);
            }
        }
        final PoiResult result = new PoiResult(found, option.pageNum);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

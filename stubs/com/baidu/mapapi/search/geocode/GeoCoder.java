// Stand-in for the Baidu map SDK's GeoCoder (not served by any registry). No geocoding service: a
// reverse geocode answers with the point asked about and an address made from it; a geocode answers
// the city/address with a point derived from that text (the same text always gives the same point,
// inside China). Results reach the listener on the main looper, as the SDK delivers them.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        String city = option.city == null ? "" : option.city.trim();
        String address = option.address == null ? "" : option.address.trim();
        LatLng location = null;
        if (address.length() > 0 || city.length() > 0) {
            String text = city + "|" + address;
            int h1 = text.hashCode() & 0x7fffffff;
            int h2 = new StringBuilder(text).reverse().toString().hashCode() & 0x7fffffff;
            location = new LatLng(22.0 + (h1 % 200000) / 10000.0, 100.0 + (h2 % 220000) / 10000.0);
        }
        final GeoCodeResult result = new GeoCodeResult(location);
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(result);
            }
        });
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng location = option.location;
        String address = location == null ? null : String.format(Locale.US, "位置(%.6f,%.6f)",
                location.latitude, location.longitude);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(location, address);
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    private boolean post(final Runnable delivery) {
        if (destroyed) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    delivery.run();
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

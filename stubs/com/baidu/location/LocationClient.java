// Stand-in for the Baidu location SDK's LocationClient (not served by any registry). There is no
// positioning: the client reports the position a run or test sets with setLocation (until then a
// location without a fix), to its registered listeners on the main looper when started and on each
// requestLocation.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static volatile BDLocation current = new BDLocation();
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option;
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    /** Sets the position every client reports from now on. */
    public static void setLocation(double latitude, double longitude, String city, String address) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setPlace(city, address);
        current = location;
    }

    /** The same with the province and district the fix reports. */
    public static void setLocation(double latitude, double longitude, String province, String city, String district,
            String address) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setPlace(city, address);
        location.setArea(province, district);
        current = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    /** 0 when a location will be reported, 1 when the client is not started (as the SDK answers). */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    private void report() {
        final BDLocation location = new BDLocation(current);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener listener : listeners) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }
}

// Stand-in for the Baidu navigation SDK's BaiduNaviManager (not served by any registry). The engine
// does not navigate: init reports success (and a passed key check), and launching the navigator hands
// the start and end points straight to the listener's navigator page, which shows a plain view.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public interface OnStartNavigationListener {
        void onJumpToNavigator(Bundle config);

        void onJumpToDownloader();
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public void initEngine(Activity activity, String sdcardRootPath,
            final BNaviEngineManager.NaviEngineInitListener initListener,
            final LBSAuthManagerListener authListener) {
        JarUtils.setContext(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (authListener != null) {
                    authListener.onAuthResult(0, "");
                }
                if (initListener != null) {
                    initListener.engineInitStart();
                    initListener.engineInitSuccess();
                }
            }
        });
    }

    public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int strategy,
            boolean realGps, int mode, final OnStartNavigationListener listener) {
        final Bundle config = new Bundle();
        config.putDouble("start_x", start.getLongitude());
        config.putDouble("start_y", start.getLatitude());
        config.putString("start_name", start.getName());
        config.putDouble("end_x", end.getLongitude());
        config.putDouble("end_y", end.getLatitude());
        config.putString("end_name", end.getName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onJumpToNavigator(config);
            }
        });
    }

    public MapGLSurfaceView createNMapView(Activity activity) {
        return new MapGLSurfaceView(activity);
    }

    public void destroyNMapView() {
    }

    public void dismissWaitProgressDialog() {
    }
}

// Stand-in for the Baidu navigation SDK's BNavigator (not served by any registry). The engine does not
// navigate: the navigator page is the plain map view with the project's guidance panels over it
// (subview.RouteGuideViews), starting reports the start to the listener, and back leaves the page (jump
// timing 1, as the SDK's quit does).
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.subview.RouteGuideViews;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BNavigator {
    private static BNavigator instance;
    private IBNavigatorListener listener;

    public static synchronized BNavigator getInstance() {
        if (instance == null) {
            instance = new BNavigator();
        }
        return instance;
    }

    public static synchronized void destory() {
        instance = null;
    }

    public View init(Activity activity, Bundle config, MapGLSurfaceView mapView) {
        JarUtils.setContext(activity);
        return RouteGuideViews.create(activity, config, mapView);
    }

    public void setListener(IBNavigatorListener listener) {
        this.listener = listener;
    }

    public void startNav() {
        if (listener != null) {
            listener.notifyStartNav();
        }
    }

    public void onBackPressed() {
        if (listener != null) {
            listener.onPageJump(1, null);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void pause() {
    }

    public void resume() {
    }
}

// Stand-in for the Baidu navigation SDK's route guide view controller (not served by any registry): it
// lays the project's own guidance panels (this package, src/main) over the navigator's map and fills them
// with the route the navigator was opened with (straight-line distance from start to end, 60 km/h).
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public final class RouteGuideViews {
    private RouteGuideViews() {
    }

    /** The navigator page: the map with the panels of layout "navi_guide_panels" over it. */
    public static View create(Activity activity, Bundle config, View mapView) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(mapView);
        int layout = activity.getResources().getIdentifier("navi_guide_panels", "layout", activity.getPackageName());
        if (layout == 0) {
            return root;
        }
        View panels = LayoutInflater.from(activity).inflate(layout, root, false);
        root.addView(panels);
        GuideCallback callback = new GuideCallback() {
        };
        RouteGuideSubview guide = new RouteGuideSubview(activity, panels, callback);
        NextRoadView nextRoad = new NextRoadView(activity, panels, callback);
        ViewGroup searchContainer = (ViewGroup) panels.findViewById(
                activity.getResources().getIdentifier("route_search_container", "id", activity.getPackageName()));
        new RouteSearchPanel(activity, searchContainer, callback);
        guide.show();
        nextRoad.show();
        if (config != null) {
            Bundle route = new Bundle();
            int total = (int) DistanceUtil.getDistance(new LatLng(config.getDouble("start_y"), config.getDouble("start_x")),
                    new LatLng(config.getDouble("end_y"), config.getDouble("end_x")));
            route.putInt("remain_dist", total);
            route.putInt("start_dist", total);
            route.putInt("totaldist", total);
            route.putInt("totaltime", total * 60 / 1000);
            route.putString("road_name", config.getString("end_name"));
            nextRoad.applyInitialData(route);
        }
        return root;
    }
}

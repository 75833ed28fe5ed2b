// Stand-in for the Baidu map SDK's MapStatusUpdate (not served by any registry): a change of centre
// and/or zoom level, kept within the SDK's zoom range 3..19.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = (Float.isNaN(zoom) ? current.zoom : zoom) + zoomBy;
        return new MapStatus(newTarget, Math.max(3f, Math.min(19f, newZoom)));
    }
}

// Stand-in for the Baidu navigation SDK's SearchPoi (not served by any registry): a POI found.
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class SearchPoi {
    public String mName;
    public GeoPoint mViewPoint = new GeoPoint();
}

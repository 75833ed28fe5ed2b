// Stand-in for the Baidu navigation SDK's SearchCircle (not served by any registry): centre and radius.
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class SearchCircle {
    public GeoPoint mCenter;
    public int mRadius;

    public SearchCircle(GeoPoint center, int radius) {
        mCenter = center;
        mRadius = radius;
    }

    @Override
    public String toString() {
        return "SearchCircle{center=" + mCenter + ", radius=" + mRadius + "}";
    }
}

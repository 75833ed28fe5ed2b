// Stand-in for the Baidu navigation SDK's NaviDataEngine (not served by any registry): holds the
// search model by name.
package com.baidu.navisdk.model;

public class NaviDataEngine {
    private static final NaviDataEngine INSTANCE = new NaviDataEngine();
    private final PoiSearchModel poiSearchModel = new PoiSearchModel();

    public static NaviDataEngine getInstance() {
        return INSTANCE;
    }

    public Object getModel(String name) {
        return "PoiSearchModel".equals(name) ? poiSearchModel : null;
    }
}

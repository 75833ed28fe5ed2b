// Stand-in for the Baidu navigation SDK's BNaviEngineManager (not served by any registry).
package com.baidu.navisdk;

public class BNaviEngineManager {

    public interface NaviEngineInitListener {
        void engineInitStart();

        void engineInitSuccess();

        void engineInitFail();
    }
}

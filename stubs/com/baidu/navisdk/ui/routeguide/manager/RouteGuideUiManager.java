// Stand-in for the Baidu navigation SDK's RouteGuideUiManager (not served by any registry): no
// guidance screen, so its timer, loading indicator and states do nothing.
package com.baidu.navisdk.ui.routeguide.manager;

public class RouteGuideUiManager {
    private static final RouteGuideUiManager INSTANCE = new RouteGuideUiManager();

    public static RouteGuideUiManager getInstance() {
        return INSTANCE;
    }

    public void startTimer(int millis) {
    }

    public void resetTimer() {
    }

    public void showLoading(String text) {
    }

    public void hideLoading() {
    }

    public void exitSearchState() {
    }

    public void restoreGuideState() {
    }
}

// Stand-in for the Baidu navigation SDK's BaseGuideView (not served by any registry): base of the
// guidance panels, holding the owner's callback.
package com.baidu.navisdk.ui.routeguide.subview;

public class BaseGuideView {
    protected GuideCallback guideCallback;
    protected GuideCallback callback;

    protected void show() {
    }

    protected void hide() {
    }
}

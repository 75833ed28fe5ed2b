// Stand-in for the Baidu navigation SDK's GuideCallback (not served by any registry): what a guidance
// panel reports to its owner.
package com.baidu.navisdk.ui.routeguide.subview;

public interface GuideCallback {
}

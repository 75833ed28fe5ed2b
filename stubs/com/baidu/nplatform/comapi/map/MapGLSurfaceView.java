// Stand-in for the Baidu navigation platform's map view (not served by any registry): a plain view,
// no renderer.
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class MapGLSurfaceView extends View {

    public MapGLSurfaceView(Context context) {
        super(context);
    }
}

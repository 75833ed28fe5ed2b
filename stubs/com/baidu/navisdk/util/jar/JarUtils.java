// Stand-in for the Baidu navigation SDK's JarUtils (not served by any registry): the SDK's panels load
// their art and layouts through it; here they come from the app's own resources.
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class JarUtils {
    private static Context context;

    /** Called by the navigation stand-ins with the screen that starts the engine. */
    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Resources getResources() {
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public static Animation loadAnimation(Context ctx, int id) {
        return AnimationUtils.loadAnimation(ctx, id);
    }

    public static View inflate(Activity activity, int layoutId, ViewGroup root) {
        return activity.getLayoutInflater().inflate(layoutId, root);
    }
}

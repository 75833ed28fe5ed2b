package com.zx.traveler.util;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtils {

	/** dp值换算为px（四舍五入） */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}

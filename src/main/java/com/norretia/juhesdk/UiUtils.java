/*
 * Converts a dp value to pixels using the screen density.
 */
package com.norretia.juhesdk;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class UiUtils {

	private UiUtils() {
	}

	/**
	 * dp 换算成像素（四舍五入）。
	 */
	public static int dip2px(Context context, int dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
		// 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dpValue * scale + 0.5f);
	}
}

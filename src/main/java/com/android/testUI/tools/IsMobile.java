/*
 * Accepts exactly 11 digits starting 1 then 3-9; null is rejected.
 */
package com.android.testUI.tools;

/**
 * 手机号码校验：中国大陆 11 位手机号
 */
public class IsMobile {

	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
	}
}

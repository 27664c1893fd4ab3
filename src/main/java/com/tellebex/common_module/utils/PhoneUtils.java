package com.tellebex.common_module.utils;

public class PhoneUtils {

	/**
	 * 检测手机号码 是否合法
	 * @param  mobiles
	 * @return
	 */
	public static boolean checkPhoneNumber(String mobiles) {
		return CheckUtils.checkMobile(mobiles);
	}

	/**
	 * 手机号码中的四位，替换为****
	 * @param mobiles 输入手机号码
	 * @return
	 */
	public static String hideMobile(String mobiles) {
		// Hides characters 4 to 7, e.g. "13812345678" becomes "138****5678"; strings of 7 or fewer
		// characters are returned unchanged.
		if (mobiles != null && mobiles.length() > 7) {
			return mobiles.substring(0, 3) + "****" + mobiles.substring(7);
		}
		return mobiles;
	}
}

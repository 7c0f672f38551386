package com.bridetra.platform.single.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 根据 SIM 卡判断运营商
 */
public class OperatorUtil {

	public enum Operator {
		ChinaMobile, ChinaUnicom, ChinaTelcom, Unknown
	}

	public static Operator getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			return Operator.ChinaMobile;
		} else if ("46001".equals(operator) || "46006".equals(operator)) {
			return Operator.ChinaUnicom;
		} else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
			return Operator.ChinaTelcom;
		}
		return Operator.Unknown;
	}
}

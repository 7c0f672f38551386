package com.bridetra.platform.single.setting;

/**
 * SDK 运行时设置
 */
public class DKSingleSDKSettings {
	/** 0 横屏，1 竖屏 */
	public static int SCREEN_ORIENT = 1;
	/** 手机运营商网络代码 */
	public static String PHONE_MNC = "";
	public static boolean MOBILE_MM_INIT_IS_OK = false;
	public static boolean GAMEBASE_SDK_INIT_IS_OK = false;
}

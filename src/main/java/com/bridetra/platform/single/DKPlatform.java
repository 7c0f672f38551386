package com.bridetra.platform.single;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.mobstat.StatService;
import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.config.ConfigManager;
import com.bridetra.platform.single.config.PriceConfig;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.core.SdkManager;
import com.bridetra.platform.single.core.SdkSettings;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.DKCMMMData;
import com.bridetra.platform.single.item.DKCMMdoData;
import com.bridetra.platform.single.item.DKCMYBKData;
import com.bridetra.platform.single.item.DKCpWoStoreData;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.bridetra.platform.single.net.HttpCallback;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.pay.CmgbPayManager;
import com.bridetra.platform.single.pay.MmPurchaseController;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.protocol.result.ConfigResult;
import com.bridetra.platform.single.protocol.result.PayChannelResult;
import com.bridetra.platform.single.protocol.result.PayToolsResult;
import com.bridetra.platform.single.protocol.result.PropsResult;
import com.bridetra.platform.single.setting.DKSingleSDKSettings;
import com.bridetra.platform.single.util.DeviceUtil;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度单机 SDK 的入口
 */
public class DKPlatform {

	private static final String SDK_SERVER = "http://sdk.example/standalone/";

	private static DKPlatform instance;

	private final Logger logger = Logger.getLogger(DKPlatform.class.getSimpleName());

	private DKCMMMData mmData;
	private DKCMGBData gbData;
	private DKCpWoStoreData woData;

	public static synchronized DKPlatform getInstance() {
		if (instance == null) {
			instance = new DKPlatform();
		}
		return instance;
	}

	public void invokeBDInitApplication(Application application) {
		SdkManager.getInstance().setContext(application);
		DeviceUtil.appContext = application;
		BDGameSDK.init(application);
	}

	/**
	 * 初始化：保存游戏的设置，初始化基地和 MM 计费，向服务端取支付配置
	 */
	public void init(Activity activity, boolean isLandscape, DKPlatformSettings.SdkMode sdkMode, DKCMMMData mmData,
			DKCMGBData gbData, DKCpWoStoreData woData, IDKSDKCallBack callback) {
		SdkManager.getInstance().setContext(activity);
		DeviceUtil.appContext = activity.getApplicationContext();
		DKSingleSDKSettings.SCREEN_ORIENT = isLandscape ? 0 : 1;
		DKSingleSDKSettings.PHONE_MNC = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.getSimOperator();
		this.mmData = mmData;
		this.gbData = gbData;
		this.woData = woData;
		if (mmData != null) {
			MmPurchaseController.getInstance().init(activity, mmData.getMMid(), mmData.getMMkey());
		}
		if (gbData != null) {
			CmgbPayManager.getInstance(activity).initSdk();
		}

		String params = OrderSigner.getInstance().getConfigParams();
		HttpClient.getInstance().post(SDK_SERVER + "getPayTools", 147, params, configCallback);
		HttpClient.getInstance().post(SDK_SERVER + "getPayLimit", 144, params, configCallback);
		HttpClient.getInstance().post(SDK_SERVER + "getConfig", 145, params, configCallback);
		HttpClient.getInstance().post(SDK_SERVER + "getProps", 142, params, configCallback);
		callback.onResponse(functionCode(5001).toString());
	}

	/**
	 * 服务端的支付配置保存到支付代码读取的地方
	 */
	private final HttpCallback configCallback = new HttpCallback() {
		@Override
		public void onResponse(int reqcode, BaseResult response, int resultcode) {
			if (resultcode != 0) {
				logger.debug("config " + reqcode + " error " + resultcode + " " + response.getErrorMsg());
				return;
			}
			Context context = SdkManager.getInstance().getContext();
			if (reqcode == 147) {
				PriceConfig.getInstance(context).save((PayToolsResult) response);
			} else if (reqcode == 144) {
				PriceConfig.getInstance(context).savePayOrder(((PayChannelResult) response).getPayOrder());
			} else if (reqcode == 145) {
				ConfigManager.getInstance(context).save((ConfigResult) response);
				SdkSettings.getInstance().setReportEnabled(((ConfigResult) response).isReportEnabled());
			} else if (reqcode == 142) {
				ConfigManager.getInstance(context).setProps(((PropsResult) response).getProps());
			}
		}

		@Override
		public void onFailed(int reqcode, int resultcode, int httpStatusCode, String errorMsg) {
			logger.debug("config " + reqcode + " failed " + httpStatusCode + " " + errorMsg);
		}

		@Override
		public void onProgress(long total, long current, int reqcode) {
		}

		@Override
		public void onCancel(HttpError cancelError, int reqcode) {
		}
	};

	/**
	 * 百度账号初始化；已登录的账号直接回调登录成功
	 */
	public void invokeBDInit(Activity activity, IDKSDKCallBack listener) {
		BDGameSDK.init(activity);
		if (BDGameSDK.isLogined()) {
			loginResult(listener, 7000).onResult(BDGameSDK.RESULT_OK, BDGameSDK.getLoginUid());
		}
	}

	public void invokeBDLogin(Activity activity, IDKSDKCallBack listener) {
		BDGameSDK.login(activity, loginResult(listener, 7000));
	}

	public void invokeBDChangeAccount(Activity activity, IDKSDKCallBack listener) {
		BDGameSDK.changeAccount(activity, loginResult(listener, 7007));
	}

	private BDGameSDK.ResultListener loginResult(final IDKSDKCallBack listener, final int successCode) {
		return new BDGameSDK.ResultListener() {
			@Override
			public void onResult(int code, String uid) {
				JSONObject json = functionCode(code == BDGameSDK.RESULT_OK ? successCode : 7001);
				try {
					json.put("bd_uid", uid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listener.onResponse(json.toString());
			}
		};
	}

	public void invokePayCenterActivity(Activity activity, GamePropsInfo propsInfo, DKCMMdoData mdoData,
			DKCMMMData mmData, DKCMGBData gbData, DKCpWoStoreData woData, DKCMYBKData ybkData,
			IDKSDKCallBack callback) {
		SdkContext.getInstance().getPayManager().setPayData(activity, propsInfo, mdoData,
				mmData != null ? mmData : this.mmData, gbData != null ? gbData : this.gbData,
				woData != null ? woData : this.woData, ybkData);
		SdkContext.getInstance().getPayManager().getPayRouter().startRecharge(0, callback);
	}

	/**
	 * 补单：查询最近一笔订单的结果
	 */
	public void invokeSupplementDKOrderStatus(Activity activity, IDKSDKCallBack callback) {
		PreferenceUtil prefs = PreferenceUtil.getInstance(activity);
		JSONObject json = functionCode(prefs.getBoolean("last_order_success") ? 2010 : 2011);
		try {
			json.put("bd_order_id", prefs.getString("last_order_id"));
			json.put("bd_order_pay_channel", prefs.getString("last_order_channel"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onResponse(json.toString());
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
		BDGameSDK.initAds(activity, gameResult(callback));
	}

	public void bdgamePause(Activity activity, IDKSDKCallBack callback) {
		BDGameSDK.pause(activity, gameResult(callback));
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
		BDGameSDK.exit(activity, gameResult(callback));
	}

	private BDGameSDK.ResultListener gameResult(final IDKSDKCallBack callback) {
		return new BDGameSDK.ResultListener() {
			@Override
			public void onResult(int code, String data) {
				callback.onResponse(functionCode(code).toString());
			}
		};
	}

	public void resumeBaiduMobileStatistic(Activity activity) {
		StatService.onResume(activity);
	}

	public void pauseBaiduMobileStatistic(Activity activity) {
		StatService.onPause(activity);
	}

	private static JSONObject functionCode(int code) {
		JSONObject json = new JSONObject();
		try {
			json.put("function_code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}

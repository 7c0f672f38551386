/*
 * Turns the JSON text of server responses into result objects for the SDK, with one parse method
 * per kind of response. Each method builds a BaseResult subclass from errorcode and errormsg,
 * usually accept_time, and then a payload that many of them read only when errorcode is 0. The
 * methods differ in how they handle bad input: some catch everything and return a partly filled
 * object or null, some set error code 3000 on failure, and the rest declare JSONException and
 * leave it to the caller. Two paths reach outside the JSON: the update parsers query the
 * PackageManager through the SdkManager context, and parseLogo stores the logo through saveLogo
 * into DeviceUtil storage. Apart from its logger, the class keeps no instance state, so the
 * methods can be called in any order.
 */
package com.bridetra.platform.single.parser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.bridetra.platform.single.bdpass.QuickPlayResult;
import com.bridetra.platform.single.config.PayChannels;
import com.bridetra.platform.single.core.SdkManager;
import com.bridetra.platform.single.gameplus.model.GamePlusItem;
import com.bridetra.platform.single.gameplus.model.GamePlusResult;
import com.bridetra.platform.single.protocol.result.AccountInfoResult;
import com.bridetra.platform.single.protocol.result.AppUpdateResult;
import com.bridetra.platform.single.protocol.result.BankCardResult;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.protocol.result.BindListResult;
import com.bridetra.platform.single.protocol.result.BindResult;
import com.bridetra.platform.single.protocol.result.ChannelInfoResult;
import com.bridetra.platform.single.protocol.result.ConfigResult;
import com.bridetra.platform.single.protocol.result.LotteryChancesResult;
import com.bridetra.platform.single.protocol.result.LotteryDrawResult;
import com.bridetra.platform.single.protocol.result.LotteryResult;
import com.bridetra.platform.single.protocol.result.MainPageResult;
import com.bridetra.platform.single.protocol.result.OrderResponse;
import com.bridetra.platform.single.protocol.result.OrderResult;
import com.bridetra.platform.single.protocol.result.PayChannelResult;
import com.bridetra.platform.single.protocol.result.PayToolsResult;
import com.bridetra.platform.single.protocol.result.PaymentResult;
import com.bridetra.platform.single.protocol.result.PropsResult;
import com.bridetra.platform.single.protocol.result.SimpleResult;
import com.bridetra.platform.single.protocol.result.ThirdPayBenefitResult;
import com.bridetra.platform.single.protocol.result.WeixinPrePayResult;
import com.bridetra.platform.single.item.AdsData;
import com.bridetra.platform.single.item.AwardItem;
import com.bridetra.platform.single.item.BannerAd;
import com.bridetra.platform.single.item.BindCardItem;
import com.bridetra.platform.single.item.HistoryAward;
import com.bridetra.platform.single.item.InsertAd;
import com.bridetra.platform.single.item.LogoDownloadData;
import com.bridetra.platform.single.item.LogoInfo;
import com.bridetra.platform.single.item.LotteryAward;
import com.bridetra.platform.single.item.MainPageData;
import com.bridetra.platform.single.item.MainPageGame;
import com.bridetra.platform.single.item.NativeAdItem;
import com.bridetra.platform.single.item.PropItem;
import com.bridetra.platform.single.item.RealNameAuthResult;
import com.bridetra.platform.single.item.RecommendGame;
import com.bridetra.platform.single.item.ThirdPayBenefit;
import com.bridetra.platform.single.item.UserFlagResult;
import com.bridetra.platform.single.item.VerifyOpenResult;
import com.bridetra.platform.single.setting.DKSingleSDKSettings;
import com.bridetra.platform.single.util.DKStringUtil;
import com.bridetra.platform.single.util.DeviceUtil;
import com.bridetra.platform.single.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {
	/**
	 * Log tag passed to android.util.Log when a prop without a channel is reported in parseProps.
	 */
	public static final String TAG = "JSONParser";
	/**
	 * Per-instance logger named after this class; several parse methods write the raw response
	 * body through it before parsing.
	 */
	private Logger logger = Logger.getLogger(JsonParser.class.getSimpleName());

	/**
	 * Stores the logo record under DeviceUtil.logoInfoKey and asks DeviceUtil to cache its image.
	 * This happens only when nothing is stored yet, or when the stored record has a non-null id
	 * that differs from the incoming one. For example, stored id "7" with incoming "7" does
	 * nothing, and incoming "8" overwrites the record and caches the new URL. A stored record
	 * whose id is null is left in place.
	 */
	private void saveLogo(LogoInfo logoinfo) {
		logger.debug("saveLogo logoinfo = " + logoinfo);
		if (logoinfo == null) {
			return;
		}

		String idinfile = null;
		// Reads the previously saved record through the shared application context; the cast
		// expects whatever is stored under this key to be a LogoInfo.
		LogoInfo infofile = (LogoInfo) DeviceUtil.readObject(
				DeviceUtil.appContext, DeviceUtil.logoInfoKey);
		// First save: the record is written and its image cached without comparing any ids.
		if (infofile == null) {
			DeviceUtil.saveObject(
					DeviceUtil.appContext,
					DeviceUtil.logoInfoKey,
					logoinfo);
			DeviceUtil.cacheLogo(DeviceUtil.appContext, logoinfo.getLogoUrl());
			return;
		}
		idinfile = infofile.getLogoId();
		logger.debug("saveLogo idinfile = " + idinfile);
		// A stored record with no id stops here, so neither the record nor the cached image
		// changes.
		if (idinfile == null) {
			return;
		}
		// Matching ids mean the stored record and cached image already belong to this logo, so the
		// write and the download are both skipped.
		if (idinfile.equals(logoinfo.getLogoId()) == true) {
			return;
		}
		DeviceUtil.saveObject(
				DeviceUtil.appContext,
				DeviceUtil.logoInfoKey,
				logoinfo);
		DeviceUtil.cacheLogo(DeviceUtil.appContext, logoinfo.getLogoUrl());
	}

	/**
	 * Builds a GamePlusResult from a game list response. The result object is created before
	 * parsing, so malformed JSON still returns an empty, non-null result. Only JSONException is
	 * caught: if tag is missing or is not a decimal integer, Integer.valueOf throws
	 * NumberFormatException out of this method.
	 */
	public BaseResult parseGameList(String dataString) {

		GamePlusResult itemResult = null;
		try {
			itemResult = new GamePlusResult();
			JSONObject root = new JSONObject(dataString);
			// optInt and optString give 0 and an empty string for absent keys, so the error fields
			// never fail here.
			int code = root.optInt("errorcode");
			String msg = root.optString("errormsg");
			int tag = Integer.valueOf(root.optString("tag"));
			itemResult.setTag(tag);

			itemResult.setErrorCode(code);
			itemResult.setErrorMsg(msg);

			// A non-zero code, or a missing games array, returns only the tag and error fields and
			// leaves the game list unset.
			if (code != 0 || !root.has("games")) {
				return itemResult;
			}

			JSONArray gameJsonArray = root.getJSONArray("games");
			List<GamePlusItem> gameItems = new ArrayList<GamePlusItem>();
			// Each entry must be an object. Otherwise getJSONObject throws, the catch below
			// returns the result, and setGames is never reached, so no games are kept at all.
			for (int i = 0; i < gameJsonArray.length(); i++) {
				JSONObject gameJson = gameJsonArray.getJSONObject(i);
				GamePlusItem gamePlusItem = new GamePlusItem();
				String gid = gameJson.optString("gid");
				String gicon = gameJson.optString("gicon");
				String gname = gameJson.optString("gname");
				String pkgname = gameJson.optString("pkgname");
				String pkgsize = gameJson.optString("pkgsize");
				String dlurl = gameJson.optString("dlurl");
				String version = gameJson.optString("version");
				String versioncode = gameJson.optString("versioncode");
				String bgurl = gameJson.optString("bgurl");
				String promotion = gameJson.optString("promotion");
				// These three flags are ints; an absent or non-numeric value reads as 0.
				int autoinstall = gameJson.optInt("autoinstall");
				int replaceOther = gameJson.optInt("replace_other");
				int iscellularable = gameJson.optInt("iscellularable");
				String pushicon = gameJson.optString("pushicon");
				String pushbg = gameJson.optString("pushbg");

				gamePlusItem.setGameId(gid);
				gamePlusItem.setGameName(gname);
				gamePlusItem.setIconUrl(gicon);

				gamePlusItem.setPackageName(pkgname);
				gamePlusItem.setPackageSize(pkgsize);
				gamePlusItem.setDownloadUrl(dlurl);
				gamePlusItem.setVersion(version);
				// versioncode 为空时默认为 0
				if (DKStringUtil.isEmpty(versioncode)) {
					gamePlusItem.setVersionCode("0");
				} else {
					gamePlusItem.setVersionCode(versioncode);
				}

				gamePlusItem.setBackgroundUrl(bgurl);
				gamePlusItem.setPromotion(promotion);

				gamePlusItem.setAutoInstall(autoinstall);
				gamePlusItem.setReplaceOther(replaceOther);
				gamePlusItem.setCellularEnabled(iscellularable);

				gamePlusItem.setPushIcon(pushicon);
				gamePlusItem.setPushBackground(pushbg);

				gameItems.add(gamePlusItem);
			}
			// The list is attached only after every entry has parsed, so callers see either all
			// the games or none of them.
			itemResult.setGames(gameItems);
			return itemResult;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return itemResult;
	}

	/**
	 * 解析 updateresults 升级列表
	 */
	public BaseResult parseUpdateResults(String jsonData) {
		// result stays null when the body is not valid JSON, because it is created only after the
		// JSONObject is built. Any later failure returns the partly filled object, since every
		// Exception is caught below.
		AppUpdateResult result = null;
		try {
			JSONObject contentMap = new JSONObject(jsonData);
			// 构造对象
			result = new AppUpdateResult();
			// errorcode and errormsg are required here. If either is absent, getInt or getString
			// throws and the method returns an object with no fields set.
			int errorCode = contentMap.getInt("errorcode");
			String errorMsg = contentMap.getString("errormsg");
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
			if (contentMap.has("accept_time")) {
				String stime = contentMap.getString("accept_time");
				result.setAcceptTime(stime);
			}

			// optString turns a nested array into its text, which JSONArray then parses again.
			// When the key is absent the text is empty, the JSONArray constructor throws, and no
			// update items are added.
			String updates = contentMap.optString("updateresults");

			JSONArray array = new JSONArray(updates);
			// Reading installed packages needs the SDK context, so SdkManager must already hold
			// one when this runs.
			Context mContext = SdkManager.getInstance().getContext();
			PackageManager pm = mContext.getPackageManager();
			for (int i = 0; i < array.length(); ++i) {
				// The cast requires each entry to be an object; any other entry throws
				// ClassCastException, which ends the loop and keeps only the items gathered before
				// it.
				JSONObject tmp = (JSONObject) array.get(i);

				// UpdateItem is an inner class, so every item is created through this result
				// instance.
				AppUpdateResult.UpdateItem curItem = result.new UpdateItem();
				curItem.packageName = tmp.optString("pkgname");

				curItem.gameId = tmp.optString("gameid");

				curItem.packageSize = tmp.optString("pkgsize");

				curItem.version = tmp.optString("version");

				curItem.downloadUrl = tmp.optString("downloadurl");

				curItem.iconUrl = tmp.optString("iconurl");

				curItem.updateTip = tmp.optString("updatetip");

				// Only packages installed on this device are kept. NameNotFoundException drops the
				// entry, and an item is added to updateItems only after both its label and its
				// installed version name have been read.
				try {
					ApplicationInfo ai = pm.getApplicationInfo(curItem.packageName, 0);
					curItem.appLabel = pm.getApplicationLabel(ai);

					PackageInfo pi = pm.getPackageInfo(curItem.packageName, 0);
					curItem.installedVersionName = pi.versionName;
					result.updateItems.add(curItem);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 解析 packages 已安装包列表
	 */
	public BaseResult parseUpdatePackages(String jsonData) {
		// Handles errors the same way as parseUpdateResults: it returns null only when the JSON
		// itself cannot be parsed, and otherwise a result that may be partly filled.
		AppUpdateResult result = null;
		try {
			JSONObject contentMap = new JSONObject(jsonData);
			// 构造对象
			result = new AppUpdateResult();
			int errorCode = contentMap.getInt("errorcode");
			String errorMsg = contentMap.getString("errormsg");
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
			if (contentMap.has("accept_time")) {
				String stime = contentMap.getString("accept_time");
				result.setAcceptTime(stime);
			}

			// Here the array holds plain package-name strings, not objects; each string is looked
			// up on the device.
			String updates = contentMap.optString("packages");

			JSONArray array = new JSONArray(updates);
			Context mContext = SdkManager.getInstance().getContext();
			PackageManager pm = mContext.getPackageManager();
			for (int i = 0; i < array.length(); ++i) {
				String pkgname = array.getString(i);

				AppUpdateResult.UpdateItem curItem = result.new UpdateItem();
				curItem.packageName = pkgname;
				try {
					// The icon lookup comes first, so a package that is not installed fails here
					// and is skipped before any other field is set.
					curItem.icon = pm.getApplicationIcon(curItem.packageName);

					ApplicationInfo ai = pm.getApplicationInfo(curItem.packageName, 0);
					curItem.appLabel = pm.getApplicationLabel(ai);
					PackageInfo pi = pm.getPackageInfo(curItem.packageName, 0);
					curItem.installedVersionName = pi.versionName;
					// The installed version code is kept as text, for example 42 becomes "42".
					curItem.installedVersionCode = String.valueOf(pi.versionCode);
					// This response carries only package names, so the server-side version code is
					// set to null explicitly.
					curItem.serverVersionCode = null;
					result.updateItems.add(curItem);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public BaseResult parseQuickPlay(String jsonData) {
		// Returns null if the JSON cannot be parsed. If errorcode or errormsg is missing, it
		// returns the new object with nothing set. The three account fields use optString, so
		// absent keys become empty strings instead of failures.
		QuickPlayResult result = null;
		try {
			logger.debug("parseQuickPlay resData");
			JSONObject contentMap = new JSONObject(jsonData);
			logger.debug("parseQuickPlay");
			// 构造对象
			result = new QuickPlayResult();
			int errorCode = contentMap.getInt("errorcode");
			String errorMsg = contentMap.getString("errormsg");
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
			// accept_time is optional here; when it is present, getString reads it as text.
			if (contentMap.has("accept_time")) {
				String stime = contentMap.getString("accept_time");
				result.setAcceptTime(stime);
			}

			String bduserid = contentMap.optString("bduserid");

			String bdptoken = contentMap.optString("bdptoken");

			String username = contentMap.optString("username");

			result.setBdUserId(bduserid);
			result.setBdPToken(bdptoken);
			result.setUserName(username);

			logger.debug("parseQuickPlay end");
		} catch (Exception e) {
			logger.debug("parseQuickPlay Exception");
			e.printStackTrace();
		}
		return result;
	}

	public BaseResult parseWeixinPrePay(String jsonData) {
		// Unlike parseVerifyOpen and the methods like it, null or empty input returns a new blank
		// result object instead of null.
		WeixinPrePayResult result = new WeixinPrePayResult();
		logger.debug("服务端返回的数据 tag170 CiticWeixinprePayInfoResult " + jsonData);
		if (TextUtils.isEmpty(jsonData)) {
			return result;
		}
		try {
			JSONObject contentMap = new JSONObject(jsonData);
			int errorCode = contentMap.optInt("errorcode");
			String errorMsg = contentMap.optString("errormsg");
			// Every read uses the opt forms, so once the JSON has parsed nothing here throws.
			// Missing keys give 0 or empty strings, and accept_time is recorded even for error
			// responses.
			String stime = contentMap.optString("accept_time");
			result.setAcceptTime(stime);
			// The payment parameters are copied only on success; on an error response this method
			// leaves them unset.
			if (errorCode == 0) {
				String appId = contentMap.optString("appid");
				String partnerid = contentMap.optString("partnerid");
				String prepayid = contentMap.optString("prepayid");
				String noncestr = contentMap.optString("noncestr");
				String packageinfo = contentMap.optString("package_ext");
				String sign = contentMap.optString("sign");
				String timestamp = contentMap.optString("timestamp");

				result.setAppId(appId);
				result.setPartnerId(partnerid);
				result.setPrepayId(prepayid);
				result.setNonceStr(noncestr);
				result.setPackageExt(packageinfo);
				result.setSign(sign);
				result.setTimestamp(timestamp);


			}
			// Error fields are set last, after the payload. Malformed JSON reaches the catch
			// before this point and leaves them unset.
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public BaseResult parseVerifyOpen(String jsonData) {
		logger.debug("xxxx服务端返回的数据 tag154 VerifyOpenInfoResult " + jsonData);
		// Null or empty input and input that is not JSON both give null; any other input gives a
		// non-null result.
		VerifyOpenResult result = null;
		if (TextUtils.isEmpty(jsonData)) {
			return result;
		}
		try {
			JSONObject contentMap = new JSONObject(jsonData);
			result = new VerifyOpenResult();
			int errorCode = contentMap.optInt("errorcode");
			String errorMsg = contentMap.optString("errormsg");
			String stime = contentMap.optString("accept_time");
			result.setAcceptTime(stime);
			if (errorCode == 0) {
				// Each verification flag is an int; a missing flag reads as 0.
				int isneedverify = contentMap.optInt("isNeedVerify");
				int isSingleVerify = contentMap.optInt("isSingleVerify");
				int isForceVerify = contentMap.optInt("isForceVerify");
				int isLoginVerify = contentMap.optInt("isLoginVerify");
				result.setNeedVerify(isneedverify);
				result.setSingleVerify(isSingleVerify);
				result.setForceVerify(isForceVerify);
				result.setLoginVerify(isLoginVerify);
			}
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public BaseResult parseUserFlagChange(String jsonData) {
		logger.debug("xxxx服务端返回的数据 tag155 UserflagChangeResult " + jsonData);
		// Same contract as parseVerifyOpen: null for empty or unparsable input, and a single bduid
		// field read only on success.
		UserFlagResult result = null;
		if (TextUtils.isEmpty(jsonData)) {
			return result;
		}
		try {
			JSONObject contentMap = new JSONObject(jsonData);
			result = new UserFlagResult();
			int errorCode = contentMap.optInt("errorcode");
			String errorMsg = contentMap.optString("errormsg");
			String stime = contentMap.optString("accept_time");
			result.setAcceptTime(stime);
			if (errorCode == 0) {
				String bduid = contentMap.optString("bduid");
				result.setBdUid(bduid);
			}
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public BaseResult parseRealNameAuth(String jsonData) {
		logger.debug("xxxx服务端返回的数据 tag156 UserflagChangeResult " + jsonData);
		// Same null contract as parseVerifyOpen. The eight payload fields, including flag-like
		// ones such as IsRealNameAuth, are all kept as strings, and absent keys become empty
		// strings.
		RealNameAuthResult result = null;
		if (TextUtils.isEmpty(jsonData)) {
			return result;
		}
		try {
			JSONObject contentMap = new JSONObject(jsonData);
			result = new RealNameAuthResult();
			int errorCode = contentMap.optInt("errorcode");
			String errorMsg = contentMap.optString("errormsg");
			String stime = contentMap.optString("accept_time");
			result.setAcceptTime(stime);
			if (errorCode == 0) {
				String isRealNameAuth = contentMap.optString("IsRealNameAuth");
				String userIDCard = contentMap.optString("userIDCard");
				String userPhoneNum = contentMap.optString("userPhoneNum");
				String userRealName = contentMap.optString("userRealName");
				String certificationType = contentMap.optString("certificationType");
				String IsEnterCashier = contentMap.optString("IsEnterCashier");
				String comment = contentMap.optString("comment");
				String title = contentMap.optString("title");
				result.setIsRealNameAuth(isRealNameAuth);
				result.setUserIdCard(userIDCard);
				result.setUserPhoneNum(userPhoneNum);
				result.setUserRealName(userRealName);
				result.setCertificationType(certificationType);
				result.setIsEnterCashier(IsEnterCashier);
				result.setComment(comment);
				result.setTitle(title);
			}
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ConfigResult receives the whole parsed object, and the error fields are then set on top with
	 * opt reads, so a missing errorcode gives 0. Invalid JSON throws JSONException to the caller.
	 */
	public BaseResult parseConfig(String configInfo) throws JSONException {
		logger.debug("tag145 json is = " + configInfo);
		JSONObject configJson = new JSONObject(configInfo);
		ConfigResult result = new ConfigResult(configJson);
		int code = configJson.optInt("errorcode");
		String msg = configJson.optString("errormsg");
		result.setErrorCode(code);
		result.setErrorMsg(msg);
		return result;
	}

	/**
	 * Drops any text around the outermost JSON object before parsing. For example,
	 * cb({"errorcode":0,"errormsg":"ok"}); is cut to the substring from the first '{' through the
	 * last '}'. The input must contain both braces: without '{', indexOf gives -1 and substring
	 * throws StringIndexOutOfBoundsException. Unlike parseConfig, errorcode and errormsg are
	 * required.
	 */
	public BaseResult parseWrappedResult(String jsonStr) throws JSONException {
		String validJson = jsonStr.substring(jsonStr.indexOf("{"),
				jsonStr.lastIndexOf("}") + 1);
		// The trimmed object goes to ConfigResult whole, so it sees every key, not only the error
		// fields.
		JSONObject contentMap = new JSONObject(validJson);
		ConfigResult configResult = new ConfigResult(contentMap);
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		configResult.setErrorCode(errorCode);
		configResult.setErrorMsg(errorMsg);
		return configResult;
	}

	/**
	 * tag is parsed outside the try, so a missing tag throws JSONException and a non-numeric one
	 * throws NumberFormatException to the caller. Inside the try, any failure sets error code 3000
	 * and order status 2. Because the error fields are set after the success block, a success
	 * response that lacks accept_time or orderstatus ends with code 3000 and no message.
	 */
	public BaseResult parseOrderStatus(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		OrderResponse result = new OrderResponse();
		// getString accepts a numeric tag too, for example 12 is read as "12", before it is parsed
		// to an int.
		String tag = contentMap.getString("tag");
		result.setTag(Integer.parseInt(tag));
		try {
			int errorCode = contentMap.getInt("errorcode");
			String errorMsg = contentMap.getString("errormsg");
			if (errorCode == 0) {
				String stime = contentMap.getString("accept_time");
				int orderStatus = contentMap.getInt("orderstatus");
				result.setAcceptTime(stime);
				result.setOrderStatus(orderStatus);
			}
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
		} catch (Exception e) {
			// Code 3000 with status 2 is the fallback this class uses for order responses it
			// cannot read; parseOrder and parseOrderWithPrice use the same pair.
			result.setErrorCode(3000);
			result.setOrderStatus(2);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Works like parseOrder, but also reads an optional order price. The error fields are set
	 * before the payload, so when a read fails the catch replaces only the code with 3000, and the
	 * server's errormsg stays.
	 */
	public BaseResult parseOrderWithPrice(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		OrderResult result = new OrderResult();
		String tag = contentMap.getString("tag");
		result.setTag(Integer.parseInt(tag));
		try {
			int errorCode = contentMap.getInt("errorcode");
			String errorMsg = contentMap.getString("errormsg");
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
			if (errorCode == 0) {
				String stime = contentMap.getString("accept_time");
				int orderStatus = contentMap.getInt("orderstatus");
				String orderId = contentMap.getString("orderid");
				result.setAcceptTime(stime);
				result.setOrderId(orderId);
				result.setOrderStatus(orderStatus);
				// orderprice is optional. When present it must be readable as an int; otherwise
				// getInt throws and the whole result falls back to code 3000 and status 2.
				if (contentMap.has("orderprice")) {
					int orderprice = contentMap.getInt("orderprice");
					result.setOrderPrice(orderprice);
				}
			}
		} catch (Exception e) {
			result.setErrorCode(3000);
			result.setOrderStatus(2);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * tag handling matches parseOrderStatus. For example, a body with tag "12", errorcode 0,
	 * accept_time, orderstatus 1 and orderid gives tag 12, code 0 and all three payload fields.
	 * Without orderid, getString throws before any payload setter runs, and the result gets code
	 * 3000 and status 2 while keeping the server's errormsg.
	 */
	public BaseResult parseOrder(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		OrderResult result = new OrderResult();
		String tag = contentMap.getString("tag");
		result.setTag(Integer.parseInt(tag));
		try {
			int errorCode = contentMap.getInt("errorcode");
			String errorMsg = contentMap.getString("errormsg");
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
			if (errorCode == 0) {
				String stime = contentMap.getString("accept_time");
				int orderStatus = contentMap.getInt("orderstatus");
				String orderId = contentMap.getString("orderid");
				result.setAcceptTime(stime);
				result.setOrderId(orderId);
				result.setOrderStatus(orderStatus);
			}
		} catch (Exception e) {
			result.setErrorCode(3000);
			result.setOrderStatus(2);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Passes no exceptions to the caller: the JSON parse is inside the try, and any failure sets
	 * error code 3000 on the result while keeping whatever error fields were already set. On
	 * success accept_time is required, and the game list comes from main_page_data.
	 */
	public BaseResult parseMainPage(String jsonData) {
		logger.debug("-response data tag 46 is = " + jsonData);
		MainPageResult result = new MainPageResult();
		MainPageData mainPageData = new MainPageData();
		try {
			JSONObject jsonMap = new JSONObject(jsonData);
			int errorCode = jsonMap.optInt("errorcode");
			String errorMsg = jsonMap.optString("errormsg");
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
			// Page data is attached only on success; an error response returns just the code and
			// message.
			if (errorCode == 0) {
				String accept_time = jsonMap.getString("accept_time");
				result.setAcceptTime(accept_time);
				int mainPageType = jsonMap.optInt("main_page_type");
				mainPageData.setMainPageType(mainPageType);
				List<MainPageGame> mainPageData_list = new ArrayList<MainPageGame>();
				JSONArray games = jsonMap.optJSONArray("main_page_data");
				// A missing main_page_data array is logged, and the page data still receives an
				// empty game list.
				if (games != null) {
					int len = games.length();
					for (int i = 0; i < len; i++) {
						MainPageGame page_game = new MainPageGame();
						// optJSONObject gives null for an entry that is not an object. The reads
						// below then throw, and the whole response ends as error 3000 without page
						// data.
						JSONObject game = games.optJSONObject(i);
						String game_id = game.optString("game_id");

						String game_name = game.optString("game_name");
						String game_icon_url = game.optString("game_icon_url");
						String game_download_url = game.optString("game_download_url");
						String apk_name = game.optString("apk_name");
						String apk_size = game.optString("apk_size");
						String packagename = game.optString("packagename");
						// The version code is read twice, as an int from vercode and as text from
						// strvercode, and the two are stored separately.
						int vercode = game.optInt("vercode");
						String strvercode = game.optString("strvercode");
						String downloaded = game.optString("downloaded");

						int hdown_flag = game.optInt("hdown_flag");
						String hdown_apkname = game.optString("hdown_apkname");

						page_game.setGameId(game_id);
						page_game.setGameName(game_name);
						page_game.setIconUrl(game_icon_url);
						page_game.setDownloadUrl(game_download_url);
						page_game.setApkName(apk_name);
						page_game.setApkSize(apk_size);
						page_game.setPackageName(packagename);
						page_game.setVersionCode(vercode);
						page_game.setVersionCodeString(strvercode);
						page_game.setDownloaded(downloaded);
						page_game.setHdownFlag(hdown_flag);
						page_game.setHdownApkName(hdown_apkname);
						mainPageData_list.add(page_game);
					}
				} else {

					logger.debug("-json exception :tag 46 main page data is null");
				}
				// The list is set even when it is empty, so successful page data never lacks a
				// game list.
				mainPageData.setGames(mainPageData_list);
				result.setMainPageData(mainPageData);
			}
		} catch (Exception e) {
			result.setErrorCode(3000);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses the combined main-page and exit-page response. The JSON parse sits outside the try,
	 * so malformed input throws JSONException to the caller; after that, every failure becomes
	 * error code 3000. On success it also requires downshowflag and the objects exit_page_data,
	 * ads_data and an_data. If any of them is missing the read fails, the catch sets 3000, and the
	 * page data is never attached, because setMainPageData runs last.
	 */
	public BaseResult parseMainPageWithExit(String jsonData) throws JSONException {
		JSONObject jsonMap = new JSONObject(jsonData);
		logger.debug("-response data tag 45 is == " + jsonData);
		MainPageResult result = new MainPageResult();
		MainPageData mainPageData = new MainPageData();
		try {
			int errorCode = jsonMap.optInt("errorcode");
			String errorMsg = jsonMap.optString("errormsg");
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
			if (errorCode == 0) {
				// Unlike parseMainPage, accept_time is read with optString here, so its absence
				// does not fail the response.
				String accept_time = jsonMap.optString("accept_time");
				result.setAcceptTime(accept_time);

				int mainPageType = jsonMap.optInt("main_page_type");
				int luckflag = jsonMap.optInt("luck_flag");
				String seckill_url = jsonMap.optString("seckill_url");
				String sutpurl = jsonMap.optString("su_three_pageurl");
				int mSuspensionIconMode = jsonMap.optInt("suspension_icon_mode");
				String mUserIp = jsonMap.optString("userip");

				mainPageData.setMainPageType(mainPageType);
				mainPageData.setLuckFlag(luckflag);
				mainPageData.setSeckillUrl(seckill_url);
				mainPageData.setSuThreePageUrl(sutpurl);
				mainPageData.setSuspensionIconMode(mSuspensionIconMode);
				mainPageData.setUserIp(mUserIp);

				List<MainPageGame> mainPageData_list = new ArrayList<MainPageGame>();
				JSONArray games = jsonMap.optJSONArray("main_page_data");
				// A missing main_page_data array counts as zero games, not as an error.
				int len = games == null ? 0 : games.length();
				for (int i = 0; i < len; i++) {
					MainPageGame page_game = new MainPageGame();
					// getJSONObject is used here, so an entry that is not an object throws
					// JSONException and the response becomes error 3000.
					JSONObject game = games.getJSONObject(i);
					String game_id = game.optString("game_id");

					String game_name = game.optString("game_name");
					String game_icon_url = game.optString("game_icon_url");
					String game_download_url = game.optString("game_download_url");
					String apk_name = game.optString("apk_name");
					String apk_size = game.optString("apk_size");
					String packagename = game.optString("packagename");
					int vercode = game.optInt("vercode");
					String downloaded = game.optString("downloaded");

					int hdown_flag = game.optInt("hdown_flag");
					String hdown_apkname = game.optString("hdown_apkname");
					String mDldesc = game.optString("dldesc");

					page_game.setGameId(game_id);
					page_game.setGameName(game_name);
					page_game.setIconUrl(game_icon_url);
					page_game.setDownloadUrl(game_download_url);
					page_game.setApkName(apk_name);
					page_game.setApkSize(apk_size);
					page_game.setPackageName(packagename);
					page_game.setVersionCode(vercode);
					page_game.setDownloaded(downloaded);
					page_game.setHdownFlag(hdown_flag);
					page_game.setHdownApkName(hdown_apkname);
					page_game.setDownloadDesc(mDldesc);
					mainPageData_list.add(page_game);
				}

				mainPageData.setGames(mainPageData_list);

				int mFlagShowExitData = jsonMap.optInt("flag_show_exit_data");
				mainPageData.setFlagShowExitData(mFlagShowExitData);
				// downshowflag is read with getInt, so it is required on success, while the flag
				// just before it defaults to 0.
				int exitDownShowFlag = jsonMap.getInt("downshowflag");
				mainPageData.setDownShowFlag(exitDownShowFlag);
				JSONObject exitPageJsonObject = jsonMap.optJSONObject("exit_page_data");

				// exit_page_data is dereferenced right away; when it is absent the null reference
				// throws and the outer catch sets 3000.
				int pointRecommendFlag = exitPageJsonObject.optInt("flag_point_recommend");
				String moreGameDownloadUrl = exitPageJsonObject.optString("more_game_url");
				int exitOpenType = exitPageJsonObject.optInt("open_type");
				mainPageData.setPointRecommendFlag(pointRecommendFlag);
				mainPageData.setMoreGameUrl(moreGameDownloadUrl);
				mainPageData.setOpenType(exitOpenType);

				JSONArray exitRecommendJsonArray = exitPageJsonObject
						.optJSONArray("games_point_recommend_list");

				// The recommended games are optional. Without the array the recommend list stays
				// unset rather than empty.
				if (exitRecommendJsonArray != null) {
					List<RecommendGame> recommendGameList = new ArrayList<RecommendGame>();
					int arraySize = exitRecommendJsonArray.length();
					for (int i = 0; i < arraySize; i++) {
						// Each recommend entry fills the same RecommendGame fields that
						// parseGameLotteryRecords fills from its own list.
						JSONObject recommendGameJsonObject = exitRecommendJsonArray
								.optJSONObject(i);
						RecommendGame recommendGame = new RecommendGame();
						recommendGame.setGameId(recommendGameJsonObject.optString("game_id"));
						recommendGame.setTitle(recommendGameJsonObject.optString("game_title"));
						recommendGame.setContent(recommendGameJsonObject.optString("game_content"));
						recommendGame.setImageUrl(recommendGameJsonObject.optString("game_img_url"));
						recommendGame.setDownloadUrl(recommendGameJsonObject
								.optString("game_download_url"));

						recommendGame.setStyleIndex(recommendGameJsonObject.optInt("style_index"));
						recommendGame.setApkName(recommendGameJsonObject.optString("apk_name"));
						recommendGame.setApkSize(recommendGameJsonObject.optString("apk_size"));
						recommendGame.setPackageName(recommendGameJsonObject.optString("packagename"));
						recommendGame.setVersionCode(recommendGameJsonObject.optInt("vercode"));

						recommendGame.setHdownFlag(recommendGameJsonObject.optInt("hdown_flag"));
						recommendGame.setHdownApkName(recommendGameJsonObject.optString("hdown_apkname"));

						String mDldesc = recommendGameJsonObject.optString("dldesc");
						recommendGame.setDownloadDesc(mDldesc);

						int downloadNum = recommendGameJsonObject.optInt("downloadNum");
						recommendGame.setDownloadNum(downloadNum);
						recommendGameList.add(recommendGame);
					}
					mainPageData.setRecommendGames(recommendGameList);
				}

				String hdown_url = jsonMap.optString("hdown_url");
				String hdown_gameid = jsonMap.optString("hdown_gameid");
				String hdown_pkname = jsonMap.optString("hdown_pkname");
				mainPageData.setHdownUrl(hdown_url);
				mainPageData.setHdownGameId(hdown_gameid);
				mainPageData.setHdownPackageName(hdown_pkname);

				String logo_id = jsonMap.optString("logo_id");
				String logo_url = jsonMap.optString("logo_url");
				if (logo_id != null && logo_url != null) {
					LogoInfo logoInfo = new LogoInfo(logo_id, logo_url);
					mainPageData.setLogoInfo(logoInfo);
				}

				AdsData adsData;
				List<BannerAd> bannerAdsList;
				List<InsertAd> insertAdsList;
				NativeAdItem nativeAd;

				JSONObject adsJson = jsonMap.optJSONObject("ads_data");
				// ads_data is dereferenced here, while an_data is first dereferenced only when the
				// native ad is built below.
				JSONArray bannerAds = adsJson.optJSONArray("bannerads");
				JSONArray insertAds = adsJson.optJSONArray("insertads");
				JSONObject an_data = jsonMap.optJSONObject("an_data");

				adsData = new AdsData();
				bannerAdsList = new ArrayList<BannerAd>();
				if (bannerAds != null) {
					// len is carried over from the games loop and reassigned before each ad loop,
					// so the counts never mix.
					len = bannerAds.length();
					for (int i = 0; i < len; i++) {
						JSONObject banner = bannerAds.getJSONObject(i);
						BannerAd mbanner = new BannerAd();

						int ban_style = banner.optInt("ban_style");
						int ban_time = banner.optInt("ban_time");
						String ban_icon = banner.optString("ban_icon");
						String ban_dl = banner.optString("ban_dl");
						String ban_gname = banner.optString("ban_gname");
						String ban_gid = banner.optString("ban_gid");
						String ban_apkname = banner.optString("ban_apkname");
						String ban_apksize = banner.optString("ban_apksize");

						int hdown_flag = banner.optInt("hdown_flag");
						String hdown_apkname = banner.optString("hdown_apkname");
						String mDldesc = banner.optString("dldesc");
						String packagename = banner.optString("packagename");

						// 抽奖
						int ban_lottery = banner.optInt("ban_lottery");

						String popularize_url = banner.optString("popularize_url");

						int open_type = banner.optInt("open_type");

						mbanner.setStyle(ban_style);
						mbanner.setTime(ban_time);
						mbanner.setIconUrl(ban_icon);
						mbanner.setDownloadUrl(ban_dl);
						mbanner.setGameName(ban_gname);
						mbanner.setGameId(ban_gid);
						mbanner.setApkName(ban_apkname);
						mbanner.setApkSize(ban_apksize);
						mbanner.setHdownFlag(hdown_flag);
						mbanner.setHdownApkName(hdown_apkname);
						mbanner.setDownloadDesc(mDldesc);
						mbanner.setPackageName(packagename);

						mbanner.setLottery(ban_lottery);
						mbanner.setPopularizeUrl(popularize_url);
						mbanner.setOpenType(open_type);
						bannerAdsList.add(mbanner);

					}
				}

				insertAdsList = new ArrayList<InsertAd>();
				if (insertAds != null) {
					len = insertAds.length();
					for (int i = 0; i < len; i++) {
						JSONObject insert = insertAds.getJSONObject(i);

						InsertAd insertad = new InsertAd();
						String adsid = insert.optString("adsid");
						String adsicon = insert.optString("adsicon");
						String adsdl = insert.optString("adsdl");
						String adsgname = insert.optString("adsgname");
						String adsgid = insert.optString("adsgid");
						String adsapkname = insert.optString("adsapkname");
						String adsapksize = insert.optString("adsapksize");

						int hdown_flag = insert.optInt("hdown_flag");
						String hdown_apkname = insert.optString("hdown_apkname");
						String mDldesc = insert.optString("dldesc");
						String packagename = insert.optString("packagename");

						// 抽奖
						int adslottery = insert.optInt("adslottery");

						String popularize_url = insert.optString("popularize_url");
						int open_type = insert.optInt("open_type");

						insertad.setAdsId(adsid);
						insertad.setIconUrl(adsicon);
						insertad.setDownloadUrl(adsdl);
						insertad.setGameName(adsgname);
						insertad.setGameId(adsgid);
						insertad.setApkName(adsapkname);
						insertad.setApkSize(adsapksize);
						insertad.setHdownFlag(hdown_flag);
						insertad.setHdownApkName(hdown_apkname);
						insertad.setDownloadDesc(mDldesc);
						insertad.setPackageName(packagename);

						insertad.setLottery(adslottery);
						insertad.setPopularizeUrl(popularize_url);
						insertad.setOpenType(open_type);

						// 对无H5链接以及app地址的行为进行过滤
						if (insertad.getResourceType() == 1) {
							// app 广告：下载地址为空串时丢弃
							if (insertad.getDownloadUrl() == null || !insertad.getDownloadUrl().equals("")) {
								insertAdsList.add(insertad);
							}
						} else if (insertad.getResourceType() != 2 || insertad.getPopularizeUrl() == null
								|| !insertad.getPopularizeUrl().equals("")) {
							// H5 广告：推广链接为空串时丢弃
							insertAdsList.add(insertad);
						}
					}
				}

				nativeAd = new NativeAdItem();
				// The native ad reads the same download, lottery and open-type keys as the banner
				// and insert ads, but with an_ prefixes on most of them.
				int an_type = an_data.optInt("an_type");
				String an_text = an_data.optString("an_text");
				String an_img = an_data.optString("an_img");
				String an_gid = an_data.optString("an_gid");
				String an_gname = an_data.optString("an_gname");
				String an_gdl = an_data.optString("an_gdl");
				String an_apkname = an_data.optString("an_apkname");
				String an_apksize = an_data.optString("an_apksize");

				int hdown_flag = an_data.optInt("hdown_flag");
				String hdown_apkname = an_data.optString("hdown_apkname");
				String mDldesc = an_data.optString("dldesc");
				String packagename = an_data.optString("packagename");

				// 抽奖
				int adslottery = an_data.optInt("an_lottery");
				int open_type = an_data.optInt("open_type");
				String popularize_url = an_data.optString("popularize_url");

				nativeAd.setType(an_type);
				nativeAd.setText(an_text);
				nativeAd.setImageUrl(an_img);
				nativeAd.setGameId(an_gid);
				nativeAd.setGameName(an_gname);
				nativeAd.setDownloadUrl(an_gdl);
				nativeAd.setApkName(an_apkname);
				nativeAd.setApkSize(an_apksize);
				nativeAd.setHdownFlag(hdown_flag);
				nativeAd.setHdownApkName(hdown_apkname);
				nativeAd.setDownloadDesc(mDldesc);
				nativeAd.setPackageName(packagename);

				// 抽奖
				nativeAd.setLottery(adslottery);
				nativeAd.setOpenType(open_type);
				nativeAd.setPopularizeUrl(popularize_url);

				// adstime comes from ads_data with optInt, so it is 0 when absent.
				adsData.setAdsTime(adsJson.optInt("adstime"));
				adsData.setBannerAds(bannerAdsList);
				adsData.setInsertAds(insertAdsList);
				mainPageData.setAdsData(adsData);
				mainPageData.setNativeAd(nativeAd);
				// Attaching the page data is the last step of the success path, so callers never
				// receive a partly built exit page.
				result.setMainPageData(mainPageData);
			}

		} catch (Exception e) {
			// Only the code is replaced. mainPageData may be half filled at this point, but it is
			// not attached.
			result.setErrorCode(3000);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * On success, every logo field and every field of logo_download_data is required. A missing
	 * one sets code 3000 and skips saveLogo, so a partly built logo is never stored. Malformed
	 * JSON throws to the caller, since the parse is outside the try.
	 */
	public BaseResult parseLogo(String jsonData) throws JSONException {
		JSONObject json = new JSONObject(jsonData);
		logger.debug("-response data tag 301 is == " + jsonData);
		LogoInfo result = new LogoInfo();
		LogoDownloadData data = new LogoDownloadData();
		try {
			// errorcode and errormsg are required even for failures; without them the catch leaves
			// code 3000 and no message.
			int errorCode = json.getInt("errorcode");
			String errorMsg = json.getString("errormsg");
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);

			if (errorCode == 0) {
				String accept_time = json.getString("accept_time");
				result.setAcceptTime(accept_time);
				result.setLogoId(json.getString("logo_id"));
				result.setLogoType(json.getInt("logo_type"));
				result.setLogoUrl(json.getString("logo_url"));
				result.setLogoTime(json.getString("logo_time"));
				// logo_download_data must be a nested object, and every key inside it, vercode
				// included as an int, must be present.
				JSONObject logo_download_data = json
						.getJSONObject("logo_download_data");
				data.setApkName(logo_download_data.getString("apk_name"));
				data.setDownloadDesc(logo_download_data.getString("dldesc"));
				data.setApkSize(logo_download_data.getString("apk_size"));
				data.setDownloadUrl(logo_download_data.getString("game_download_url"));
				data.setIconUrl(logo_download_data.getString("game_icon_url"));
				data.setGameId(logo_download_data.getString("game_id"));
				data.setGameName(logo_download_data.getString("game_name"));
				data.setPackageName(logo_download_data.getString("packagename"));

				data.setVersionCode(logo_download_data.getInt("vercode"));
				data.setDownloadDesc(logo_download_data.getString("dldesc"));
				result.setDownloadData(data);
				// Saving runs only after everything has parsed. The fully built LogoInfo goes to
				// saveLogo, which writes it only when its id differs from the stored one.
				saveLogo(result);
			}
		} catch (Exception e) {
			result.setErrorCode(3000);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads only the error fields, plus accept_time on success. Malformed JSON throws to the
	 * caller. A missing field inside the try sets 3000 and keeps any errormsg already read.
	 */
	public BaseResult parseSimpleResult(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		SimpleResult result = new SimpleResult();
		try {
			int errorCode = contentMap.getInt("errorcode");
			String errorMsg = contentMap.getString("errormsg");
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
			if (errorCode == 0) {
				String stime = contentMap.getString("accept_time");
				result.setAcceptTime(stime);
			}
		} catch (Exception e) {
			result.setErrorCode(3000);
			e.printStackTrace();
		}

		return result;
	}

	public BaseResult parsePayLimit(String paylimitInfo) {
		PayChannelResult result = null;
		// Returns null only when the input is exactly the empty string. Any other input yields a
		// result object; if parsing fails, the catch swallows the exception and the error fields
		// stay unset.
		logger.debug("服务端返回的数据 coco add tag 144 json parser = " + paylimitInfo);
		if ("".equals(paylimitInfo)) {
			return result;
		}
		result = new PayChannelResult();
		try {
			JSONObject jsonMap = new JSONObject(paylimitInfo);
			int errorCode = jsonMap.optInt("errorcode");
			String errorMsg = jsonMap.optString("errormsg");
			// All payload values use opt reads, so absent limits read as 0 and absent texts as
			// empty strings.
			if (errorCode == 0) {
				result.setMm(0);
				result.setMmDmax(0);
				result.setMm(jsonMap.optInt("mm"));
				result.setMmDmax(jsonMap.optInt("mm_dmax"));
				result.setGbSdk(jsonMap.optInt("gb_sdk"));
				result.setGbSdkDmax(jsonMap.optInt("gb_sdk_dmax"));
				// payorder and payorder_discount are kept as raw strings; this method does not
				// split or check them.
				result.setPayOrder(jsonMap.optString("payorder"));

				result.setYbkcmDmax(jsonMap.optInt("ybkcm_dmax"));
				result.setYbkcm(jsonMap.optInt("ybkcm"));
				result.setPayOrderDiscount(jsonMap.optString("payorder_discount"));

				result.setQuickPlayed(jsonMap.optInt("isquickpalyed"));

				result.setPayShow(jsonMap.optString("pay_show"));
				result.setPayShowSecond(jsonMap.optString("pay_show_second"));

			}
			// As in parseWeixinPrePay, the error fields are set after the payload, so an exception
			// before this point leaves them unset.
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Malformed JSON throws to the caller. On success, mdo, dmax, accept_time and the props array
	 * are required, and each prop needs propsid, price, code and dest. Any missing one sets 3000
	 * and leaves props unset, because setProps runs after the loop. The error fields are set after
	 * the payload, so such a failure also leaves errormsg unset.
	 */
	public BaseResult parseProps(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		PropsResult result = new PropsResult();
		try {
			int errorCode = contentMap.getInt("errorcode");
			String errorMsg = contentMap.getString("errormsg");
			if (errorCode == 0) {
				String stime = contentMap.getString("accept_time");
				result.setAcceptTime(stime);
				result.setMdo(contentMap.getInt("mdo"));
				result.setDmax(contentMap.getInt("dmax"));
				JSONArray propArray = contentMap.getJSONArray("props");
				// province is the only optional top-level payload field; it becomes an empty
				// string when absent.
				result.setProvince(contentMap.optString("province"));
				int len = propArray.length();
				ArrayList<PropItem> propList = new ArrayList<PropItem>();
				for (int i = 0; i < len; i++) {
					JSONObject prop = propArray.getJSONObject(i);
					String propsid = prop.getString("propsid");
					String price = prop.getString("price");
					// The preset survives only when the lookup below throws, which is the case for
					// a missing channel key.
					String channel = "mdo";
					try {
						channel = prop.getString("channel");
					} catch (JSONException e) {
						// 道具没有 channel 时使用 mdo
						Log.d(TAG, e.toString());
					}
					String code = prop.getString("code");
					String dest = prop.getString("dest");
					// A prop with an empty price is skipped instead of failing the response; for
					// example, prices "" and "2" keep only the second prop.
					if (!"".equals(price)) {
						// Each item also carries the value of DKSingleSDKSettings.PHONE_MNC, which
						// comes from settings rather than from the response.
						PropItem item = new PropItem(propsid, price,
								DKSingleSDKSettings.PHONE_MNC, channel, code, dest);
						propList.add(item);
					}
				}
				result.setProps(propList);
			}
			result.setErrorCode(errorCode);
			result.setErrorMsg(errorMsg);
		} catch (Exception e) {
			result.setErrorCode(3000);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Has no catch: errorcode, errormsg and accept_time are required, and any JSON failure goes to
	 * the caller. The four later fields are optional and stay unset when absent.
	 */
	public BaseResult parsePaymentResult(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		PaymentResult result = new PaymentResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.getString("accept_time"));

		if (contentMap.has("isneedverifycode")) {
			// getBoolean throws when the value cannot be read as a boolean, which fails the whole
			// call.
			result.setNeedVerifyCode(contentMap.getBoolean("isneedverifycode"));
		}
		if (contentMap.has("verifycode")) {
			result.setVerifyCode(contentMap.getString("verifycode"));
		}
		if (contentMap.has("paymentresult")) {
			result.setPaymentResult(contentMap.getString("paymentresult"));
		}
		if (contentMap.has("orderid")) {
			result.setOrderId(contentMap.getString("orderid"));
		}
		return result;
	}

	/**
	 * Builds the list of bound cards. The top-level error fields and accept_time are required, and
	 * any failure, including one inside an entry, throws to the caller with no partial list.
	 */
	public BaseResult parseBindList(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		BindListResult result = new BindListResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.getString("accept_time"));
		if (contentMap.has("bindlist")) {
			JSONArray bindArray = contentMap.getJSONArray("bindlist");
			List<BindCardItem> bindList = new ArrayList<BindCardItem>();
			JSONObject bindcontent = null;
			// 跳过与上一条 bindId 相同的重复记录
			String bindid = null;
			for (int i = 0; i < bindArray.length(); i++) {
				bindcontent = bindArray.getJSONObject(i);
				// Only adjacent duplicates are dropped: ids A, A, B, A give A, B, A. The first
				// entry is always kept, because bindid starts as null and equals(null) is false.
				if (bindcontent.getString("bindId").equals(bindid)){
					continue;
				}else{
					BindCardItem item = new BindCardItem();
					item.setBindId(bindcontent.getString("bindId"));
					bindid = item.getBindId();
					item.setCardLast(bindcontent.getString("cardLast"));
					item.setCardName(bindcontent.getString("cardName"));
	
					item.setPayType(bindcontent.getString("payType"));
					// cardType must be readable as an int, while the other card fields are kept as
					// strings.
					item.setCardType(bindcontent.getInt("cardType"));
	
					bindList.add(item);
				}
			}
			// The list is set only when bindlist is present, so an absent key leaves it unset and
			// an empty array sets an empty list.
			result.setBindList(bindList);
		}
		return result;
	}

	/**
	 * Every field is read with opt, so only malformed JSON throws. Absent card fields become empty
	 * strings, and an absent errorcode becomes 0, the value other methods treat as success.
	 */
	public BaseResult parseBankCard(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		BankCardResult result = new BankCardResult();
		int errorCode = contentMap.optInt("errorcode");
		String errorMsg = contentMap.optString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.optString("accept_time"));
		result.setBankName(contentMap.optString("bankname"));
		result.setCardNumber(contentMap.optString("cardnumber"));
		result.setCardType(contentMap.optString("cardtype"));
		result.setIsValid(contentMap.optString("isvalid"));
		return result;
	}

	/**
	 * All five fields are required even when errorcode reports a failure, bindid included; a
	 * missing one throws JSONException to the caller.
	 */
	public BaseResult parseBindResult(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		BindResult result = new BindResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.getString("accept_time"));
		result.setBindId(contentMap.getString("bindid"));
		return result;
	}

	/**
	 * Unlike parsePaymentResult, paymentresult is required here, along with the error fields and
	 * accept_time.
	 */
	public BaseResult parsePaymentStatus(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		PaymentResult result = new PaymentResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.getString("accept_time"));
		result.setPaymentResult(contentMap.getString("paymentresult"));
		return result;
	}

	/**
	 * The top-level error fields and accept_time are required. Every other key is read only when
	 * present, but a key that is present with the wrong type still throws to the caller.
	 */
	public BaseResult parseLotteryInfo(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		LotteryResult result = new LotteryResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.getString("accept_time"));
		if (contentMap.has("chosenitem")) {
			JSONArray chosenItemArray = contentMap.getJSONArray("chosenitem");
			ArrayList<AwardItem> itemList = new ArrayList<AwardItem>();
			// The list is attached before it is filled, and items are then appended through
			// getChosenItems instead of the local variable.
			result.setChosenItems(itemList);
			for (int i = 0; i < chosenItemArray.length(); i++) {
				AwardItem item = new AwardItem();
				JSONObject member = chosenItemArray.getJSONObject(i);
				if (member.has("type")) {
					item.setType(member.getInt("type"));
				}
				if (member.has("des")) {
					item.setDescription(member.getString("des"));
				}
				if (member.has("code")) {
					item.setCode(member.getString("code"));
				}
				result.getChosenItems().add(item);
			}
		}
		// awarditem is a single object, unlike the chosenitem array, but it uses the same type,
		// des and code keys.
		if (contentMap.has("awarditem")) {
			AwardItem item = new AwardItem();
			JSONObject member = contentMap.getJSONObject("awarditem");
			if (member.has("type")) {
				item.setType(member.getInt("type"));
			}
			if (member.has("des")) {
				item.setDescription(member.getString("des"));
			}
			if (member.has("code")) {
				item.setCode(member.getString("code"));
			}
			result.setAwardItem(item);
		}
		if (contentMap.has("stm")) {
			result.setStartTime(contentMap.getString("stm"));
		}
		if (contentMap.has("etm")) {
			result.setEndTime(contentMap.getString("etm"));
		}
		if (contentMap.has("toEndTime")) {
			// toEndTime is read as a long, while the start and end times stay strings.
			result.setToEndTime(contentMap.getLong("toEndTime"));
		}
		if (contentMap.has("confirmflag")) {
			result.setConfirmFlag(contentMap.getInt("confirmflag"));
		}
		if (contentMap.has("phone")) {
			result.setPhone(contentMap.getString("phone"));
		}
		if (contentMap.has("lottery_id")) {
			result.setLotteryId(contentMap.getInt("lottery_id"));
		}
		if (contentMap.has("chanceCount")) {
			result.setChanceCount(contentMap.getInt("chanceCount"));
		}
		return result;
	}

	/**
	 * result and resultAward are optional; inside resultAward each key is copied only when
	 * present, so a draw without an award leaves it unset.
	 */
	public BaseResult parseLotteryDraw(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		LotteryDrawResult result = new LotteryDrawResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.getString("accept_time"));
		if (contentMap.has("result")) {
			result.setResult(contentMap.getInt("result"));
		}
		if (contentMap.has("resultAward")) {
			LotteryAward award = new LotteryAward();
			JSONObject member = contentMap.getJSONObject("resultAward");
			if (member.has("baiduid")) {
				award.setBaiduId(member.getString("baiduid"));
			}
			if (member.has("phone")) {
				award.setPhone(member.getString("phone"));
			}
			if (member.has("desc1")) {
				award.setDesc1(member.getString("desc1"));
			}
			if (member.has("desc2")) {
				award.setDesc2(member.getString("desc2"));
			}
			if (member.has("desc3")) {
				award.setDesc3(member.getString("desc3"));
			}
			if (member.has("desc4")) {
				award.setDesc4(member.getString("desc4"));
			}
			if (member.has("desc5")) {
				award.setDesc5(member.getString("desc5"));
			}
			if (member.has("singleRecGame")) {
				award.setSingleRecGame(member.getString("singleRecGame"));
			}
			result.setResultAward(award);
		}
		return result;
	}

	/**
	 * Reads the same awarditem keys as parseLotteryInfo plus needVerifycode, and an optional
	 * lottery_id.
	 */
	public BaseResult parseLotteryAward(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		LotteryResult result = new LotteryResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.getString("accept_time"));
		if (contentMap.has("awarditem")) {
			AwardItem item = new AwardItem();
			JSONObject member = contentMap.getJSONObject("awarditem");
			if (member.has("type")) {
				item.setType(member.getInt("type"));
			}
			if (member.has("des")) {
				item.setDescription(member.getString("des"));
			}
			if (member.has("code")) {
				item.setCode(member.getString("code"));
			}
			if (member.has("needVerifycode")) {
				item.setNeedVerifyCode(member.getInt("needVerifycode"));
			}
			result.setAwardItem(item);
		}
		if (contentMap.has("lottery_id")) {
			result.setLotteryId(contentMap.getInt("lottery_id"));
		}
		return result;
	}

	/**
	 * The top-level error fields and accept_time are required. An empty chances or historyawards
	 * array leaves that list unset, and its setter is not called at all, the same as when the key
	 * is absent.
	 */
	public BaseResult parseLotteryChances(String jsonData)
			throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		LotteryChancesResult result = new LotteryChancesResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.getString("accept_time"));
		if (contentMap.has("phone")) {
			result.setPhone(contentMap.getString("phone"));
		}
		if (contentMap.has("total")) {
			result.setTotal(contentMap.getInt("total"));
		}
		if (contentMap.has("chances")) {
			JSONArray chancesArray = contentMap.getJSONArray("chances");

			if (chancesArray.length() != 0) {
				List<LotteryChancesResult.ChanceItem> itemList = new ArrayList<LotteryChancesResult.ChanceItem>();
				for (int i = 0; i < chancesArray.length(); i++) {
					JSONObject member = chancesArray.getJSONObject(i);
					LotteryChancesResult.ChanceItem item = new LotteryChancesResult.ChanceItem();
					// Chance fields are set directly on the item; absent ones keep whatever
					// ChanceItem starts with.
					if (member.has("id")) {
						item.id = member.getInt("id");
					}
					if (member.has("stm")) {
						item.startTime = member.getString("stm");
					}
					if (member.has("etm")) {
						item.endTime = member.getString("etm");
					}
					itemList.add(item);
				}
				result.setChances(itemList);
			}
		}
		if (contentMap.has("historyawards")) {
			JSONArray awardArray = contentMap.getJSONArray("historyawards");
			if (awardArray.length() != 0) {
				List<HistoryAward> histories = new ArrayList<HistoryAward>();
				for (int i = 0; i < awardArray.length(); i++) {
					HistoryAward history = new HistoryAward();
					JSONObject member = awardArray.getJSONObject(i);
					if (member.has("lottery_id")) {
						history.setLotteryId(member.getInt("lottery_id"));
					}
					if (member.has("lottery_name")) {
						history.setLotteryName(member.getString("lottery_name"));
					}
					if (member.has("des")) {
						history.setDescription(member.getString("des"));
					}
					if (member.has("code")) {
						history.setCode(member.getString("code"));
					}
					if (member.has("type")) {
						history.setType(member.getInt("type"));
					}
					if (member.has("result")) {
						history.setResult(member.getInt("result"));
					}
					if (member.has("date")) {
						history.setDate(member.getString("date"));
					}
					if (member.has("needVerifycode")) {
						history.setNeedVerifyCode(member.getInt("needVerifycode"));
					}
					// historyResultAward uses the same keys as resultAward in parseLotteryDraw and
					// fills a LotteryAward the same way.
					if (member.has("historyResultAward")) {
						JSONObject award = member
								.getJSONObject("historyResultAward");
						LotteryAward lotteryAward = new LotteryAward();
						if (award.has("baiduid")) {
							lotteryAward.setBaiduId(award.getString("baiduid"));
						}

						if (award.has("phone")) {
							lotteryAward.setPhone(award.getString("phone"));
						}

						if (award.has("desc1")) {
							lotteryAward.setDesc1(award.getString("desc1"));
						}
						if (award.has("desc2")) {
							lotteryAward.setDesc2(award.getString("desc2"));
						}
						if (award.has("desc3")) {
							lotteryAward.setDesc3(award.getString("desc3"));
						}
						if (award.has("desc4")) {
							lotteryAward.setDesc4(award.getString("desc4"));
						}
						if (award.has("desc5")) {
							lotteryAward.setDesc5(award.getString("desc5"));
						}
						if (award.has("singleRecGame")) {
							lotteryAward.setSingleRecGame(award.getString("singleRecGame"));
						}
						history.setResultAward(lotteryAward);
					}
					histories.add(history);
				}
				result.setHistoryAwards(histories);
			}
		}
		return result;
	}

	/**
	 * Reuses MainPageResult and MainPageData to carry only a recommend list taken from
	 * games_lottery_rec_list. The error fields and accept_time are required and throw to the
	 * caller.
	 */
	public BaseResult parseGameLotteryRecords(String jsonData)
			throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		MainPageResult result = new MainPageResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		result.setAcceptTime(contentMap.getString("accept_time"));

		MainPageData mainPageData = new MainPageData();
		JSONArray lotteryRecommendJsonArray = contentMap
				.optJSONArray("games_lottery_rec_list");
		if (lotteryRecommendJsonArray != null) {
			List<RecommendGame> recommendGameList = new ArrayList<RecommendGame>();
			int arraySize = lotteryRecommendJsonArray.length();
			for (int i = 0; i < arraySize; i++) {
				// optJSONObject gives null for an entry that is not an object; the reads below
				// then throw NullPointerException, which this method does not catch.
				JSONObject recommendGameJsonObject = lotteryRecommendJsonArray
						.optJSONObject(i);
				RecommendGame recommendGame = new RecommendGame();
				recommendGame.setGameId(recommendGameJsonObject.optString("game_id"));
				recommendGame.setTitle(recommendGameJsonObject.optString("game_title"));
				recommendGame.setContent(recommendGameJsonObject
						.optString("game_content"));
				recommendGame.setImageUrl(recommendGameJsonObject
						.optString("game_img_url"));
				recommendGame.setDownloadUrl(recommendGameJsonObject
						.optString("game_download_url"));
				recommendGame.setStyleIndex(recommendGameJsonObject.optInt("style_index"));
				recommendGame.setApkName(recommendGameJsonObject.optString("apk_name"));
				recommendGame.setApkSize(recommendGameJsonObject.optString("apk_size"));
				recommendGame.setPackageName(recommendGameJsonObject.optString("packagename"));
				recommendGame.setVersionCode(recommendGameJsonObject.optInt("vercode"));
				recommendGame.setHdownFlag(recommendGameJsonObject.optInt("hdown_flag"));
				recommendGame.setHdownApkName(recommendGameJsonObject
						.optString("hdown_apkname"));

				String mDldesc = recommendGameJsonObject.optString("dldesc");
				recommendGame.setDownloadDesc(mDldesc);

				int downloadNum = recommendGameJsonObject.optInt("downloadNum");
				recommendGame.setDownloadNum(downloadNum);

				recommendGameList.add(recommendGame);

			}
			mainPageData.setRecommendGames(recommendGameList);
			result.setMainPageData(mainPageData);
		} else {
			// Without the array the page data is set to null explicitly, while an empty array
			// gives page data with an empty list.
			result.setMainPageData(null);
		}
		return result;
	}

	public BaseResult parseThirdPayBenefit(String jsonData)
			throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		ThirdPayBenefitResult result = new ThirdPayBenefitResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);

		if (contentMap.has("accept_time"))
			result.setAcceptTime(contentMap.getString("accept_time"));
		// tag is required as an int, while accept_time is optional.
		result.setTag(contentMap.getInt("tag"));

		if (contentMap.has("thirdpay_benefit")) {
			JSONArray benefitArray = contentMap
					.getJSONArray("thirdpay_benefit");

			// Each benefit entry must be an object; its fields are copied only when present and
			// are all kept as strings.
			List<ThirdPayBenefit> itemList = new ArrayList<ThirdPayBenefit>();
			for (int i = 0; i < benefitArray.length(); i++) {
				JSONObject member = benefitArray.getJSONObject(i);
				ThirdPayBenefit benefit = new ThirdPayBenefit();
				if (member.has("channel")) {
					benefit.setChannel(member.getString("channel"));
				}

				if (member.has("content")) {
					benefit.setContent(member.getString("content"));
				}

				if (member.has("discount")) {
					benefit.setDiscount(member.getString("discount"));

				}
				if (member.has("extra")) {
					benefit.setExtra(member.getString("extra"));
				}

				if (member.has("freeq")) {
					benefit.setFreeq(member.getString("freeq"));
				}

				if (member.has("uploadkey")) {
					benefit.setUploadKey(member.getString("uploadkey"));
				}
				if (member.has("valid_time")) {
					benefit.setValidTime(member.getString("valid_time"));
				}
				itemList.add(benefit);
			}
			result.setBenefits(itemList);
		}
		return result;
	}

	/**
	 * Collects which pay channels are enabled, along with discount and verify settings. A
	 * yeepaylist that reads as exactly "[]", either an empty JSON array or that string, makes the
	 * method return null instead of a result and discards the error fields already read. Any other
	 * value is stored as text.
	 */
	public BaseResult parsePayTools(String jsonData) throws JSONException {
		logger.debug("TAG147三方支持及打折数，服务端返回的数据coco:" + jsonData);
		JSONObject contentMap = new JSONObject(jsonData);
		PayToolsResult result = new PayToolsResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);

		if (contentMap.has("accept_time"))
			result.setAcceptTime(contentMap.getString("accept_time"));

		if (contentMap.has("yeepaylist")) {
			String yeepaylist = contentMap.getString("yeepaylist");
			if ("[]".equals(yeepaylist)) {
				return null;
			}
			result.setYeepayList(yeepaylist);
		}
		// The remaining keys are optional; each setter runs only when its key is present.
		if (contentMap.has("checkId")) {
			result.setCheckId(contentMap.getString("checkId"));
		}
		// Each key in PayChannels.CHANNEL_KEYS that appears in the response turns its channel on
		// when the value reads as "1" and off for anything else: 1 or "1" gives on, and "0" or
		// "true" gives off. Keys that are absent leave their channel untouched.
		for (String channelKey : PayChannels.CHANNEL_KEYS) {
			if (contentMap.has(channelKey)) {
				result.setChannelEnabled(channelKey, contentMap.getString(channelKey).equals("1"));
			}
		}

		if (contentMap.has("alipay_discount")) {
			result.setAlipayDiscount(contentMap.getString("alipay_discount"));
		}
		if (contentMap.has("tencentmm_discount")) {
			result.setTencentDiscount(contentMap.getString("tencentmm_discount"));
		}
		// The verify flags are kept as strings, not parsed to numbers or booleans.
		if (contentMap.has("isneedverify")) {
			result.setNeedVerify(contentMap.getString("isneedverify"));
		}
		if (contentMap.has("isverified")) {
			result.setVerified(contentMap.getString("isverified"));
		}
		if (contentMap.has("isforceverify")) {
			result.setForceVerify(contentMap.getString("isforceverify"));
		}
		if (contentMap.has("parenturl")) {
			result.setParentUrl(contentMap.getString("parenturl"));
		}

		if (contentMap.has("tencentpay_type")) {
			// tencentpay_type and paytools_version must be readable as ints when present, or
			// getInt throws to the caller.
			result.setTencentPayType(contentMap.getInt("tencentpay_type"));
		}

		if (contentMap.has("tencentpay_name")) {
			result.setTencentPayName(contentMap.getString("tencentpay_name"));
		}

		if (contentMap.has("paytools_version")) {
			result.setPayToolsVersion(contentMap.getInt("paytools_version"));
		}
		if (contentMap.has("paytools_url")) {
			result.setPayToolsUrl(contentMap.getString("paytools_url"));
		}

		return result;
	}

	/**
	 * Every key is optional, so only malformed JSON, or a present key of the wrong type, throws.
	 * The key names come from constants on BaseResult and AccountInfoResult.
	 */
	public BaseResult parseAccountInfo(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		AccountInfoResult result = new AccountInfoResult();
		if (contentMap.has(BaseResult.KEY_ERROR_CODE))
			result.setErrorCode(contentMap.getInt(BaseResult.KEY_ERROR_CODE));

		if (contentMap.has(BaseResult.KEY_ERROR_MSG))
			result.setErrorMsg(contentMap.getString(BaseResult.KEY_ERROR_MSG));

		if (contentMap.has(BaseResult.KEY_ACCEPT_TIME))
			result.setAcceptTime(contentMap.getString(BaseResult.KEY_ACCEPT_TIME));

		if (contentMap.has(BaseResult.KEY_TAG))
			result.setTag(contentMap.getInt(BaseResult.KEY_TAG));

		if (contentMap.has(AccountInfoResult.KEY_STATE))
			result.setState(contentMap.getInt(AccountInfoResult.KEY_STATE));

		if (contentMap.has(AccountInfoResult.KEY_ACCOUNT_INFO)) {
			String accountinfo = contentMap.getString(AccountInfoResult.KEY_ACCOUNT_INFO);
			// An empty account list, sent as a JSON [] or as the string "[]", counts as no account
			// info and is left unset.
			if (!accountinfo.equals("[]")) {
				result.setAccountInfo(accountinfo);
			}
		}
		return result;
	}

	/**
	 * Uses the same optional-key pattern as parseAccountInfo and fills the channel fields from
	 * ChannelInfoResult constants; any key may be absent without failing.
	 */
	public BaseResult parsePayConfig(String jsonData) throws JSONException {
		JSONObject contentMap = new JSONObject(jsonData);
		ChannelInfoResult result = new ChannelInfoResult();
		if (contentMap.has(BaseResult.KEY_ERROR_CODE))
			result.setErrorCode(contentMap.getInt(BaseResult.KEY_ERROR_CODE));

		if (contentMap.has(BaseResult.KEY_ERROR_MSG))
			result.setErrorMsg(contentMap.getString(BaseResult.KEY_ERROR_MSG));

		if (contentMap.has(BaseResult.KEY_ACCEPT_TIME))
			result.setAcceptTime(contentMap.getString(BaseResult.KEY_ACCEPT_TIME));

		if (contentMap.has(BaseResult.KEY_TAG))
			result.setTag(contentMap.getInt(BaseResult.KEY_TAG));
		if (contentMap.has(ChannelInfoResult.KEY_STATE))
			result.setState(contentMap.getInt(ChannelInfoResult.KEY_STATE));

		if (contentMap.has(ChannelInfoResult.KEY_CHANNEL))
			result.setChannel(contentMap.getString(ChannelInfoResult.KEY_CHANNEL));

		if (contentMap.has(ChannelInfoResult.KEY_CHANNEL_NAME))
			result.setChannelName(contentMap.getString(ChannelInfoResult.KEY_CHANNEL_NAME));
		if (contentMap.has(ChannelInfoResult.KEY_CHANNEL_URL))
			result.setChannelUrl(contentMap.getString(ChannelInfoResult.KEY_CHANNEL_URL));
		if (contentMap.has(ChannelInfoResult.KEY_CHANNEL_DESC))
			result.setChannelDesc(contentMap.getString(ChannelInfoResult.KEY_CHANNEL_DESC));
		if (contentMap.has(ChannelInfoResult.KEY_CHANNEL_EXTRA))
			result.setChannelExtra(contentMap.getString(ChannelInfoResult.KEY_CHANNEL_EXTRA));
		return result;
	}

	/**
	 * 解析仅含错误码、错误信息与 tag 的基础结果
	 */
	public BaseResult parseTag(String jsonData) throws JSONException {
		// errorcode, errormsg and tag are required and accept_time is optional; any JSON failure,
		// including a tag that cannot be read as an int, throws to the caller.
		JSONObject contentMap = new JSONObject(jsonData);
		BaseResult result = new BaseResult();
		int errorCode = contentMap.getInt("errorcode");
		String errorMsg = contentMap.getString("errormsg");
		result.setErrorCode(errorCode);
		result.setErrorMsg(errorMsg);
		if (contentMap.has("accept_time"))
			result.setAcceptTime(contentMap.getString("accept_time"));
		int tag = contentMap.getInt("tag");
		result.setTag(tag);
		return result;
	}
}

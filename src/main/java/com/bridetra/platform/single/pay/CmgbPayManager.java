/*
 * Runs one GameInterface billing and reports its outcome to the pay router. startPay reads the
 * order and channel data from an Intent, gives the order a 15-character random id and the "gb_sdk"
 * channel, posts it to the order server when online, stores it locally and then calls doBilling.
 * The SDK result arrives at a CmgbPayCallback built with this manager, while onPaySuccess and
 * onPayFailed read the payOrder field that startPay set, so startPay must run before either of
 * them. A separate path, loadPrice followed by startTencentPay, reads a discount rate, builds a
 * second order from the Intent's GamePropsInfo and hands it to the main pay view. The activity is
 * held statically and shared by every user of the single instance.
 */
package com.bridetra.platform.single.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.config.PriceConfig;
import com.bridetra.platform.single.db.StatisticsReporter;
import com.bridetra.platform.single.core.SdkSettings;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.NetworkUtil;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.bridetra.platform.single.ui.PayOrder;
import com.bridetra.platform.single.pay.model.ChannelViewValue;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.setting.DKSingleSDKSettings;
import com.bridetra.platform.single.util.DeviceUtil;
import com.bridetra.platform.single.util.DialogUtil;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.PreferenceUtil;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResourceUtil;
import com.bridetra.platform.single.util.StringUtils;

public class CmgbPayManager {
	
	/**
	 * Replaced on every getInstance call, so SDK calls, toasts and statistics use the activity of
	 * the most recent caller.
	 */
	static Activity activity;
	private DKCMGBData billingData;

	private static CmgbPayManager instance;
	
	/**
	 * Creates the single shared instance on the first call; later calls reuse it but still swap in
	 * the given activity.
	 */
	public static CmgbPayManager getInstance(Activity act)
	{
		activity = act;
		if( null == instance )
		{
			instance = new CmgbPayManager(act);
		}
		return instance;
	}
	
	private CmgbPayManager(Activity act)
	{
		if( null == activity )
		{
			activity = act;
		}
	}
	
	/**
	 * Receives the GameInterface billing results and is created once per manager, bound to this
	 * instance.
	 */
	private GameInterface.IPayCallback payCallback = new CmgbPayCallback(this);

	Logger logger = Logger.getLogger(CmgbPayManager.class.getSimpleName());
	
	
	/**
	 * Only loadPrice sets this, and only to true, so once a discount has been seen it stays on for
	 * the life of the instance.
	 */
	boolean discounted;
	
	/**
	 * The order of the billing in progress, set by startPay and read by submitOrder, onPaySuccess
	 * and onPayFailed.
	 */
	private PayOrder payOrder;
	
	/**
	 * Built by setPropsInfo; startTencentPay copies its fields into the order it sends to the
	 * view.
	 */
	PayOrder order;
	

	/**
	 * Discount string from PriceConfig; null, empty or "1.00" means no discount.
	 */
	String price;
	
	/**
	 * startPay resets this to false, and onPayFailed offers its retry paths only while it is
	 * false.
	 */
	boolean paymentStarted = false;
	
	
	
	
	
	/**
	 * commit true signs with signTagged and is used after a successful payment; false uses plain
	 * sign before billing starts. The post uses request code 3 with no callback, so nothing here
	 * handles the server's reply.
	 */
	private void submitOrder(String orderId, boolean commit)
	{
		String postData = null;
		if( commit)
			postData = OrderSigner.getInstance().signTagged(payOrder.payChannel, orderId, payOrder.getPrice(), payOrder.productId, "", payOrder.title, payOrder.userdata);
		else{
			postData = OrderSigner.getInstance().sign(payOrder.payChannel, orderId, payOrder.getPrice(), payOrder.productId, "", payOrder.title, payOrder.userdata);
		}
		HttpClient.getInstance().post(BasePayHandler.MAKE_ORDER_URL, 3, postData, null);

	}
	private void doBilling()
	{
		// Props type of the billing point; it is used only when the billing is repeated.
		int paycode = billingData.getPropsType();
		// Non-repeated billing always passes false for the repeat flag. Repeated billing of any
		// props type other than 1, 2 or 4, for example 3, falls to the last branch and passes
		// true.
		if( !billingData.isRepeated())
		{
			GameInterface.doBilling(activity, billingData.isUserSms(), false, billingData.getBillingIndex(), billingData.getCpParam(), payCallback);
		}else if (2 == paycode || 1 == paycode || 4 == paycode){
			// props types 1, 2 and 4 are billed through the typed overload
			GameInterface.doBilling(activity,
					2,
					paycode,
					billingData.getBillingIndex(), billingData.getCpParam(),
					payCallback);
		}
		else{
			GameInterface.doBilling(activity, billingData.isUserSms(), billingData.isRepeated(), billingData.getBillingIndex(), billingData.getCpParam(), payCallback);
		}
		
	}
	
	
	
	/**
	 * Posts the tagged order only when the network is up, so a payment that succeeds offline is
	 * never re-posted from here. The channel statistic depends on the report setting, but the pay
	 * statistic is always recorded. Result code 3010 and the success status then go to the pay
	 * router, and the pay activity is closed.
	 */
	final void onPaySuccess()
	{
		if (NetworkUtil.isNetworkAvailable())
		{
				submitOrder(payOrder.orderId, true);
		}
			//statistics
			String imei = DeviceUtil.getDeviceId();
			if (SdkSettings.getInstance().isReportEnabled())
			{
				StatisticsReporter.getInstance(activity).addChannelStat(imei, "game_base", payOrder.getPrice(), false);
			}
			StatisticsReporter.getInstance(activity).addPayStat(imei, DKSingleSDKSettings.PHONE_MNC, payOrder.payChannel, payOrder.getPrice(), false);	
			
			DKOrderInfoData mOrderInfo = new DKOrderInfoData();
			mOrderInfo.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_CM_GB);
			mOrderInfo.setDkOrderPrice(payOrder.getPrice());
			mOrderInfo.setDkOrderProductId(payOrder.productId);
			mOrderInfo.setDkOrderId(payOrder.orderId);
			mOrderInfo.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
			mOrderInfo.setPayChannelString(payOrder.payChannel);
			// The order id is the random id assigned in startPay, so the router, the server and
			// the local record see the same id.
			SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(3010, mOrderInfo);
			SdkContext.getInstance().getPayManager().getActivity().finish();
			
	}
	
	/**
	 * Requires the "cp_to_bridetra_data" extra to hold a GamePropsInfo, and expects loadPrice to
	 * have set price and discounted first. The channel comes from the "tencentpay_name"
	 * preference, with "tencentmm" as the default.
	 */
	private void startTencentPay()
	{
		GamePropsInfo propsInfo = (GamePropsInfo)activity.getIntent().getSerializableExtra("cp_to_bridetra_data");

		setPropsInfo(propsInfo);
		PreferenceUtil prefs = PreferenceUtil.getInstance(activity);
		String tencentPayName = prefs
				.getStringOrDefault("tencentpay_name", "tencentmm");
		order.setPayChannel(tencentPayName);
		// This local order hides the field of the same name, so the order used by billing is not
		// touched.
		PayOrder payOrder = new PayOrder(activity);

		payOrder.setPayChannel(order.payChannel);
		payOrder.setOrderId(order.orderId);
		payOrder.setProductId(order.productId);
		payOrder.propsName = order.propsName;
		payOrder.setTitle(order.title);
		payOrder.userdata = order.userdata;

		payOrder.setPrice(order.price);
		
		// The undiscounted price is kept before the discount may overwrite the price below.
		payOrder.setOriginalPrice(order.getPrice());
		if( discounted)
		{
			payOrder.setPrice(StringUtils.discoutPrice(payOrder.getPrice(), price ));
		}
		
		// Marks discounted orders with the digits after the point, for example price "0.80" gives
		// "DK80DK". If the string has no point, indexOf returns -1 and the whole string is used,
		// so "5" gives "DK5DK".
		if( !"1.00".equals(price) && StringUtils.haveContent(price)){
			payOrder.orderPrefix = "DK"+price.substring(price.indexOf(".")+1) + "DK";
		}
		
		// The order travels to the main pay view as the event payload with session id 1, and
		// nothing more happens here.
		SdkContext.getInstance().getPayManager().getActivity().sendEvent(
				ViewType.VT_PayMainBaseView,
				EventType.ET_GOTencentMMView, payOrder, 1);
	}
	
	
	/**
	 * Uses the first branch that applies: the Weixin dialog if the activity's Intent asks for it,
	 * then a return to the cashier view if that extra is set, and otherwise result code 3011, a
	 * toast and closing the pay activity. The first check reads the static activity's Intent, but
	 * the second reads the pay manager activity's Intent.
	 */
	public void onPayFailed(){
		
		DKOrderInfoData mOrderInfo = new DKOrderInfoData();
		mOrderInfo.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_CM_GB);
		mOrderInfo.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
		mOrderInfo.setDkOrderId(payOrder.orderId);
		mOrderInfo.setDkOrderPrice(payOrder.getPrice());
		mOrderInfo.setDkOrderProductId(payOrder.productId);
		mOrderInfo.setPayChannelString(payOrder.payChannel);
		if (activity.getIntent().getBooleanExtra("need_weinxin_show", false) && !paymentStarted)
        {
			DialogUtil.showWeixinDialog();	
        }
		else if (SdkContext.getInstance().getPayManager().getActivity().getIntent().getBooleanExtra("need_cashier_desk_show", false) && !paymentStarted)
        {
        	Toast.makeText(activity, ResourceUtil.getStringId(activity, "dk_payment_order_failed_choice_other"), Toast.LENGTH_SHORT).show();
        	// Clearing the extra means a second failure on the same Intent skips this branch and
        	// ends with code 3011.
        	SdkContext.getInstance().getPayManager().getActivity().getIntent().putExtra("need_cashier_desk_show", false);
            Intent intent = SdkContext.getInstance().getPayManager().getActivity().getIntent();
            SdkContext.getInstance().getPayManager().getActivity().showView(ViewType.VT_PayMainBaseView, intent);
        }
        else
        {
			SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(3011, mOrderInfo);
			Toast.makeText(activity, ResourceUtil.getStringId(activity, "dk_payment_order_failed"), Toast.LENGTH_LONG).show();
	        SdkContext.getInstance().getPayManager().getActivity().finish();
        }
	}
	
	/**
	 * propsInfo must be non-null. Each call replaces order with a new PayOrder that has pay type
	 * "0" and the current time as its creation time.
	 */
	public void setPropsInfo(GamePropsInfo propsInfo) {
		order = new PayOrder(activity);
		order.setPrice(propsInfo.getPrice());
		order.setTitle(propsInfo.getTitle());
		order.setProductId(propsInfo.getPropsId());
		order.propsName = propsInfo.getTitle();
		order.userdata = propsInfo.getUserdata();
		order.setPayType("0");
		order.createTime = System.currentTimeMillis();
	}
	
	
	/**
	 * args[0] must be an Intent with the "order" and "channel_view_value" extras, or the casts
	 * fail. The id is assigned before the server post, the local insert and billing, so all three
	 * and the later callbacks share it.
	 */
	public void startPay(Object... args)
	{
		paymentStarted = false;
		Intent data = (Intent) args[0];
		payOrder = (PayOrder) data.getSerializableExtra("order");
		ChannelViewValue channelValue = (ChannelViewValue) data.getSerializableExtra("channel_view_value");
		billingData = channelValue.getBillingData();
		String id = RandomUtil.randomString(15);
		payOrder.setOrderId(id);
		payOrder.setPayChannel("gb_sdk");
		
		// When offline, no order is posted, but the order is still stored and billing still
		// starts.
		if( NetworkUtil.isNetworkAvailable())
		{
			submitOrder(id,false);
		}
		
		
		StatisticsReporter.getInstance(activity).insertOrder(payOrder);
		//call api
		doBilling();
		
		
	}
	
	
	
	
	/**
	 * The three-value form of initializeApp is used only when exactly three arguments are given
	 * and the first is non-null; every other case, including null args, uses the one-argument
	 * form. Any exception is printed and swallowed, and the init flag is set to true whether or
	 * not initialization threw.
	 */
	public void initSdk(String... args)
	{
		try{
		if( null != args && args.length == 3 )
		{
			if( null != args[0] )
			{
				GameInterface.initializeApp(activity, args[0], args[1], args[2], null, null);
			}else{
				GameInterface.initializeApp(activity);
			}
		}else{
			GameInterface.initializeApp(activity);
		}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		DKSingleSDKSettings.GAMEBASE_SDK_INIT_IS_OK = true;
	}

	
	/**
	 * Sets the discount state first, because startTencentPay reads price and discounted when it
	 * builds the order.
	 */
	public void loadPrice()
	{
		PriceConfig priceConfig =  PriceConfig.getInstance(activity);
		

		price = priceConfig.getTencentmmDiscount();
		if( !"1.00".equals(price)  && StringUtils.haveContent(price)){
			discounted = true;
		}
		
		startTencentPay();

	}
	
	

}

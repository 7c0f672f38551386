/*
 * Drives the SDK payment screen for one in-game purchase. initWithData unpacks the caller's
 * Intent, builds a PayOrder and resolves a ChannelViewValue, whose view type decides the route.
 * When isStill is false the view may open Alipay or WeChat directly for a preselected method, or
 * lay out the cashier list of third-party methods. When it is true, routeByViewType forwards to a
 * carrier view, shows an SMS or confirm panel, or resumes the last used method. Click handlers and
 * item listeners then pass the shared payOrder and channelValue to the container activity through
 * sendEvent or showView, with discount strings ("1.00" meaning none) shared between list binding
 * and the wallet launchers.
 */
package com.bridetra.platform.single.pay.main;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.common.channel.ChannelResolver;
import com.bridetra.platform.single.common.channel.LastChannelResolver;
import com.bridetra.platform.single.config.ConfigManager;
import com.bridetra.platform.single.config.PriceConfig;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.DKCMMMData;
import com.bridetra.platform.single.item.DKCMMdoData;
import com.bridetra.platform.single.item.DKCMYBKData;
import com.bridetra.platform.single.item.DKCpWoStoreData;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.NetworkUtil;
import com.bridetra.platform.single.ui.PayOrder;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.pay.model.ChannelViewValue;
import com.bridetra.platform.single.pay.model.PayRequest;
import com.bridetra.platform.single.setting.DKSingleSDKSettings;
import com.bridetra.platform.single.stat.StatReporter;
import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.util.ActivePayView;
import com.bridetra.platform.single.util.ClickUtil;
import com.bridetra.platform.single.util.Constants;
import com.bridetra.platform.single.util.DeviceUtil;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.OperatorUtil;
import com.bridetra.platform.single.util.PreferenceUtil;
import com.bridetra.platform.single.util.ResourceUtil;
import com.bridetra.platform.single.util.StringUtils;
import com.bridetra.platform.single.util.WeChatUtil;
import com.bridetra.platform.single.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Call initWithData after construction. Every routing and layout method reads intent, propsInfo,
 * payOrder and channelValue, and initWithData assigns all of them (payOrder through
 * buildPayOrder).
 */
public class PayMainView extends BasePayView {

	private LinearLayout recentLayout;
	private LinearLayout otherLayout;

	private TableLayout recentTable;
	private TableLayout otherTable;

	private TextView otherPayMethodText;
	private Button okButton;
	private Button cancelButton;
	private Button retryButton;
	private Button closeButton;
	private Button helpButton;
	private LinearLayout extraLayout;

	private LinearLayout mainViewLayout;

	private PopupWindow popupWindow;

	private DKCMMdoData mdoData;
	private DKCMMMData mmData;
	private DKCMGBData gbData;
	private DKCpWoStoreData woStoreData;
	private DKCMYBKData ybkData;
	private TextView tipText;
	private ViewStub viewStub;
	private ViewStub tipStub;

	private TextView recentPayTitle;

	/**
	 * The Intent passed to initWithData. onPayMethodSelected and openSmsOrCmView add
	 * channel_view_value to this same object and send it on to the SMS view.
	 */
	Intent intent;
    /**
     * Filled from ChannelResolver only on the non-still path, so these stay null when isStill is
     * true.
     */
    public String sessionToken;
	public String sessionExtra;

    Context context;
    GamePropsInfo propsInfo;
    ChannelViewValue channelValue;
    private PayOrder payOrder;

	/**
	 * Set by the creator. True routes through routeByViewType using the channel carried in the
	 * Intent; false resolves channels afresh, then shows the cashier or launches the preselected
	 * method.
	 */
	public boolean isStill = false;

	/**
	 * Discount multiplier strings from PriceConfig. The literal "1.00" means no discount, and
	 * setupCashierLayout substitutes it when a value is empty or the device is offline.
	 */
	private String alipayDiscount;
	private String tencentDiscount;

	/**
	 * Method order from ChannelResolver. setupCashierLayout keeps this order when intersecting it
	 * with payMethods.
	 */
	private  String [] thirdPayMethods;

	/**
	 * Methods enabled in PriceConfig. setupCashierLayout appends phone_sms to this list when SMS
	 * billing is allowed.
	 */
	private List<String> payMethods;
	View.OnClickListener clickListener = null;
	DKContainerActivity containerActivity;
	private TextView goodsNameText;
	private TextView gameNameText;
	private TextView goodsPriceText;
	private TextView warningText;
	private TextView statusText;
	private View dropdownView;
	Button confirmButton;
	private RelativeLayout discountLayout;
	/**
	 * Methods actually shown in the cashier, in display order. The row listeners receive
	 * zero-based indexes into this list.
	 */
	List<String> availableMethods;
	private Logger logger = Logger.getLogger(getClass().getName());
	RelativeLayout phoneLayout;
	RelativeLayout phone2Layout;
	TextView loadMoreText;
	RelativeLayout hintContainer;
	/**
	 * Mirror of the boolean preference "flag". initWithData reads it and, on the non-still path,
	 * writes false back.
	 */
	private  boolean flag=false;
	/**
	 * Channel of the last order. It is set only when the container asks for a reload, and
	 * routeByViewType resumes it on the other-methods view.
	 */
	private  String lastPayMethod;
	private RelativeLayout linkParentLayout;
	/**
	 * True once a wallet discount differs from "1.00". The start methods can set it to true but
	 * never back to false; only setupCashierLayout resets it before recomputing.
	 */
	private  boolean isDiscount;
	boolean pendingFlag=false;
	boolean smsShown=false;
	public String payMethod;
	/**
	 * Row views for one payment method, filled by bindPayItemHolder.
	 */
	class PayItemHolder {
		RelativeLayout itemLayout;
		ImageView icon;
		TextView nameText;
		TextView priceText;
		TextView discountText;
	}
	/**
	 * 设置按钮是否可以再次点击
	 */
	private boolean clickAllowed = true;
	/**
	 * 当前渠道是否允许短信计费
	 */
	public boolean smsAllowed = true;

	/**
	 * The context must be the hosting DKContainerActivity, or the cast throws ClassCastException.
	 * The new instance is stored in the static ActivePayView.mainView, replacing any earlier one.
	 */
	public PayMainView(Context context, boolean isStill) {
		super(context);
		containerActivity = (DKContainerActivity)context;
		this.isStill = isStill;
		ActivePayView.mainView = this;
		this.context =context;
	}

	/**
	 * Fills one cashier row for payMethod: icon, label and, when isDiscount, the price text. The
	 * first block aligns columns. If a listed wallet has a real discount, every row shows the full
	 * price; otherwise the price is made INVISIBLE, which still takes space, so rows line up. The
	 * per-method branch then replaces that with the discounted price for Alipay or WeChat, and
	 * hides it for quickpay, gamecard and yeepay.
	 */
	@SuppressWarnings("deprecation")
	void bindPayItemView(View payItem, String payMethod) {
		payItem.setVisibility(View.VISIBLE);
		ImageView ivIcon = (ImageView) payItem.findViewById(getResId("payicon"));
		TextView tvPayName = (TextView) payItem.findViewById(ResourceUtil.getId(context,"payname"));
		TextView tvDiscount = (TextView) payItem.findViewById(ResourceUtil.getId(context,"discount"));
		TextView tvPrice = (TextView) payItem.findViewById(ResourceUtil.getId(context,"price"));

		if (isDiscount) { //优惠对齐
			if (payMethods.contains("alipay")
					|| payMethods.contains("tencentmm")) {
				// When WeChat is listed but not installed, only an Alipay discount counts. This
				// matches setupCashierLayout, which drops tencentmm from availableMethods in that
				// case.
				if (WeChatUtil.isInstalled(mContext) || !payMethods.contains("tencentmm")) {
					if ((availableMethods.contains("alipay") && !"1.00"
							.equals(alipayDiscount))
							|| (availableMethods.contains("tencentmm") && !("1.00"
							.equals(tencentDiscount)))) {
						tvPrice.setText("¥ " + payOrder.getPrice());
						tvPrice.setVisibility(View.VISIBLE);
					}
				} else {
					if (availableMethods.contains("alipay")
							&& !("1.00".equals(alipayDiscount))) {
						tvPrice.setText("¥ " + payOrder.getPrice());
						tvPrice.setVisibility(View.VISIBLE);
					} else {
						tvPrice.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				tvPrice.setVisibility(View.INVISIBLE);
			}
		}
		// The discount badge starts hidden. It is shown only for a wallet whose discount is not
		// "1.00".
		tvDiscount.setVisibility(View.INVISIBLE);
		if ("alipay".equals(payMethod)) {
			ivIcon.setBackgroundResource(ResourceUtil.getDrawableId(context,(
					"pay_other_alipay_icon")));
			tvPayName.setText("支付宝");
			if (isDiscount && !("1.00".equals(alipayDiscount))) {
				// Example: with alipayDiscount "0.80" the row shows StringUtils.discoutPrice
				// applied to the order price, and the badge shows changeDiscontName("0.80").
				tvPrice.setText("¥ " + StringUtils.discoutPrice(payOrder.getPrice(), alipayDiscount));
				tvDiscount.setText(StringUtils.changeDiscontName(alipayDiscount));
				tvDiscount.setVisibility(View.VISIBLE);
			}
		} else if ("tencentmm".equals(payMethod)) {
			ivIcon.setBackgroundResource(ResourceUtil.getDrawableId(context,(
					"pay_other_tencentmm_icon")));
			tvPayName.setText("微信支付");
			if (isDiscount && !("1.00".equals(tencentDiscount))) {
				tvPrice.setText("¥ " + StringUtils.discoutPrice(payOrder.getPrice(), tencentDiscount));
				tvDiscount.setText(StringUtils.changeDiscontName(tencentDiscount));
				tvDiscount.setVisibility(View.VISIBLE);
			}
		} else if ("phone_sms".equals(payMethod)) {
			ivIcon.setBackgroundResource(ResourceUtil.getDrawableId(context,(
					"pay_other_message_icon")));
			tvPayName.setText("话费支付");
		} else if ("quickpay".equals(payMethod)) {
			tvPrice.setVisibility(View.INVISIBLE);
			ivIcon.setBackgroundResource(ResourceUtil.getDrawableId(context,(
					"pay_other_quickpay_icon")));
			tvPayName.setText("一键支付");
		} else if ("gamecard".equals(payMethod)) {
			tvPrice.setVisibility(View.INVISIBLE);
			ivIcon.setBackgroundResource(ResourceUtil.getDrawableId(context,(
					"pay_other_gamecard_icon")));
			tvPayName.setText("游戏卡");
		} else if ("yeepay".equals(payMethod)) {
			tvPrice.setVisibility(View.INVISIBLE);
			ivIcon.setBackgroundResource(ResourceUtil.getDrawableId(context,"pay_other_yeepay_icon"));
			tvPayName.setText("充值卡");
		}
	}
	
	/**
	 * Points guardianshipLinkText at the link inside the given layout, makes it visible and
	 * attaches touch and click listeners bound to this view. Later show and hide calls act on this
	 * view.
	 */
	private void bindGuardianshipLink(RelativeLayout layout){
		  guardianshipLinkText = (TextView) layout.findViewById(getResId("dk_tv_link_parents_guardianship"));
			guardianshipLinkText.setVisibility(View.VISIBLE);
			guardianshipLinkText.setOnTouchListener(new GuardianshipTouchListener(this));
			guardianshipLinkText.setOnClickListener(new GuardianshipClickListener(this));
	}
	
	/**
	 * Holder-based variant of bindPayItemView without the alignment rules. When isDiscount, every
	 * row shows the full price, and the Alipay and WeChat rows then show their discounted price
	 * and badge even if their own discount is "1.00".
	 */
	private void bindPayItemHolder(String payMethod,PayItemHolder holder){
		if(isDiscount){ 
			holder.priceText.setText("¥ " + payOrder.getPrice());
			holder.priceText.setVisibility(View.VISIBLE);
		}
		holder.discountText.setVisibility(View.INVISIBLE);		
		if("alipay".equals(payMethod)){
			holder.icon.setBackgroundResource(ResourceUtil.getDrawableId(context, "pay_other_alipay_icon"));
			holder.nameText.setText("支付宝");
			if(isDiscount){
				holder.priceText.setText("¥ " + StringUtils.discoutPrice(payOrder.getPrice(), alipayDiscount));
				holder.discountText.setText(StringUtils.changeDiscontName(alipayDiscount));
				holder.discountText.setVisibility(View.VISIBLE);
			}
		}else if("tencentmm".equals(payMethod)){
			holder.icon.setBackgroundResource(ResourceUtil.getDrawableId(context, "pay_other_tencentmm_icon"));
			holder.nameText.setText("微信支付");
			if(isDiscount){
				holder.priceText.setText("¥ " + StringUtils.discoutPrice(payOrder.getPrice(), tencentDiscount));
				holder.discountText.setText(StringUtils.changeDiscontName(tencentDiscount));
				holder.discountText.setVisibility(View.VISIBLE);
			}
		}else if("phone_sms".equals(payMethod)){
			holder.icon.setBackgroundResource(ResourceUtil.getDrawableId(context, "pay_other_message_icon"));
			holder.nameText.setText("话费支付");
		}else if("quickpay".equals(payMethod)){
			holder.icon.setBackgroundResource(ResourceUtil.getDrawableId(context, "pay_other_quickpay_icon"));
			holder.nameText.setText("一键支付");
		}else if("gamecard".equals(payMethod)){
			holder.icon.setBackgroundResource(ResourceUtil.getDrawableId(context, "pay_other_gamecard_icon"));
			holder.nameText.setText("游戏卡");
		}else if("yeepay".equals(payMethod)){
			holder.icon.setBackgroundResource(ResourceUtil.getDrawableId(context, "pay_other_yeepay_icon"));
			holder.nameText.setText("充值卡");
		}
	}

	/**
	 * Splits methods into a recent section, holding the last successful method, and an other
	 * section holding the rest. moveLastSuccessMethod changes allPayMethods in place. With no
	 * recent method, the recent section is hidden and the other section gets the generic title.
	 */
	private void initPayMethods(List<String> allPayMethods) {
		recentPayTitle = (TextView) findViewById(getResId("dkTxtRecentPaymethod"));
		otherPayMethodText = (TextView) findViewById(getResId("dkTxtOtherPaymethod"));
		
		recentLayout = (LinearLayout) findViewById(getResId("pay_recent_linearlayout"));
		otherLayout = (LinearLayout) findViewById(getResId("pay_other_linearlayout"));
        otherLayout.setVisibility(View.VISIBLE);
		recentTable = (TableLayout) findViewById(getResId("pay_recent_tablelayout"));
		otherTable = (TableLayout) findViewById(getResId("pay_other_tablelayout"));

		List<String> recentPayMethods = new ArrayList<String>();
		moveLastSuccessMethod(recentPayMethods, allPayMethods);

		if (recentPayMethods.isEmpty()) {
			recentLayout.setVisibility(View.GONE);
			otherPayMethodText.setText("选择支付方式");
			fillOtherMethods(allPayMethods, otherLayout);
		} else {
			// Both sections reuse the include_idN slot ids, and each lookup is scoped to its own
			// section layout.
			fillOtherMethods(recentPayMethods, recentLayout);
			fillOtherMethods(allPayMethods, otherLayout);
		}
	}
	
	/**
	 * Binds methodList into pre-laid-out slots include_id1, include_id2 and so on, so the layout
	 * needs at least methodList.size() slots or findViewById returns null. A slot is made visible
	 * even when its icon or channel_ string resource is missing (id 0); it then stays unbound. The
	 * method name becomes the button tag, which onClick uses to dispatch.
	 */
	private void fillOtherMethods(List<String> methodList, LinearLayout layout) {
		for (int i = 1; i <= methodList.size(); i++){
			final String method = methodList.get(i - 1);
			View include_id = layout.findViewById(ResourceUtil.getId(mContext, "include_id" + i));
			include_id.setVisibility(View.VISIBLE);
			
			int imageId = ResourceUtil.getDrawableId(mContext,"pay_other_" + method + "_icon");
			int stringId = ResourceUtil.getStringId(mContext, "channel_" + method);
			if ((imageId != 0) && (stringId != 0)) {
				ImageView item_img = (ImageView) include_id.findViewById(ResourceUtil.getId(mContext, "item_img"));
				item_img.setImageResource(imageId);
				TextView item_name = (TextView) include_id.findViewById(ResourceUtil.getId(mContext, "item_name"));
				item_name.setText(stringId);
				Button item_main = (Button) include_id.findViewById(ResourceUtil.getId(mContext, "item_main"));
				item_main.setTag(method);
				item_main.setOnClickListener(this);
				// Without WeChat installed, the row stays visible but greyed out and cannot be
				// clicked.
				if (!WeChatUtil.isInstalled(mContext) && "tencentmm".equals(method)) {
					//如果没有安装微信,则显示灰色
					item_img.setImageResource(ResourceUtil.getDrawableId(mContext, "pay_other_tencentmm_icon_unable"));
					item_main.setClickable(false);
				}
			}
		}
	}	
	
	/**
	 * Builds table rows on the fly: 3 columns when SCREEN_ORIENT is 0, otherwise 2, and the row
	 * count is size divided by columns, rounded up. Example: 5 methods in 2 columns gives 5 % 2 =
	 * 1, so 5 / 2 + 1 = 3 rows holding 2, 2 and 1 items.
	 */
	private void fillTableMethods(List<String> methodList, TableLayout layout) {
		int columnCount = 3;
		int rowCount = 0;
		if(DKSingleSDKSettings.SCREEN_ORIENT == 0){
			columnCount = 3;
		}else{
			columnCount = 2;
		}
		if (methodList.size() % columnCount == 0)
			rowCount = methodList.size() / columnCount;
		else
			rowCount = methodList.size() / columnCount + 1;

		for (int row = 0; row < rowCount; row++) {
			TableRow itemRow = new TableRow(mContext);
			int currentRowCount = 0;
			// The last row holds only the remaining items, so the index row * columnCount + column
			// never runs past the end of the list.
			if (methodList.size() - (row * columnCount) >= columnCount) {
				currentRowCount = columnCount;
			} else {
				currentRowCount = methodList.size() - (row * columnCount);
			}

			for (int column = 0; column < currentRowCount; column++) {
				final String method = methodList.get(row * columnCount + column);
				View paymentItem = LayoutInflater.from(mContext).inflate(
				ResourceUtil.getLayoutId(mContext, "dk_new_payment_item"), null, false);
				int imageId = ResourceUtil.getDrawableId(mContext, "pay_other_" + method + "_icon");
				int stringId = ResourceUtil.getStringId(mContext, "channel_" + method);
			
				// An item whose resources are missing is still added, leaving an empty cell in the
				// grid.
				if ((imageId != 0) && (stringId != 0)) {
					ImageView item_img = (ImageView) paymentItem.findViewById(ResourceUtil.getId(mContext, "item_img"));
					item_img.setImageResource(imageId);
					TextView item_name = (TextView) paymentItem.findViewById(ResourceUtil.getId(mContext, "item_name"));
					item_name.setText(stringId);
					Button item_main = (Button)paymentItem.findViewById(ResourceUtil.getId(mContext, "item_main"));
					item_main.setTag(method);
					item_main.setOnClickListener(this);
				}
				itemRow.addView(paymentItem);
			}
			layout.addView(itemRow);
		}
	}

	/**
	 * Moves the method saved under share_last_thirdpay_success from allPayMethods to
	 * recentPayMethods, but only if it is non-empty and still offered. At most one entry moves; if
	 * the stored method is gone, both lists stay unchanged.
	 */
	private void moveLastSuccessMethod(List<String> recentPayMethods, List<String> allPayMethods) {
		String lastSuccess = PreferenceUtil.getInstance(mContext).getString("share_last_thirdpay_success");
		if (!"".equals(lastSuccess)) {
			String removeItem = null;
			for (String payMethod : allPayMethods) {
				if (payMethod.equals(lastSuccess)) {
					removeItem = payMethod;
					break;
				}
			}

			if (removeItem != null) {
				recentPayMethods.add(removeItem);
				allPayMethods.remove(removeItem);
			}
		}
	}

	/**
	 * Entry point for a chosen method. Without network only phone_sms can go on; any other method
	 * shows a no-network toast, at most once per 2 seconds through ClickUtil. Alipay and WeChat
	 * launches are throttled at 2 seconds too. The other methods report a statistic and open their
	 * flow on every call.
	 */
	final void onPayMethodSelected(String payMethod) {
	if (!NetworkUtil.isNetworkAvailable(mContext)
				&& !"phone_sms".equals(payMethod)) { // 如果没网且不是话费支付
			if (!ClickUtil.isFastClick(2000L)) {
				CustomToast toast = new CustomToast();
				toast.init(mContext, "无网络连接，请连接网络后再操作", 4000L);
				//网络提示框
				toast.setView(
						LayoutInflater.from(mContext).inflate(
								ResourceUtil.getLayoutId(mContext,
										"dk_networktoast"), null));
				toast.show();
			}

		}else {
			if ("alipay".equals(payMethod)) {
				if (!ClickUtil.isFastClick(2000L)) {
					StatReporter.getInstance().report(Constants.STAT_PAY_ALIPAY, "", "", 1);
					openAlipayView();
				}
			} else if ("tencentmm".equals(payMethod)) {
				if (!ClickUtil.isFastClick(2000L)) {
				 	StatReporter.getInstance().report(Constants.STAT_PAY_TENCENTMM, "", "", 1);
					openTencentMMView();
				}
			} else if ("phone_sms".equals(payMethod)) {
					StatReporter.getInstance().report(Constants.STAT_PAY_PHONE_SMS, "", "",1);
				// The SMS view reads the channel from the re-sent Intent, so the resolved
				// channelValue is attached before showView.
				intent.putExtra("channel_view_value",channelValue);
				SdkContext.getInstance().getPayManager().getActivity().showView(ViewType.VT_PayMainSMSView, intent);
			} else if ("quickpay".equals(payMethod)) {
				StatReporter.getInstance().report(Constants.STAT_PAY_QUICKPAY, "", "", 1);
				openQuickpay();
			} else if ("gamecard".equals(payMethod)) {
				StatReporter.getInstance().report(Constants.STAT_PAY_GAMECARD, "", "", 1);
				openGameCardView();
			} else if ("yeepay".equals(payMethod)) {
				StatReporter.getInstance().report(Constants.STAT_PAY_YEEPAY, "", "", 1);
				SdkContext.getInstance().getPayManager().getActivity().showView(ViewType.VT_PayMainPrepaidCardView,propsInfo);
			}
		}

	}

	/**
	 * Builds the cashier list. Order matters: availableMethods is computed and filtered and the
	 * discounts are resolved into isDiscount before the dkPayThirdPart stub is inflated and rows
	 * are bound, because bindPayItemView reads all of them.
	 */
	private void setupCashierLayout() {
		StatReporter.getInstance().report("page_enter_statistics", "", "", 6);
		StatReporter.getInstance().report("cashier_show", "", "", 1);
		removeMarkLayout();
		initTitleViews();
		titleRightView.setVisibility(View.GONE);
		titleLeftView.setVisibility(View.GONE);
		// guardianshipLinkText must already refer to a view at this point. It is hidden here, then
		// re-pointed and shown by bindGuardianshipLink later in this method.
		guardianshipLinkText.setVisibility(View.GONE);

		if (smsAllowed) {
			payMethods.add("phone_sms");
		}
		availableMethods = new ArrayList<String>();
		
		// The intersection keeps the resolver's order. Example: thirdPayMethods
		// ["tencentmm","alipay","yeepay"] with payMethods ["alipay","tencentmm"] gives
		// ["tencentmm","alipay"]. If thirdPayMethods is null, the loop throws, the catch swallows
		// it and availableMethods stays an empty list.
		List<String> payMethodList = new ArrayList<String>();
		try {
			for (String payMethod : thirdPayMethods) {
				payMethodList.add(payMethod);
			}
		
		payMethodList.retainAll(payMethods);

		availableMethods = payMethodList;
		
		} catch(Exception e){
			e.printStackTrace();
		}

		logger.debug("allThirdPayMethods:" + payMethods);
		logger.debug("retainAll:"+availableMethods);
		//获取支付宝和微信的折扣
		alipayDiscount = PriceConfig.getInstance(mContext).getAlipayDiscount();
		tencentDiscount = PriceConfig.getInstance(mContext).getTencentmmDiscount();
		// Offline counts as no discount, so an offline device shows full prices even when a
		// discount is configured.
		if (!StringUtils.haveContent(alipayDiscount)
				|| !NetworkUtil.isNetworkAvailable(context)) {
			//没有网络，判定为没有折扣
			alipayDiscount = "1.00";
		}

		if (!StringUtils.haveContent(tencentDiscount)
				|| !NetworkUtil.isNetworkAvailable(context)) {
			//没有网络，判定为没有折扣
			tencentDiscount = "1.00";
		}
		isDiscount = false;
		logger.debug("alipayDiscount:" + alipayDiscount + " tencentmmDiscount"
				+ tencentDiscount);
		// Example: Alipay "0.90" with WeChat "1.00" still sets isDiscount, because one discounted
		// wallet is enough.
		if (!"1.00".equals(alipayDiscount) || !"1.00".equals(tencentDiscount)) {
			isDiscount = true;
		}
		if (!channelValue.isYeepayEnabled()) {
			if (availableMethods.contains("yeepay"))
				availableMethods.remove("yeepay");
		}
		if (!WeChatUtil.isInstalled(mContext)) {
			if (availableMethods.contains("tencentmm"))
				availableMethods.remove("tencentmm");
		}
		
		setThirdPay(true);
			// When online, the final method order is saved under sequence_nonet as a comma list
			// with a trailing comma, for example "alipay,phone_sms,".
			if (NetworkUtil.isNetworkAvailable(context)) {
				StringBuilder sequence = new StringBuilder();
				for (String method : availableMethods) {
					sequence.append(method).append(",");
				}
				String sequence_nonet = sequence.toString();
				logger.debug("sequence_nonet:" + sequence_nonet);
				PreferenceUtil.getInstance(context).putString("sequence_nonet",
						sequence_nonet);
			}

		logger.debug("retainAll:"+availableMethods);
		// Inflates the third-party section so the row views looked up below exist.
		viewStub = (ViewStub) findViewById(getResId("dkPayThirdPart"));
		viewStub.inflate();

		if (DKSingleSDKSettings.SCREEN_ORIENT == 0) {
			titleRightView.setVisibility(View.GONE);
		}

		goodsNameText = (TextView) findViewById(getResId("dkTxtGoodsName"));
		goodsPriceText = (TextView) findViewById(getResId("dkTxtGoodsPrice"));
		loadMoreText = (TextView) findViewById(getResId("loadmore"));
		phoneLayout = (RelativeLayout) findViewById(getResId("phone"));
		phone2Layout = (RelativeLayout) findViewById(getResId("phone2"));
		
		discountLayout = (RelativeLayout) findViewById(getResId("pay_discount_layout"));
		//判断手机横竖屏
        if(DKSingleSDKSettings.SCREEN_ORIENT == 0){
        	phone2Layout.setVisibility(View.GONE);
        	linkParentLayout = (RelativeLayout) findViewById(getResId("rl_linkParent"));
			bindGuardianshipLink(linkParentLayout);
		}else{
			bindGuardianshipLink(phone2Layout);			
		}
		
        findViewById(getResId("pay1"));
        findViewById(getResId("pay2"));
        findViewById(getResId("pay3"));
        // pay4 to pay6 go to LoadMoreClickListener with this view. The load-more text is hidden
        // only when three or fewer methods exist.
        View pay4 = findViewById(getResId("pay4"));
        View pay5 = findViewById(getResId("pay5"));
        View pay6 = findViewById(getResId("pay6"));


		// Binds up to three rows. Row 1 gets the top background, and the last row gets the bottom
		// background only if it is not also row 1, so a single method keeps the top style.
		// Example: two methods give pay1 top and pay2 bottom.
		if (availableMethods.size() <= 3) {
			loadMoreText.setVisibility(View.GONE);
	        for (int k = 1; k <= availableMethods.size(); k++) {
	        	View payX = findViewById(getResId("pay" + k));
				//添加相应的背景
				if (k == 1) {
					payX.setBackgroundResource(ResourceUtil.getDrawableId(context,
							"btn_background_pay_selector_top"));
				}
				if ((k != 1) && (k == availableMethods.size())) {
					payX.setBackgroundResource(ResourceUtil.getDrawableId(context,
							"btn_background_pay_selector_bottom"));
				}
				bindPayItemView(payX, availableMethods.get(k - 1));
				payX.setOnClickListener(new PayItemClickListener(this, k-1));
			}
		} else {
	        // With more than three methods, only the first three are bound here and none gets the
	        // bottom style. A different listener class is used, but it receives the same
	        // zero-based index.
	        for (int k = 1; k <= 3; k++) {
	        	View payX = findViewById(getResId("pay" + k));
				//添加相应的背景
				if (k == 1) {
					payX.setBackgroundResource(ResourceUtil.getDrawableId(context,
							"btn_background_pay_selector_top"));
				}
				bindPayItemView(payX, availableMethods.get(k - 1));
				payX.setOnClickListener(new OtherPayItemClickListener(this, k-1));
			}
		} 
		loadMoreText.setOnClickListener(new LoadMoreClickListener(this, pay4, pay5, pay6));
		if (this.propsInfo != null) {
			goodsNameText.setText(propsInfo.getTitle());
			// The price label's layout text is a format template. Formatting replaces it, so this
			// can be done only once per inflation.
			goodsPriceText.setText(String.format(
					goodsPriceText.getText().toString(), propsInfo.getPrice()));
		}
		otherPayMethodText = (TextView) findViewById(getResId("dkTxtOtherPaymethod"));
		otherPayMethodText.setText("选择支付方式");
	}


	/**
	 * Hands the order to the Wo store flow. When woStoreData is present, its code overwrites the
	 * channel data code, which changes the shared channelValue before it is attached to the
	 * request.
	 */
	private void openWoShopView() {
		setShow(false);
		setAddViewStack(false);

		PayRequest req = new PayRequest();
		req.setOrder(payOrder);
		if(woStoreData!=null){
			channelValue.getChannelData().setCode(woStoreData.getCode());
		}
		req.setChannelValue(channelValue);
		SdkContext.getInstance().getPayManager().getActivity().sendEvent(
				mViewType, EventType.ET_GOCPWoShopView, req, getViewId());
	}
	
	/**
	 * Routes by the resolved mViewType when isStill is true. CMGB and CMMM receive an Intent with
	 * the order and channel. The other-methods view resumes lastPayMethod if PriceConfig still
	 * offers it, otherwise it finishes through returnToCaller. SMS-like and YBK views stay here
	 * and show either the mdo confirm dialog or the SMS panel; any other type shows no panel.
	 */
	private void routeByViewType(){
		 logger.debug("DKPaycenterMainView" + " viewType = "
					+ mViewType);		
		StatReporter.getInstance().report("page_enter_statistics", "", "", 5);
		mainViewLayout = (LinearLayout) this.findViewById(getResId("dkMainViewLayout"));
		removeMarkLayout();
		initTitleViews();
		guardianshipLinkText.setVisibility(View.VISIBLE);
		// Set before branching so that every route sees the resolved channel.
		payOrder.setPayChannel(channelValue.getChannel());
		
		if (mViewType == ViewType.VT_PayCMGBView) {   
			//CMGB
			Intent intent = new Intent();
			intent.putExtra("order",payOrder);
			intent.putExtra ( "channel_view_value" ,channelValue);
				setShow(false);
				setAddViewStack(false);
			SdkContext.getInstance().getPayManager().getActivity().sendEvent(
					ViewType.VT_PayCMGBView, EventType.ET_GOCMGBView, intent, 0);
		} else if (mViewType == ViewType.VT_PayCMMMView) {  
			Intent intent = new Intent();
			intent.putExtra("order",payOrder);
			intent.putExtra ( "channel_view_value" ,channelValue);
				setShow(false);
				setAddViewStack(false);
				SdkContext.getInstance().getPayManager().getActivity().sendEvent(
						ViewType.VT_PayCMMMView, EventType.ET_GOCMMMView, intent, 0);
		} else if (mViewType == ViewType.VT_PayMainOtherView) {
			if (payMethods != null && payMethods.contains(lastPayMethod)) {
				if ("alipay".equals(lastPayMethod)) {
					setShow(false);
					setAddViewStack(false);
					startAlipay();
				} else if ("quickpay".equals(lastPayMethod)) {
					setShow(false);
					setAddViewStack(false);
					openQuickpay();
				} else if ("tencentmm".equals(lastPayMethod)) {
					setShow(false);
					setAddViewStack (false );
					payOrder.setPayChannel("tencentmm");
					startTencentPay();
				} else if ("quickpay".equals(lastPayMethod)) {
					setShow(false);
					 setAddViewStack (false );
					  StatReporter.getInstance().report(Constants.STAT_PAY_QUICKPAY, "", "", 1);
					openQuickpay();
				} else if ("gamecard".equals(lastPayMethod)) {
					 setShow(false);
			            setAddViewStack (false );
			            StatReporter.getInstance().report(Constants.STAT_PAY_GAMECARD, "", "", 1);
			            openGameCardView();
				} else if ("yeepay".equals(lastPayMethod) && channelValue.isYeepayEnabled()) {
					setShow(false);
					setAddViewStack(false);
					StatReporter.getInstance().report(Constants.STAT_PAY_YEEPAY, "", "", 1);
					SdkContext.getInstance().getPayManager().getActivity()
							.showView(ViewType.VT_PayMainPrepaidCardView,
									propsInfo);
				} else {
					returnToCaller();
				}
			}else {
				returnToCaller();
			}


		}else if(mViewType == ViewType.VT_PayMainSMSView  || mViewType ==ViewType.VT_PayCPWoShopView||mViewType ==ViewType.VT_PayWoReadView){
			// The channels mdo and cm_zmzf use the one-button confirm dialog instead of the SMS
			// panel.
			if("mdo".equals(channelValue.getChannel())||"mdo".equals(channelValue.getChannel())|| "cm_zmzf".equals(channelValue.getChannel())){
				payOrder.setPayChannel(channelValue.getChannel());
				showMdoConfirmDialog();
				
			}else{
				payOrder.setPayChannel(channelValue.getChannel());
				showSmsView();
			}
		}else if(mViewType == ViewType.VT_PayYBKView){
			payOrder.setPayChannel(channelValue.getChannel());
			showSmsView();
		}
	}
	/**
	 * Leaves without paying: marks this view as not shown and asks the container to finish the
	 * view with false.
	 */
	private void returnToCaller() {
		Intent intent = new Intent();
		intent.putExtra ( "cp_to_bridetra_data" ,propsInfo);
		intent.putExtra ( "channel_view_value" ,channelValue);
			setShow(false);
			setAddViewStack(false);
			SdkContext.getInstance().getPayManager().getActivity().finishView(false);
	}
	/**
	 * Builds the SMS billing panel from the dkPaySMSTip stub. The goods price and warning texts
	 * use the layout text as a format template filled with propsInfo.getPrice(). The dropdown
	 * shows the carrier detected by OperatorUtil; for any operator other than the three handled,
	 * it keeps its layout defaults. The confirm button is routed to onClick.
	 */
	private void showSmsView() { // 短信界面
		StatReporter.getInstance().report("sms_show", "", "", 1);
		if (DKSingleSDKSettings.SCREEN_ORIENT == 0) {
			setThinFlag(true);
		}
		smsShown = true;
		viewStub = (ViewStub) findViewById(getResId("dkPaySMSTip"));
		viewStub.inflate();

		goodsNameText = (TextView) findViewById(getResId("dkTxtGoodsName"));
		gameNameText = (TextView) findViewById(getResId("dkTxtGameName"));
		goodsPriceText = (TextView) findViewById(getResId("dkTxtGoodsPrice"));
		warningText = (TextView) findViewById(getResId("dkTxtWarning"));
		confirmButton = (Button) findViewById(getResId("dkBtnConfirmPay"));
		confirmButton.setOnClickListener(this);

		if (this.propsInfo != null) {
			goodsNameText.setText(propsInfo.getTitle());
			gameNameText.setText(DeviceUtil.getAppName(mContext));
			goodsPriceText.setText(String.format(
					goodsPriceText.getText().toString(),
					propsInfo.getPrice()));
			warningText.setText(String.format(warningText.getText().toString(),
					propsInfo.getPrice()));
		}
		dropdownView = findViewById(getResId("dk_pay_dropdown"));
		dropdownView.setBackgroundResource(ResourceUtil.getDrawableId(mContext,
				"new_bg_popup1"));
		OperatorUtil.Operator operator = OperatorUtil.getOperator(mContext);
		if (OperatorUtil.Operator.ChinaMobile == operator) {
			((ImageView) dropdownView.findViewById(getResId("dropdown_iv")))
					.setImageResource(ResourceUtil.getDrawableId(mContext,
							"pay_sms_cm_icon"));
			((TextView) dropdownView.findViewById(getResId("dropdown_tv")))
					.setText(mContext.getString(ResourceUtil.getStringId(
							mContext, "dk_payment_sms_cm")));

		} else if (OperatorUtil.Operator.ChinaTelcom == operator) {
			((ImageView) dropdownView.findViewById(getResId("dropdown_iv")))
					.setImageResource(ResourceUtil.getDrawableId(mContext,
							"pay_sms_ct_icon"));
			((TextView) dropdownView.findViewById(getResId("dropdown_tv")))
					.setText(mContext.getString(ResourceUtil.getStringId(
							mContext, "dk_payment_sms_ct")));

		} else if (OperatorUtil.Operator.ChinaUnicom == operator) {
			((ImageView) dropdownView.findViewById(getResId("dropdown_iv")))
					.setImageResource(ResourceUtil.getDrawableId(mContext,
							"pay_sms_cu_icon"));
			((TextView) dropdownView.findViewById(getResId("dropdown_tv")))
					.setText(mContext.getString(ResourceUtil.getStringId(
							mContext, "dk_payment_sms_cu")));

		}

		// The dropdown arrow is hidden, so the panel shows only the detected carrier.
		dropdownView.findViewById(getResId("dropdown_arrow_iv"))
				.setVisibility(View.GONE);

		new DropdownListener(this);

	}

	/**
	 * Shows the one-button confirm pane for the mdo and cm_zmzf channels. The message takes the
	 * app name, the item title and the price twice, as information fee and per-SMS fee, so
	 * propsInfo must be non-null here. Only the positive button stays, and it goes to onClick like
	 * the SMS confirm.
	 */
	private void showMdoConfirmDialog() {
		StatReporter.getInstance().report("mdo_show", "", "", 1);
		if (DKSingleSDKSettings.SCREEN_ORIENT == 0) {
			setThinFlag(true);
		}
		guardianshipLinkText.setVisibility(View.GONE);
		titleRightView.setVisibility(View.GONE);
		findViewById(ResourceUtil.getId(mContext,"dk_pay_dialog_pane")).setVisibility(
				View.VISIBLE);
		TextView mainText = (TextView) findViewById(ResourceUtil.getId(mContext,"dk_dialog_tv_main"));
		mainText.setText(String.format(
				"     您将购买    \"%s\"  %s,信息费%s元,需要发送一条短信%s元/条(不含通信费),是否确认？",
				DeviceUtil.getAppName(mContext),
				propsInfo.getTitle(), propsInfo.getPrice(),propsInfo.getPrice()));
		mainText.setGravity(Gravity.NO_GRAVITY);
		View btnNegative = findViewById(ResourceUtil.getId(mContext,"dk_dialog_btn1"));
		btnNegative.setVisibility(View.GONE);
		confirmButton = (Button) findViewById(ResourceUtil.getId(mContext,"dk_dialog_btn2"));
		confirmButton.setText("确认");
		confirmButton.setOnClickListener(this);

	}

	/**
	 * Shows a loading dialog, has OrderSigner build the signed parameters and posts them to the
	 * binding-list endpoint with the fixed value 135. BindingListListener, constructed with this
	 * view, handles the result.
	 */
	private void loadQuickpayBindingList() {

		SdkContext.getInstance().getPayManager().getActivity().showLoading("正在载入,请稍等...");
		String paramString = OrderSigner.getInstance().getQuickpayBindingParams();
		HttpClient.getInstance().post(
				"https://gamesdk.example/standalone/getQuickpayBindinglist",
				135, paramString, new BindingListListener(this));
	}

	/**
	 * For CMGB, the work runs on a new background thread through CmGbRunnable. Every other view
	 * type, CMMM included, shows the SMS view with the current channel attached to the original
	 * Intent.
	 */
	public void openSmsOrCmView() {
		if (mViewType == ViewType.VT_PayCMGBView
				|| mViewType == ViewType.VT_PayCMMMView) {
			if (mViewType == ViewType.VT_PayCMGBView) {
				new Thread(new CmGbRunnable(this)).start();
			} else {

				intent.putExtra("channel_view_value", channelValue);
				SdkContext.getInstance().getPayManager().getActivity()
						.showView(ViewType.VT_PayMainSMSView, intent);
			}

		} else {

			intent.putExtra("channel_view_value", channelValue);
			SdkContext.getInstance().getPayManager().getActivity()
					.showView(ViewType.VT_PayMainSMSView, intent);
		}
	}

	/**
	 * Creates a fresh order from the props: full undiscounted price, pay type "0" and the current
	 * time as creation time. The launchers apply discounts later, never this method.
	 */
	public void buildPayOrder(GamePropsInfo propsInfo) {
		payOrder =new PayOrder(mContext);
		payOrder.setPrice(propsInfo.getPrice());
		payOrder.setTitle(propsInfo.getTitle());
		payOrder.setProductId(propsInfo.getPropsId());
		payOrder.propsName = propsInfo.getTitle();
		payOrder.userdata = propsInfo.getUserdata();
		payOrder.setPayType("0");
		payOrder.createTime = System.currentTimeMillis();
	}

	/**
	 * Reloads the WeChat discount and sets isDiscount only when it is non-empty and not "1.00"; an
	 * earlier true is kept. Unlike setupCashierLayout, this does not check connectivity before
	 * trusting the discount.
	 */
	public void startTencentPay() {
		setShow(false);
		setAddViewStack (false );

		tencentDiscount = PriceConfig.getInstance(mContext).getTencentmmDiscount();
		if (!"1.00".equals(tencentDiscount) &&
		   StringUtils.haveContent(tencentDiscount)) {

			isDiscount = true;
		}
		logger.debug("tencentmmDiscount:" + tencentDiscount + " isDiscount:"
								+ isDiscount);
		openTencentMMView();
	}

	public void startAlipay() {
		setShow(false);
		setAddViewStack (false );
		
		alipayDiscount = PriceConfig.getInstance(mContext).getAlipayDiscount();
		if (!"1.00".equals(alipayDiscount) && 
				StringUtils.haveContent(alipayDiscount)){
			isDiscount = true;
		}
		openAlipayView();
	}

	/**
	 * 跳转微信界面
	 */
	public void openTencentMMView() {
		// The preference tencentpay_name can override the channel name, which defaults to
		// tencentmm.
		String tencentMMPayName = PreferenceUtil.getInstance(context).getStringOrDefault(
				"tencentpay_name", "tencentmm");
		payOrder.setPayChannel(tencentMMPayName);

		// The discounted price goes on a copy, so payOrder keeps the full price and repeated
		// launches never compound the discount.
		PayOrder tencentMMOrder = new PayOrder(
				context);
		tencentMMOrder.setPayChannel(payOrder.payChannel);
		tencentMMOrder.setOrderId(payOrder.orderId);
		tencentMMOrder.setProductId(payOrder.productId);
		tencentMMOrder.propsName = payOrder.propsName;
		tencentMMOrder.setTitle(payOrder.title);
		tencentMMOrder.userdata = payOrder.userdata;
		tencentMMOrder.setPrice(payOrder.price);
		tencentMMOrder.setOriginalPrice(payOrder.getPrice());
		if (isDiscount) {
			tencentMMOrder.setPrice(StringUtils.discoutPrice(
					tencentMMOrder.getPrice(), tencentDiscount));
		}
		// Example: discount "0.85" gives the text after the dot, "85", so the prefix is "DK85DK".
		// The prefix depends only on the discount string, not on isDiscount.
		if(!"1.00".equals(tencentDiscount) && StringUtils.haveContent(tencentDiscount)){
			String n = tencentDiscount.substring(tencentDiscount.indexOf(".")+1);
			tencentMMOrder.orderPrefix = "DK"+n+"DK";
		}
		SdkContext.getInstance().getPayManager().getActivity()
				.sendEvent(mViewType, EventType.ET_GOTencentMMView, tencentMMOrder, getViewId());
	}

	/**
	 * Discounts payOrder in place, but always from the original price reset from propsInfo, so a
	 * second call gives the same price. The order prefix follows the same DK-digits-DK rule as
	 * WeChat.
	 */
	public void openAlipayView() {
		SdkContext.getInstance().getPayManager().getActivity().showLoading("正在加载中...");
		payOrder.setOriginalPrice(propsInfo.getPrice());
		if (isDiscount) {
			payOrder.setPrice(StringUtils.discoutPrice(payOrder.getOriginalPrice(), alipayDiscount));
		}
		if(!"1.00".equals(alipayDiscount) && StringUtils.haveContent(alipayDiscount)){
			String n = alipayDiscount.substring(alipayDiscount.indexOf(".")+1);
			payOrder.orderPrefix = "DK"+n+"DK";
		}
		payOrder.setPayChannel("alipay");
		
		SdkContext.getInstance().getPayManager().getActivity()
				.sendEvent(mViewType,EventType.ET_GOAlipayView, payOrder, getViewId());
	}

	/**
	 * Quickpay always starts by loading the binding list; the step after that comes from the
	 * response listener.
	 */
	public void openQuickpay() {

			loadQuickpayBindingList();

	}

	/**
	 * Expects an Intent carrying cp_to_bridetra_data, because buildPayOrder dereferences
	 * propsInfo. Still views take the Intent's channel, replaced by LastChannelResolver when the
	 * container flags needLoad or by ChannelResolver when absent. needLoad is cleared so the
	 * reload happens once. Non-still views always resolve afresh and also take the resolver's
	 * method list and session values.
	 */
	@Override
	public void initWithData(Object data) {
		this.intent = (Intent) data;
		
		this.propsInfo = (GamePropsInfo) intent
				.getSerializableExtra("cp_to_bridetra_data");//CP data
		
		this.mdoData = (DKCMMdoData) intent.getSerializableExtra("cm_mdo_data");
		this.mmData = (DKCMMMData) intent.getSerializableExtra("cm_mm_data");
		this.gbData = (DKCMGBData) intent.getSerializableExtra("cm_gb_data");
		this.woStoreData = (DKCpWoStoreData) intent.getSerializableExtra("cu_wo_data");
		payMethod = intent.getStringExtra("PAYMETHOD");
		this.ybkData = (DKCMYBKData) intent.getSerializableExtra("cm_ybk_data");
		
		buildPayOrder(propsInfo);
 		this.payMethods = PriceConfig.getInstance(mContext).getThirdPayMethods();

		logger.debug("isStill:"+isStill+"   needload:"+containerActivity.needLoad);
		if (isStill ) {
			this.channelValue = (ChannelViewValue) intent
					.getSerializableExtra("channel_view_value");
			if(containerActivity.needLoad){
				 lastPayMethod =  containerActivity.lastOrderStatus.channel;
				containerActivity.needLoad=false;
				channelValue =new LastChannelResolver().resolve(propsInfo.getPropsId(),
						propsInfo.getPrice() ,mdoData,mmData,gbData,ybkData,//cm_ybk_data
						propsInfo.getThirdPay(),SdkContext.getInstance().getPayManager().getActivity().lastOrderStatus.channel);
				logger.debug("channelViewValue2:" +channelValue+" lastOrderStatus chanle: "+SdkContext.getInstance().getPayManager().getActivity().lastOrderStatus.channel);
			}else if (channelValue == null) {
				channelValue =new ChannelResolver().resolve(propsInfo.getPropsId(),
						propsInfo.getPrice() ,mdoData,mmData,gbData,ybkData,//cm_ybk_data
						propsInfo.getThirdPay());
			}
		} else {
		
			ChannelResolver resolver = new ChannelResolver();
			channelValue =resolver.resolve(propsInfo.getPropsId(), propsInfo.getPrice() ,mdoData,mmData,gbData,ybkData,propsInfo.getThirdPay());//cm_ybk_data
			thirdPayMethods =resolver.getThirdPayMethods() ;
			sessionToken = resolver.getSessionToken();
			sessionExtra =resolver.getSessionExtra();
		}

		// The resolved view type replaces the base type from setViewType and selects every later
		// route. The other-methods view, and a Wo store view without Wo data, disable SMS, which
		// keeps phone_sms out of the cashier.
		mViewType = channelValue.getViewType();
		if(ViewType.VT_PayMainOtherView == mViewType)
		{
			logger.debug("短信不支持");
			smsAllowed = false;
		}
		if(ViewType.VT_PayCPWoShopView == mViewType && woStoreData==null)
		{
			logger.debug("短信不支持");
			smsAllowed = false;
		}
		logger.debug("channelViewValue.():"+channelValue);
		// 构建主界面
		mShowView = (ViewGroup) View.inflate(mContext,
				ResourceUtil.getLayoutId(mContext, "dk_new_main_payview"), null);
		hintContainer = (RelativeLayout) mShowView.findViewById(ResourceUtil.getId(mContext,
				"hintContainer"));
		this.mainViewLayout = (LinearLayout) this
				.findViewById(getResId("dkMainViewLayout"));
		logger.debug("payMethod:"+payMethod);
		flag = PreferenceUtil.getInstance(context).getBoolean("flag");
		if(!NetworkUtil.isNetworkAvailable(context)){}
		// Non-still dispatch. alipay, and tencentmm with WeChat installed, launch directly.
		// tencentmm without WeChat, phone_sms, or no preselected method show the cashier. Any
		// other non-empty PAYMETHOD shows nothing.
		if (isStill) {
			routeByViewType();
		} else {
			flag =false;
			PreferenceUtil.getInstance(context).putBoolean("flag",flag);
			if(StringUtils.haveContent(payMethod)){
				if("alipay".equals(payMethod)){
					startAlipay();
				}else if("tencentmm".equals(payMethod)){
					if(WeChatUtil.isInstalled(mContext)){
						startTencentPay();
					}else{
						setupCashierLayout();
					}
				}else if("phone_sms".equals(payMethod)){
					setupCashierLayout();
				}
			}else{
				setupCashierLayout();
			}
		}
	}

	/**
	 * Shows a loading dialog and requests the recharge card list for the configured merchant id,
	 * posting signed parameters with the fixed value 146. PrepaidCardListener handles the
	 * response.
	 */
	public void openGameCardView() {
		SdkContext.getInstance().getPayManager().getActivity().showLoading("正在载入,请稍等...");
		int merchantId = ConfigManager.getInstance(mContext).getMerchantId();
		String paramString = OrderSigner.getInstance().getRechargeCardParams(merchantId);
		HttpClient.getInstance().post("https://gamesdk.example/standalone/queryRechargeCardList", 146, paramString, new PrepaidCardListener(this));
	}

	public GamePropsInfo getPropsInfo() {
		return propsInfo;
	}
	/**
	 * Handles two kinds of click: the confirm button of the SMS or mdo panel, and cashier rows
	 * identified by their method tag. The first confirm passes at once and clears clickAllowed;
	 * later confirms are dropped when ClickUtil reports a click within 1000 ms.
	 */
	@Override
	public void onClick(View v) {
		if (confirmButton == v) {
			if (clickAllowed) {
				clickAllowed = false;
			} else {
				if (ClickUtil.isFastClick(1000L)) {
					return;
				}
			}
			PayRequest req = new PayRequest();
			req.setOrder(payOrder);
			req.setChannelValue(channelValue);
			// Confirm dispatches by view type. For a type not listed here, the request is built
			// but nothing is sent.
			if (mViewType == ViewType.VT_PayMainSMSView) {
				if ("mdo".equals(payOrder.payChannel)) {
					StatReporter.getInstance().report(Constants.STAT_CONFIRM_MDO, "", "", 1);
				} else {
					StatReporter.getInstance().report(Constants.STAT_CONFIRM_SMS, "", "", 1);
				}
				SdkContext.getInstance().getPayManager().getActivity().showLoading("正在购买,请耐心等待...");
				SdkContext
						.getInstance()
						.getPayManager()
						.getActivity()
					.sendEvent(mViewType, EventType.ET_ConfirmSendSMS, req,
								getViewId());
			} else if (mViewType == ViewType.VT_PayCPWoShopView) {
				openWoShopView();
			} else if (mViewType == ViewType.VT_PayWoReadView) {
				SdkContext.getInstance().getPayManager().getActivity().showLoading("正在购买,请耐心等待...");
				SdkContext
						.getInstance()
						.getPayManager()
						.getActivity()
						.sendEvent(mViewType, EventType.ET_GOWoReaderView, req,
								getViewId());
			} else if (mViewType == ViewType.VT_PayYBKView) {
				SdkContext.getInstance().getPayManager().getActivity().showLoading("正在购买,请耐心等待...");
				SdkContext
						.getInstance()
						.getPayManager()
						.getActivity()
						.sendEvent(mViewType, EventType.ET_CM_YBK_VIEW, req,
								getViewId());
			}
		} else if ((mainViewLayout == v)
				|| !ClickUtil.isFastDoubleClick()) {
			
			if ("alipay".equals(v.getTag())) {
				StatReporter.getInstance().report(Constants.STAT_PAY_ALIPAY, "", "", 1);
				openAlipayView();
			} else if ("yeepay".equals(v.getTag())) {
				StatReporter.getInstance().report(Constants.STAT_PAY_YEEPAY, "", "", 1);
				SdkContext.getInstance().getPayManager().getActivity().showView(ViewType.VT_PayMainPrepaidCardView,
						propsInfo);
			} else if ("quickpay".equals(v.getTag())) {
				StatReporter.getInstance().report(Constants.STAT_PAY_QUICKPAY, "", "", 1);
				openQuickpay();
			} else if ("tencentmm".equals(v.getTag())) {
				// The WeChat row sends payOrder directly with channel tencentmm. It does not go
				// through openTencentMMView's discounted copy or its preference-based channel
				// name.
				SdkContext.getInstance().getPayManager().getActivity().showLoading("");

				payOrder.setPayChannel("tencentmm");
				StatReporter
						.getInstance()
						.report(Constants.STAT_PAY_TENCENTMM, "", "", 1);
				SdkContext.getInstance().getPayManager().getActivity().sendEvent(mViewType,EventType.ET_GOTencentMMView, payOrder,	getViewId());
			} else if ("gamecard".equals(v.getTag())) {
				StatReporter.getInstance().report(Constants.STAT_PAY_GAMECARD, "", "", 1);
				openGameCardView();
			}
		}
	}

	/**
	 * Errors reported to this view are ignored.
	 */
	@Override
	public void onError(EventType eventType, int code) {
	}

	@Override
	protected void setListener() {
	}

	/**
	 * Initial type only; initWithData overwrites mViewType with the resolved channel's type.
	 */
	@Override
	protected void setViewType() {
		this.mViewType = ViewType.VT_PayMainBaseView;
	}

	/**
	 * Switches between the other-methods and SMS screens. A new Intent repeats the props and the
	 * mdo, mm and gb data. The channel is copied field by field, so the SMS switch can change the
	 * copy's view type without touching this view's channelValue. The other-methods switch instead
	 * resolves a fresh channel from the price alone.
	 */
	@Override
	public void updateWithData(EventType eventType, Object values) {
		if (eventType == EventType.ET_TransverseToOther 
				|| eventType == EventType.ET_TransverseToSMS) {
			Intent intent = new Intent();
			intent.putExtra("cp_to_bridetra_data", this.propsInfo);
			intent.putExtra("cm_mdo_data", this.mdoData);
			intent.putExtra("cm_mm_data", this.mmData);
			intent.putExtra("cm_gb_data", this.gbData);

			ChannelViewValue mChannelValue = new ChannelViewValue();
			mChannelValue.setChannelList(this.channelValue.getChannelList());
			mChannelValue.setPriceInfo(this.channelValue.getPriceInfo());
			mChannelValue.setYeepayEnabled(this.channelValue.isYeepayEnabled());
			mChannelValue.setChannelData(this.channelValue.getChannelData());
			if (EventType.ET_TransverseToOther == eventType		) {
				ChannelResolver resolver = new ChannelResolver();
				
				ChannelViewValue othChannelValue =resolver.resolveOther (
						this.propsInfo.getPrice());
				
				intent.putExtra("channel_view_value", othChannelValue);
				SdkContext
				.getInstance()
						.getPayManager()
						.getActivity()
						.showView(ViewType.VT_PayMainOtherView, intent);
			} else if (EventType.ET_TransverseToSMS == eventType) {
				mChannelValue.setViewType(ViewType.VT_PayMainSMSView);
				intent.putExtra("channel_view_value", mChannelValue);
				SdkContext
				.getInstance()
						.getPayManager()
						.getActivity()
						.showView(ViewType.VT_PayMainSMSView, intent);
			}

		}
	}
}

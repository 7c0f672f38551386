/*
 * Routes payment events from the SDK's pay view to per-channel handlers and reports recharge
 * outcomes back to the game. startRecharge stores the request code and callback, then asks the
 * shared pay manager to show the pay view. dispatch maps each event type to a handler that it
 * creates on first use and then reuses, or hands closing events back to the pay manager.
 * onRechargeResult relies on the stored callback: it does nothing while the callback is null,
 * delivers a signed result string for certain channels and codes, and otherwise shows a retry
 * dialog.
 */
package com.bridetra.platform.single.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.pay.main.DialogHolder;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.PreferenceUtil;
import com.bridetra.platform.single.util.ResourceUtil;

public class PayController implements PayRouter {
    
    /**
     * Holds the most recent retry dialog built in onRechargeResult; each new failure replaces it.
     */
    Dialog dialog;

    private AlipayPayHandler alipayHandler;

    private SmsPaymentHandler smsHandler;

    private WoReaderPayHandler woReaderHandler;

    private WoShopPayHandler woShopHandler;

    private YeeCardPayHandler yeeCardHandler;

    private GameCardPayHandler gameCardHandler;

    private MmPurchaseController mmPurchaseController;

    private TencentPayHandler tencentHandler;

    private WeixinPayHandler weixinHandler;

    private PreferenceUtil prefs;

    private CmgbPayManager cmgbManager;

    /**
     * Null until startRecharge runs, and onRechargeResult skips all work while it stays null.
     */
    IDKSDKCallBack callback = null;

    private int requestCode = 0;

    /**
     * Only the SMS and WoShop handlers are built here; dispatch creates the rest lazily when their
     * first event arrives.
     */
    public PayController() {
        smsHandler = new SmsPaymentHandler();
        woShopHandler = new WoShopPayHandler();
    }

    @Override
    public void release() {

    }

    @Override
    public void startRecharge(int requestCode, IDKSDKCallBack callBack) {

        // The callback must be stored before the pay view opens so that a result arriving from the
        // view has somewhere to go.
        this.requestCode = requestCode;
        this.callback = callBack;
        SdkContext.getInstance().getPayManager().showPayView();
    }

    @Override
    public void onRechargeResult(int requestCode, DKOrderInfoData orderInfo) {
        if (callback != null) {
            // Because && binds tighter than ||, this is true when orderInfo is non-null with
            // channel CMMM_CP or CM_GB, or when requestCode is 3010 or 3014 whatever orderInfo is;
            // for example code 3010 with a null orderInfo still takes this branch.
            if((orderInfo != null)&&(orderInfo.getDkOrderPayChannel() == DKOrderPayChannelData.DK_ORDER_CHANNEL_CMMM_CP)||
                    (orderInfo != null)&&(orderInfo.getDkOrderPayChannel() == DKOrderPayChannelData.DK_ORDER_CHANNEL_CM_GB)||requestCode==3010
                    ||requestCode==3014)
            {
                Logger.getLogger(PayController.class.getName()).debug("onPlatformRechargeResult DKOrderInfoData:"+ orderInfo+" code:"+requestCode);
                if(orderInfo!=null)
                {
                    // The success flag is true only when the status equals SUCCESS; a null or any
                    // other status saves false.
                    boolean argument3 = false;
                    if(orderInfo.getDkOrderStatus()!=null&&
                            orderInfo.getDkOrderStatus()==DKOrderStatus.DK_ORDER_STATUS_SUCCESS)
                        argument3 = true;

                    PreferenceUtil argument2= PreferenceUtil.getInstance(SdkContext.getInstance().getPayManager().getActivity());
                    argument2.saveOrderResult(orderInfo.getDkOrderId(), orderInfo.getPayChannelString(),argument3);

                }
                else
                {
                    // A null orderInfo reaches this branch only through request codes 3010 or
                    // 3014, and it is recorded as an empty id and channel with a failed flag.
                    PreferenceUtil argument0= PreferenceUtil.getInstance(SdkContext.getInstance().getPayManager().getActivity());
                    argument0.saveOrderResult("", "",false);
                }

                // The signed result is built from the request code and the order, which may be
                // null, and the string goes to the caller's callback.
                String argument6 = OrderSigner.getInstance().buildRechargeResult(requestCode, orderInfo);
                callback.onResponse(argument6);

            }
            else {
                // Any other channel or code never calls the callback; the user sees a retry prompt
                // instead.
                Activity context = SdkContext.getInstance().getPayManager().getActivity();
                // With no activity, or one that is finishing, nothing is shown and the result is
                // dropped.
                if (context != null && !context.isFinishing()) {
                    SdkContext.getInstance().getPayManager().getActivity().hideLoading();
                    // The listener receives this controller, the order and the request code, so a
                    // retry can replay the same purchase.
                    dialog = DialogHolder.getInstance(context).setContent("温馨提示", "\n购买未成功,请返回游戏重新购买\n", "返回游戏",
                            new RechargeRetryListener(this, orderInfo, requestCode, context), false,
                            "DKPayController.onPlatformRechargeResult")
                            .create();

                    // Hides the dialog's header back view and centres the message, looking both
                    // views up by resource name.
                    dialog.findViewById(ResourceUtil.getId(context, "dkMainHeadBack"))
                            .setVisibility(View.GONE);
                    TextView tvContent = (TextView) dialog
                            .findViewById(ResourceUtil.getId(context, "dk_dialog_tv_main"));
                    tvContent.setGravity(Gravity.CENTER);
                }
            }

        }

    }

    @Override
    public void dispatch(ViewType viewFrom, EventType eventType, Object param, int from) {
        // Event types that share a handler reuse the same cached instance, while the End and
        // UploadEnd events bypass handlers and go back to the pay manager.
        switch (eventType) {
            case ET_GOAlipayView:// 点击进入支付宝支付
                if (alipayHandler == null) {
                    alipayHandler = new AlipayPayHandler();
                }
                alipayHandler.startPay(param, from);
                break;
            case ET_ConfirmSendSMS:
                if (smsHandler == null) {
                    smsHandler = new SmsPaymentHandler();
                }
                smsHandler.startPay(param, from);

                break;
            case ET_GOWoReaderView:
                if (woReaderHandler == null) {
                    woReaderHandler = new WoReaderPayHandler();
                }
                woReaderHandler.startPay(param);
                break;
            case ET_GOCPWoShopView:
                if (woShopHandler == null) {
                    woShopHandler = new WoShopPayHandler();
                }
                woShopHandler.startPay(param);
                break;
            case ET_UploadYeeCardPay:
                if (yeeCardHandler == null) {
                    yeeCardHandler = new YeeCardPayHandler();
                }
                yeeCardHandler.startPay(viewFrom, eventType, param, from);
                break;
            case ET_UploadEndPay:
                SdkContext.getInstance().getPayManager().handleEvent(eventType, param, from);
                break;
            case ET_StartYeeCardPay:
                if (yeeCardHandler == null) {
                    yeeCardHandler = new YeeCardPayHandler();
                }

                yeeCardHandler.startPay(viewFrom, eventType, param, from);
                break;
            case ET_EndYeeCardPay:
                SdkContext.getInstance().getPayManager().handleEvent(eventType, param, from);
                break;
            case ET_UploadGameCardPay:
                if (gameCardHandler == null) {
                    gameCardHandler = new GameCardPayHandler();
                }
                gameCardHandler.startPay(viewFrom, eventType, param, from);
                break;
            case ET_StartGameCardPay:
                if (gameCardHandler == null) {
                    gameCardHandler = new GameCardPayHandler();
                }
                gameCardHandler.startPay(viewFrom, eventType, param, from);
                break;
            case ET_UploadGameCardPayEnd:
                SdkContext.getInstance().getPayManager().handleEvent(eventType, param, from);
                break;
            case ET_EndGameCardPay:
                SdkContext.getInstance().getPayManager().handleEvent(eventType, param, from);
                break;
            case ET_GOCMGBView:
                // Fetched afresh on each event, using whichever activity the pay manager holds at
                // the time.
                cmgbManager = CmgbPayManager.getInstance(SdkContext.getInstance().getPayManager().getActivity());
                cmgbManager.startPay(param);
                break;
            case ET_GOCMMMView:
                if (mmPurchaseController == null) {
                    mmPurchaseController = MmPurchaseController.getInstance();
                }
                mmPurchaseController.startPay(param);
                break;
            case ET_GOTencentMMView:

                prefs = PreferenceUtil.getInstance(SdkContext.getInstance().getPayManager().getActivity());
                // A stored value of 1 selects the Weixin handler; any other value, including the
                // default 0 when nothing is stored, selects the Tencent handler.
                int payTypeInt = prefs.getInt("tencentpay_type", 0);
                if (payTypeInt == 1) {
                    if (weixinHandler == null) {
                        weixinHandler = new WeixinPayHandler();
                    }
                    weixinHandler.startPay(param);

                } else {
                    if (tencentHandler == null) {
                        tencentHandler = new TencentPayHandler();
                    }
                    tencentHandler.startPay(param);
                }
                break;
            case ET_CM_YBK_VIEW:
                // Unlike the other channels, a new YBK handler is built for every event and not
                // cached.
                new YbkPayHandler().startPay(param);
                break;

            // Event types not listed here are ignored without any response.
            default:
                break;
        }
    }

    /**
     * Returns null until startRecharge has supplied a callback.
     */
    public IDKSDKCallBack getCallback() {
        return callback;
    }
}

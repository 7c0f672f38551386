/*
 * Runs a payment through the BDPWXPaySDK plugin. startPay prepares the static currentOrder, giving
 * it a random id with an optional prefix and a channel from preferences. It then compares the
 * installed plugin version with the stored "paytools_version": a present and recent enough plugin
 * leads to the signed order request (code 3), and otherwise an install or update dialog is shown.
 * Replies reach onResponse. For code 3, the order status decides whether to retry with a new id,
 * stop, or post the pre-pay request (code 170). A successful 170 reply passes the pay info to the
 * plugin, and WeixinPayCallback maps the plugin result to recharge codes and closes the activity.
 */
package com.bridetra.platform.single.pay;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.platformsdk.wxpay.BDPWXPaySDK;
import com.baidu.platformsdk.wxpay.IPayCallback;
import com.bridetra.platform.single.net.HttpCallback;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.protocol.result.OrderResponse;
import com.bridetra.platform.single.protocol.result.WeixinPrePayResult;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.ui.PayOrder;
import com.bridetra.platform.single.pay.main.PayMainView;
import com.bridetra.platform.single.stat.StatReporter;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.PreferenceUtil;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResourceUtil;
import com.bridetra.platform.single.util.ResponseHandler;
import com.bridetra.platform.single.util.StringUtils;
import com.bridetra.platform.single.view.BaseView;
import com.bridetra.platform.single.view.ConfirmDialog;

public class WeixinPayHandler extends BasePayHandler implements HttpCallback {
    Logger logger = Logger.getLogger(WeixinPayHandler.class.getSimpleName());
    /**
     * Static, so the order is shared by every instance of this handler and by the callback, which
     * reads it after the plugin returns.
     */
    public static PayOrder currentOrder;
    /**
     * Stored plugin version from preferences, with 0 when unset; a plugin version below it sends
     * the user to the dialog.
     */
    int paytoolsVersion;
    /**
     * needInstall: plugin version 0 and stored version above 1. needUpdate: plugin version 0 and
     * stored version 0 or 1. pluginUpgrade: plugin present and stored version above 1.
     */
    boolean needInstall;
    boolean needUpdate;
    boolean pluginUpgrade;
    /**
     * True when the current view is a PayMainView that is not showing.
     */
    boolean ready;
    Activity activity;
    PreferenceUtil prefs;
    
    /**
     * install is true exactly when the plugin reports version 0 and the stored version is not
     * negative, and then the install wording is shown. Otherwise the update wording appears; for
     * example, plugin version 3 with stored version 5 reaches this method with install false.
     */
    private void showInstallDialog()
    {
        boolean install = needInstall || needUpdate ;
        String positiveButtonString = null;
        String message = null;
        if (install)
        {
            positiveButtonString = ResourceUtil.getString(activity, "dk_paycenter_weixin_app_install");
            message = ResourceUtil.getString(activity, "dk_paycenter_weixin_app_not_installed");
        }        
        else
        {
            positiveButtonString = ResourceUtil.getString(activity, "dk_paycenter_weixin_app_update");
            message = ResourceUtil.getString(activity, "dk_paycenter_weixin_app_need_update");
        }
        
        String neutralString = ResourceUtil.getString(activity, "dk_paycenter_weixin_pay_by_others");
        
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        // The neutral button offers other payment methods, and the positive button receives the
        // install flag so its listener knows which action was offered.
        confirmDialog.setNeutralButton(neutralString, new OtherPayClickListener(this, confirmDialog), ConfirmDialog.ButtonStyle.notSuggestion).setPositiveButton(positiveButtonString, new InstallClickListener(this, confirmDialog, install)).setMessage(message);
        confirmDialog.show();
        confirmDialog.setOnCancelListener(new CancelListener(this));
    }


    /**
     * Passes this handler as the callback, so the server reply arrives at onResponse with request
     * code 3.
     */
    private void requestOrder()
    {
        String postData = OrderSigner.getInstance().sign(currentOrder.payChannel, currentOrder.orderId, currentOrder.price,
                currentOrder.productId, currentOrder.propsName, currentOrder.title, currentOrder.userdata);
        HttpClient.getInstance().post(MAKE_ORDER_URL, 3, postData, this);
    }
    
    /**
     * Only the id, price and channel are signed here, and code 170 routes the reply to the pre-pay
     * branch of onResponse.
     */
    private void startWeixinPay()
    {
        SdkContext.getInstance().getPayManager().getActivity().showLoading("正在启动微信支付...");
        String postData = OrderSigner.getInstance().signPayInfo(currentOrder.orderId, currentOrder.price, currentOrder.payChannel);
        HttpClient.getInstance().post("https://payserver.example/standalone/citicTenctentPay", 170, postData, this);
    }
    
    @Override
    public void onFailed(int reqcode, int resultcode, int httpStatusCode, String errorMsg) {
        // Only the order and pre-pay requests show the loading indicator, so only they hide it.
        if (reqcode == 3 || reqcode == 170)
        {
            SdkContext.getInstance().getPayManager().getActivity().hideLoading();
        }
        ResponseHandler.handleError(activity, reqcode, resultcode, httpStatusCode, errorMsg);
    }

    @Override
    public void onResponse(int reqcode, BaseResult response, int resultcode) {
        if (reqcode == 3)
        {
            OrderResponse orderResponse = (OrderResponse)response;
            if (orderResponse.getErrorCode() == 0)
            {
                // Status 4 retries with a fresh id that keeps the prefix, for example "DK80DK"
                // plus 15 random characters, 21 in all. Status 3 only hides loading. Any other
                // status moves on to the pre-pay request, and loading stays visible until that
                // reply.
                if (orderResponse.getOrderStatus() == 4)
                {
                    currentOrder.orderId = RandomUtil.randomString(15);
                    if( StringUtils.haveContent(currentOrder.orderPrefix))
                    {
                        currentOrder.orderId = new StringBuilder().append(currentOrder.orderPrefix)
                                .append(currentOrder.orderId).toString();
                    }
                    
                    requestOrder();
                }
                else if (orderResponse.getOrderStatus() == 3)
                {
                    SdkContext.getInstance().getPayManager().getActivity().hideLoading();
                }
                else
                {
                    startWeixinPay();
                }
            }
            else
            {
                 // A non-zero error code stops the flow here, with no retry and no recharge
                 // result.
                 SdkContext.getInstance().getPayManager().getActivity().hideLoading();
                 Toast.makeText(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_payment_error_1001")), Toast.LENGTH_LONG).show();
            }
        }
        else if (reqcode == 170)
        {
            // The result's toString form is the pay info handed to the plugin. Loading is hidden
            // in both branches, once the plugin has been started or the error toast shown.
            WeixinPrePayResult prepayInfo = (WeixinPrePayResult)response;
            if (prepayInfo.getErrorCode() == 0)
            {
                String payInfo = prepayInfo.toString();
                BDPWXPaySDK.pay(activity, payInfo, new WeixinPayCallback());
            }
            else 
            {
                Toast.makeText(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_payment_error_1001")), Toast.LENGTH_LONG).show();
            }
            SdkContext.getInstance().getPayManager().getActivity().hideLoading();
        }
    }

    /**
     * Builds the result from currentOrder, including the original price, and maps the plugin code:
     * 0 gives 3010 with success status, 3 gives 3012, and 2 or any other code gives 3011 with fail
     * status. Every path then hides loading and finishes the activity.
     */
    class WeixinPayCallback implements IPayCallback
    {
        @Override
        public void onCallback(int respCode, String respMsg)
        {
            DKOrderInfoData mOrderInfo = new DKOrderInfoData();
            mOrderInfo.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_CMMM_CP);
            mOrderInfo.setDkOrderId(currentOrder.orderId);
            mOrderInfo.setDkOrderPrice(currentOrder.getPrice());
            mOrderInfo.setDkOrderProductId(currentOrder.productId);
            mOrderInfo.setPayChannelString(currentOrder.payChannel);
            mOrderInfo.setDkOrderPrice_Original(currentOrder.getOriginalPrice());
            logger.debug("---weixin pay Result msg = " + respMsg + " ,respCode ="+ respCode + " ,orderId = " + currentOrder.orderId);
            
            if (respCode == 0) {// 支付成功
                mOrderInfo.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
                SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(3010, mOrderInfo);
                
                StatReporter.getInstance().report("statistics_wechatpay_sucess", null, null, 1);
                
            } else if (respCode == 3) {// 用户取消
                // The cancel result leaves the order status unset.
                SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(3012, mOrderInfo);
              
                StatReporter.getInstance().report("statistics_wechatpay_cancel", null, null, 1);
                
            } else if (respCode == 2) {// 其他错误
                mOrderInfo.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
                SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(3011, mOrderInfo);
             
                StatReporter.getInstance().report("statistics_wechatpay_fail", null, null, 1);
            }else{
                // Codes other than 0, 2 and 3 are also reported as failures, and they are logged
                // with their message.
                mOrderInfo.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
                SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(3011, mOrderInfo);
                StatReporter.getInstance().report("statistics_wechatpay_fail", null, null, 1);
                logger.debug("citic weixin response is error" + respCode +" ,respMsg =" + respMsg );
            }
            
            ((DKContainerActivity)activity).hideLoading();
            // The activity is finished only if it is not already finishing.
            if( null != activity && !activity.isFinishing() )
            {
                activity.finish();
            }
        }
    }

    /**
     * Any progress report hides the loading indicator.
     */
    @Override
    public void onProgress(long total, long current, int reqcode) {
        SdkContext.getInstance().getPayManager().getActivity().hideLoading();
    }

    /**
     * A cancelled request hides loading without reporting a recharge result.
     */
    @Override
    public void onCancel(HttpError cancelError, int reqcode) {
        SdkContext.getInstance().getPayManager().getActivity().hideLoading();
    }

    /**
     * args[0] must be a PayOrder, and that same object becomes currentOrder, so the id and channel
     * set here also show in the caller's order. If the order has a prefix, it goes in front of the
     * random id.
     */
    @Override
    public void startPay(Object... args) {
        activity = SdkContext.getInstance().getPayManager().getActivity();
        prefs = PreferenceUtil.getInstance(activity);
        PayOrder payOrder = (PayOrder) args[0];
        currentOrder = payOrder;
        currentOrder.setOriginalPrice(payOrder.getOriginalPrice());
        currentOrder.orderId = RandomUtil.randomString(15);
        currentOrder.payChannel = prefs.getString("tencentpay_name");
        if( StringUtils.haveContent(payOrder.orderPrefix))
        {
            currentOrder.orderId = new StringBuilder().append(payOrder.orderPrefix).append(currentOrder.orderId).toString();
        }
        
        // A version of 0 is treated throughout this class as the plugin being absent.
        int currentVersion = BDPWXPaySDK.getBDPWXPayVersion(activity).getWeiXinPlugInVersion();
        
        paytoolsVersion =  prefs.getInt("paytools_version", 0);
        needInstall = (currentVersion == 0) && (paytoolsVersion > 1);
        needUpdate = (currentVersion == 0) && (paytoolsVersion == 1 || paytoolsVersion == 0 );
        pluginUpgrade = (currentVersion != 0) && (paytoolsVersion > 1);
        
        BaseView currentView = ((DKContainerActivity)activity).getCurrentView();
        ready = (currentView instanceof PayMainView) && !currentView.isShow();
        
        // For example, plugin version 3 with stored version 2 requests the order, while version 3
        // with stored 5, or version 0, shows the dialog.
        if (currentVersion != 0 && currentVersion >= paytoolsVersion)
        {
            SdkContext.getInstance().getPayManager().getActivity().showLoading("正在加载中...");
            requestOrder();
        }
        else
        {
            showInstallDialog();
        }
    }
}

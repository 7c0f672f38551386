/*
 * Runs one carrier-billing purchase through the mm.purchasesdk Purchase API and reports the
 * outcome to the SDK's pay router. startPay reads the order and channel settings from an Intent
 * and assigns a random order id. It posts a signed order record when the network is up, stores the
 * order locally, and then calls startPurchase. The SDK answers through listener callbacks:
 * onInitFinish sets a global ready flag that startPurchase checks, and onBillingFinish routes to
 * notifySuccess or notifyFailure. Both notify methods read the order and context fields that
 * startPay set, so startPay must run before any billing result arrives.
 */
package com.bridetra.platform.single.pay;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bridetra.platform.single.item.DKCMMMData;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.ui.PayOrder;
import com.bridetra.platform.single.pay.model.ChannelViewValue;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.db.StatisticsReporter;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.core.SdkSettings;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.NetworkUtil;
import com.bridetra.platform.single.setting.DKSingleSDKSettings;
import com.bridetra.platform.single.util.DialogUtil;
import com.bridetra.platform.single.util.DeviceUtil;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MmPurchaseController extends BasePayHandler implements OnPurchaseListener{

    /**
     * Channel settings taken from the intent's ChannelViewValue; startPurchase reads the app id,
     * key, skin, paycode and userdata from it.
     */
    DKCMMMData config;
    PayOrder order;
    Purchase purchase;
    /**
     * Holds the pay manager's activity, which is used for toasts, string lookup and the local
     * statistics store.
     */
    Context context;
    
    private MmPurchaseController(){
        
    }
    private static MmPurchaseController instance;
    /**
     * Creates the single instance on first call and returns it afterwards, so fields from one
     * payment stay set until the next startPay overwrites them.
     */
    public static MmPurchaseController getInstance(){
        if(instance == null){
            instance = new MmPurchaseController();
        }
        return instance;
    }
    
    
    /**
     * 初始化MmPurchase
     */
    public void init(Context context,String appId,String appKey){
    	Purchase mPurchase = Purchase.getInstance();
    	 try {	
             mPurchase.setAppInfo(appId, appKey);
             // Registers this object as the listener; exceptions from setAppInfo or init are only
             // printed, and the ready flag is set only in onInitFinish.
             mPurchase.init(context, this);
         } catch (Exception e) {
             e.printStackTrace();
         }
    }
    
    /**
     * 执行订购
     */
    private void startPurchase(){
          purchase = Purchase.getInstance();
          // If the SDK has not finished init, the purchase fails at once through notifyFailure.
          if(DKSingleSDKSettings.MOBILE_MM_INIT_IS_OK){
              int skin = config.getSKIN();
              try {
                  // Skin values 1, 2 and 3 use the three-argument setAppInfo; any other value,
                  // such as 0 or 4, uses the two-argument form.
                  if(skin == 1 ||skin == 2 ||skin == 3){
                      purchase.setAppInfo(config.getMMid(), config.getMMkey(),skin);
                  }else{
                      purchase.setAppInfo(config.getMMid(), config.getMMkey());
                  }
                  // Orders a quantity of 1 for the configured paycode, with this object receiving
                  // onBillingFinish.
                  purchase.order(SdkContext.getInstance().getPayManager().getActivity(), config.getPaycode(),1, config.getUserdata(),false, this);
              } catch (Exception e1) {
                  e1.printStackTrace();
              }
          }else{
              notifyFailure();
          }
    }
    
	/**
     * 接收初始化结果
     */
    public void onInitFinish(String code) {
        // The flag is set whatever code is passed.
        DKSingleSDKSettings.MOBILE_MM_INIT_IS_OK = true;
    }
    
    /**
     * 返回订阅业务结果
     */
    public void onBillingFinish(String code, HashMap map) {
        StringBuilder sb = new StringBuilder();
        sb.append("订购结果：");
        
        // 支付完毕
        if ("1030000".equalsIgnoreCase(code)
                || "1020000".equalsIgnoreCase(code)
                || "1090003".equalsIgnoreCase(code)) {
            // These three codes count as payment complete; any other code goes to the failure
            // branch.
            sb.append("订购成功");
            // A success code with a null map ends here, and neither notify method is called.
            if (map == null)
                return;
            String billingIndex = (String) map.get("OrderId");
            if (billingIndex != null && billingIndex.trim().length() != 0) {
                sb.append(",OrderID ： ").append(billingIndex);
            }

            // The SDK's trade id becomes the order id in the success record sent to the pay
            // router.
            String tradeID = (String) map.get("TradeID");
            if (tradeID != null && tradeID.trim().length() != 0) {
                sb.append(",tradeID:").append(tradeID);
            }

            String paycode = (String) map.get("Paycode");
            if (paycode != null && paycode.trim().length() != 0) {
                sb.append(",Paycode:").append(paycode);
            }

            String leftDay = (String) map.get("LeftDay");
            if (leftDay != null && leftDay.trim().length() != 0) {
                sb.append(",剩余时间 ： ").append(leftDay);
            }
            
            String ordertype = (String) map.get("OrderType");
            if (tradeID != null && tradeID.trim().length() != 0) {
                sb.append(",ORDERTYPE:").append(ordertype);
            }
            
            notifySuccess(tradeID);
        }
        // 支付失败
        else {
            // getReason turns the code into text, which is only appended to the local message.
            sb.append("订购失败:").append(Purchase.getReason(code));
            notifyFailure();
        }
    }

    public void onQueryFinish(String code, HashMap map) {
    }

    /**
     * 退订业务返回结果
     */
    public void onUnsubscribeFinish(String code) {
    }
    
    @Override
    public void startPay(Object... args) {
        
        // args[0] must be an Intent that carries a PayOrder under "order" and a ChannelViewValue
        // under "channel_view_value"; otherwise a cast fails.
        Intent intent = (Intent)args[0];
        this.order = (PayOrder) intent.getSerializableExtra("order");
        this.config = ((ChannelViewValue) (intent.getSerializableExtra("channel_view_value"))).getCmmmData();
        //生成订单ID
        String orderId = RandomUtil.randomString(24);
        
        // The 24-character random id is what submitOrder reports; on success, the router receives
        // the SDK trade id instead.
        this.order.setOrderId(orderId);
        this.order.setPayType("MM");
        context = SdkContext.getInstance().getPayManager().getActivity();
        // With no network, no server record is posted, but the order is still saved and the
        // purchase still starts.
        if(NetworkUtil.isNetworkAvailable()){
            //统计交易信息
            submitOrder(orderId,false);
        }
        saveOrder(order);
        startPurchase();
    }
    
    public boolean saveOrder(PayOrder order){
         // insertOrder returns -1 on failure; startPay ignores this boolean.
         return StatisticsReporter.getInstance(context).insertOrder(order) != -1;
    }
    
    /**
     * Chooses one of three outcomes from extras on the activity's intent: a quick pay only
     * dismisses the loading dialog, a cashier-desk flow returns to the main pay view, and any
     * other case reports code 3011 and closes the activity.
     */
    public void notifyFailure(){
        DKOrderInfoData infoData = new DKOrderInfoData();
        infoData.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_CMMM_CP);
        infoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
        infoData.setDkOrderId(this.order.orderId);
        infoData.setDkOrderPrice(this.order.getPrice());
        infoData.setDkOrderProductId(this.order.productId);
        infoData.setPayChannelString(this.order.payChannel);
        
        if(SdkContext.getInstance().getPayManager().getActivity().getIntent().getBooleanExtra("need_weinxin_show", false)){
            com.bridetra.platform.single.util.DialogUtil.dismissLoading();
        }else if (SdkContext.getInstance().getPayManager().getActivity().getIntent().getBooleanExtra("need_cashier_desk_show", false)) {
            // 第三方快捷支付失败后，跳到支付收银台
            Toast.makeText(context,
                    ResourceUtil.getString(context,"dk_payment_order_failed_choice_other"), Toast.LENGTH_SHORT).show();
            // Clearing the flag means a second failure in the same activity takes the final branch
            // and reports 3011.
            SdkContext.getInstance().getPayManager().getActivity().getIntent().putExtra("need_cashier_desk_show", false);
            Intent intent = SdkContext.getInstance().getPayManager().getActivity().getIntent();
            SdkContext.getInstance().getPayManager().getActivity().showView(ViewType.VT_PayMainBaseView, intent);
        } else {
            SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(3011, infoData);
            Toast.makeText(context,
                    ResourceUtil.getString(context,"dk_payment_order_failed"),
                    Toast.LENGTH_LONG).show();
            SdkContext.getInstance().getPayManager().getActivity().finish();
        }
    }
    
    /**
     * Posts the tagged signed record under the generated order id, records statistics, reports
     * code 3010 with the SDK trade id, and closes the activity.
     */
    public void notifySuccess(String tradeId){
        if(NetworkUtil.isNetworkAvailable()){
            //统计交易信息
            submitOrder(order.orderId,true);
        }
        String manu = DeviceUtil.getManufacturer();
        if(SdkSettings.getInstance().isReportEnabled()){
            // The channel statistic is written only when reporting is enabled, while the pay
            // statistic below is always written.
            StatisticsReporter.getInstance(context).addChannelStat(manu,"MM", order.getPrice(), false);
        }
        StatisticsReporter.getInstance(context).addPayStat(manu,
                DKSingleSDKSettings.PHONE_MNC, order.payChannel, order.getPrice(), false);
        
        DKOrderInfoData infoData = new DKOrderInfoData();
        infoData.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_CMMM_CP);
        infoData.setDkOrderPrice(this.order.getPrice());
        infoData.setDkOrderProductId(this.order.productId);
        infoData.setDkOrderId(tradeId);
        infoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
        infoData.setPayChannelString(this.order.payChannel);
        
        SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(3010, infoData);
        SdkContext.getInstance().getPayManager().getActivity().finish();
    }
    
    /**
     * isSuccess picks signTagged for the completed-payment record and sign for the record posted
     * before payment; both pass an empty fifth argument.
     */
    private void submitOrder(String orderId,boolean isSuccess){
        String params;
        if(isSuccess){
            params = OrderSigner.getInstance().signTagged(order.payChannel, orderId, order.getPrice(), order.productId,
                    "", order.title, order.userdata);    
        }else{
            params = OrderSigner.getInstance().sign(order.payChannel, orderId, order.getPrice(), order.productId,
                    "", order.title, order.userdata);
        }
        // Passes a null final argument, so nothing here handles the server's reply.
        HttpClient.getInstance().post("https://sdk.example/standalone/makeOrder", 3, params, null);
    }
    
    public static Map<String, String> channelNames = new HashMap<String, String>();

    /**
     * Overridden hooks with empty bodies; these points trigger no work in this class.
     */
    @Override
    public void onBeforeApply() {
        
    }

    @Override
    public void onAfterApply() {
        
    }

    @Override
    public void onBeforeDownload() {
        
    }

    @Override
    public void onAfterDownload() {
        
    }


}

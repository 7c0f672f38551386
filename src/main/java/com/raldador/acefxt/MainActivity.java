/*
 * Hosts the Unity game on Android and connects it to the DKPlatform SDK for login, payment, ads,
 * pause and exit. onCreate stores the static currentActivity, starts RaldadorTools, crash
 * reporting and push registration, then initializes the SDK. Login and ads are set up only when
 * that init callback reports function_code 5001. Public methods start login, account switching and
 * payment, and SDK callbacks parse the JSON replies and pass events to Unity through
 * RaldadorTools.sendUnityMessage; startLogin and switchAccount depend on initLogin having already
 * created loginlistener.
 */
package com.raldador.acefxt;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.DKPlatformSettings;
import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.DKCMMMData;
import com.bridetra.platform.single.item.DKCMMdoData;
import com.bridetra.platform.single.item.DKCpWoStoreData;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Set in onCreate to the newest instance and read by the exitGame callbacks, which run later
	 * on other call paths.
	 */
	public static MainActivity currentActivity;
	/**
	 * Same object as this, assigned in onCreate; startPay, pauseGame and exitGameDirectly use it,
	 * so they expect onCreate to have run.
	 */
	private Activity activity;
	/**
	 * Stays null until the SDK init callback runs initLogin; startLogin and switchAccount pass
	 * this same listener, so their replies go through one handler.
	 */
	private IDKSDKCallBack loginlistener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		currentActivity = this;
		// RaldadorTools is initialized before the splash is shown and before any callback can call
		// sendUnityMessage.
		RaldadorTools.Init(this);
		RaldadorTools.ShowSplashImage();
		//注册腾讯bugly统计
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		//腾讯消息推送
		XGPushManager.registerPush(getApplicationContext());  
		activity = this;
		initSDK();
		Log.d("Unity", "MainActivity onCreate finish.");
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the SDK statistics session to match the activity lifecycle, paired with the
		// pause call in onPause.
		DKPlatform.getInstance().resumeBaiduMobileStatistic(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
	}
	
	/**
	 * Exposes the UnityPlayer field inherited from UnityPlayerActivity.
	 */
	public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }

    private void initSDK() {
    	IDKSDKCallBack initCompleteListener = new IDKSDKCallBack() {
    		
    		@Override
    		public void onResponse(String response) {
    			Log.d("GameMainActivity", response);
    			try {
    				JSONObject jsonObject = new JSONObject(response);
    				int mFunctionCode = jsonObject.getInt("function_code");
    				// Any other code is only logged above, so login and ads are never set up for
    				// it.
    				if (mFunctionCode == 5001) {	
    					initLogin();
    					initAds();
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	};	
    	
    	// All three store data objects are passed as null, with SDK_PAY mode and a false flag.
    	DKCMMMData mmData = null;
    	DKCMGBData gbData = null;
    	DKCpWoStoreData woData = null;
    	DKPlatform.getInstance().init(this, false, DKPlatformSettings.SdkMode.SDK_PAY, mmData, gbData, woData, initCompleteListener);
    }
    
    /**
     * 初始化 百度sdk：
     * 登录
     */
    private void initLogin() {
    	loginlistener = new IDKSDKCallBack() {	

    		@Override
    		public void onResponse(String arg) {
    			
    			try {
    				JSONObject jsonObject = new JSONObject(arg);
    				int mFunctionCode = jsonObject.getInt("function_code");
    				String bduid = jsonObject.getString("bd_uid");
    				String token   = "";
    				// Codes 7000 and 7007 both report success with the same JSON, and token is
    				// always empty; for example bd_uid 123 sends {"ssoid":"123","token":""}.
    				if (mFunctionCode == 7000) {		 
    					RaldadorTools.sendUnityMessage("OnLoginSuccess","{\"ssoid\":\""+ bduid + "\",\"token\":\"" + token + "\"}");
    				}
    				else if (mFunctionCode == 7001){
    					RaldadorTools.sendUnityMessage("OnLoginFailure","登陆失败",mFunctionCode);
    				}
    				else if (mFunctionCode == 7007) {			
    					RaldadorTools.sendUnityMessage("OnLoginSuccess","{\"ssoid\":\""+ bduid + "\",\"token\":\"" + token + "\"}");
    				}
    				else {
    					// Codes other than 7000, 7001 and 7007 reach Unity not at all and are only
    					// logged.
    					Log.e("Unity", "login ret : " + mFunctionCode);
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	};
    	// Registers loginlistener with the SDK; later login and account-switch calls pass the same
    	// object.
    	DKPlatform.getInstance().invokeBDInit(this, loginlistener);
    }
    
    private void initAds() {
    	 DKPlatform.getInstance().bdgameInit(this, new IDKSDKCallBack(){

 			@Override
 			public void onResponse(String response) {
 				Log.d("GameMainActivity","bggameInit" + " success");
 			}
         });

    }

    
    /**
     * Asks the SDK for order status; the listener acts only when function_code is 2010.
     */
    private void callSupplement() {
    	IDKSDKCallBack supplementListener = new IDKSDKCallBack() {
    		@Override
    		public void onResponse(String arg) {
    			Log.d("GameMainActivity", arg);
    			try {
    				JSONObject jsonObject = new JSONObject(arg);
    				int mStatusCode = jsonObject.getInt("function_code");
    				if (mStatusCode == 2010) {	
    					jsonObject.getString("bd_order_id");
    					jsonObject.getString("bd_order_product_id");
    					String mOrderPrice  = jsonObject.getString("bd_order_price");
    					int aftrePrice = Integer.valueOf(mOrderPrice) * 10;
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	};
    	DKPlatform.getInstance().invokeSupplementDKOrderStatus(this,
    			supplementListener);
    }
        
    /**
     * Keyed on function_status_code, unlike the other callbacks, which read function_code;
     * startPay passes it to the pay center.
     */
    IDKSDKCallBack RechargeCallback = new IDKSDKCallBack() {
		@Override
		public void onResponse(String arg) {	
			Log.d("Unity",arg);
			
			try {
				JSONObject jsonObject = new JSONObject(arg);
				int mStatusCode = jsonObject.getInt("function_status_code");
				//充值成功
				if (mStatusCode == 3010) {	
					String orderid = null;
					String orderStatus=null;
					String orderProdId= null;
					String payChannel =null;
					String orderOriginalPrice=null;
					String mOrderPrice=null;

					// Each order field is read only when present, so absent ones stay null.
					if (jsonObject.has("bd_order_id")) {
						orderid = jsonObject.getString("bd_order_id");
					}
					if (jsonObject.has("bd_order_status")) {
						orderStatus = jsonObject.getString("bd_order_status");
					}
					if (jsonObject.has("bd_order_product_id")) {
						orderProdId= jsonObject.getString("bd_order_product_id");
					}
					if (jsonObject.has("bd_order_pay_channel")) {
						payChannel = jsonObject.getString("bd_order_pay_channel");
					}
					if (jsonObject.has("bd_order_price")) {
						mOrderPrice= jsonObject.getString("bd_order_price");
					}
					if (jsonObject.has("bd_order_price_original")) {
						orderOriginalPrice = jsonObject.getString("bd_order_price_original");
					}
					//以原价为准,如果没有原价才用扣除的价钱
					int aftrePrice = 0;
					// The original price wins when present and non-empty, else the charged price
					// is used; for example original "12" gives 120, and with no original a price
					// of "6" gives 60.
					if (!"".equals(orderOriginalPrice) && orderOriginalPrice != null) {
					  int oriPrice = Integer.valueOf(orderOriginalPrice);
					  aftrePrice = oriPrice * 10;
					} else {
					  aftrePrice = Integer.valueOf(mOrderPrice) * 10;
					}
					// Unity receives only the message and status code, not the order fields read
					// above.
					RaldadorTools.sendUnityMessage("OnPaySuccess", "支付成功", mStatusCode);
				} 
				//支付失败
				else if(mStatusCode == 3015){
					RaldadorTools.sendUnityMessage("OnPayFailure", "支付失败", mStatusCode);
				}				
				else if(mStatusCode == 3014){						
					RaldadorTools.sendUnityMessage("OnPayCancel", "支付取消", mStatusCode);
				} 
				else if(mStatusCode == 3011){						
					RaldadorTools.sendUnityMessage("OnPayFailure", "支付失败", mStatusCode);
				} 
				else if(mStatusCode == 3013){						
					RaldadorTools.sendUnityMessage("OnPayFailure", "购买出现异常", mStatusCode);
				}
				else if(mStatusCode == 3012){	
					RaldadorTools.sendUnityMessage("OnPayCancel", "支付取消", mStatusCode);
				}
				else {
					RaldadorTools.sendUnityMessage("OnPayFailure", "未知情况", mStatusCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	public void startLogin() {
		DKPlatform.getInstance().invokeBDLogin(this, loginlistener);
	}
	
	public void switchAccount() {
		DKPlatform.getInstance().invokeBDChangeAccount(this, loginlistener);
	}
	
	public void startPay(String propsId, String price, String propsTitle, String externs) {	
		GamePropsInfo gamePropsInfo = new GamePropsInfo(propsId, price, propsTitle, externs);   	
		// The third-pay tag and the card-game flag are set before the pay center opens so that
		// call sees them.
		gamePropsInfo.setThirdPay("qpfangshua");
		
		DKCMMdoData.setCardgameFlag(true);
		// Only the props info and RechargeCallback are supplied; every other option is null.
		DKPlatform.getInstance().invokePayCenterActivity(activity,  
				gamePropsInfo, null,
				null, null, null,
				null, RechargeCallback);
	}
       
    public  void exitGame(){
    	// Posted to the UI thread; the SDK exit flow's callback then calls exitGameDirectly, which
    	// posts again.
    	runOnUiThread(new Runnable() {
			@Override
			public void run() {	
		    	DKPlatform.getInstance().bdgameExit(currentActivity, new IDKSDKCallBack(){
		            @Override
		            public void onResponse(String response) {
		    			currentActivity.exitGameDirectly();
		    		}
		        }); 
			}
		});
    }
    
    public void pauseGame() {
    	runOnUiThread(new Runnable() {
			@Override
			public void run() {	
		    	// Posted to the UI thread; the reply is only logged.
		    	DKPlatform.getInstance().bdgamePause(activity,new IDKSDKCallBack() {
					@Override
					public void onResponse(String response) {
						Log.d("GameMainActivity","bggamePause" + " success");
					}
				}); 
			}
		});
	}
	
	public void exitGameDirectly() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
				// Killing the process after finish ends the game fully instead of leaving it
				// running in the background.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

	}
	
   	public static boolean isNetworkConnected(Context context) {
        // Returns false when there is no active network, and true while a connection is still
        // being set up.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isConnectedOrConnecting();
        } else {
            return false;
        }
    }
}

package mm.purchasesdk;

// Stand-in for the China Mobile MM purchase SDK's listener.

import java.util.HashMap;

public interface OnPurchaseListener {

	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();

	void onInitFinish(String code);

	void onBillingFinish(String code, HashMap map);

	void onQueryFinish(String code, HashMap map);

	void onUnsubscribeFinish(String code);
}

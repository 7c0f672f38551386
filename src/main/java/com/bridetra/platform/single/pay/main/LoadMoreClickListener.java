package com.bridetra.platform.single.pay.main;

import android.view.View;

/**
 * 展开第四到第六种支付方式
 */
class LoadMoreClickListener implements View.OnClickListener {

	private final PayMainView view;
	private final View[] moreItems;

	LoadMoreClickListener(PayMainView view, View pay4, View pay5, View pay6) {
		this.view = view;
		this.moreItems = new View[] { pay4, pay5, pay6 };
	}

	@Override
	public void onClick(View loadMore) {
		for (int i = 0; i < moreItems.length && 3 + i < view.availableMethods.size(); i++) {
			view.bindPayItemView(moreItems[i], view.availableMethods.get(3 + i));
			moreItems[i].setOnClickListener(new OtherPayItemClickListener(view, 3 + i));
		}
		loadMore.setVisibility(View.GONE);
	}
}

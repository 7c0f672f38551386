package com.bridetra.platform.single.pay.main;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.util.ResourceUtil;
import com.bridetra.platform.single.view.BaseView;

/**
 * 支付界面的公共部分：标题栏、家长监护链接
 */
public abstract class BasePayView extends BaseView implements View.OnClickListener {

	protected ViewType mViewType;
	protected View titleLeftView;
	protected View titleRightView;
	protected TextView guardianshipLinkText;

	public BasePayView(Context context) {
		super(context);
		setViewType();
		setListener();
	}

	protected abstract void setListener();

	protected abstract void setViewType();

	public int getResId(String name) {
		return ResourceUtil.getId(mContext, name);
	}

	public View findViewById(int id) {
		return mShowView.findViewById(id);
	}

	/**
	 * 标题栏：返回上一界面，关闭则取消支付
	 */
	protected void initTitleViews() {
		titleLeftView = findViewById(getResId("dkMainHeadBack"));
		titleRightView = findViewById(getResId("dkMainHeadClose"));
		guardianshipLinkText = (TextView) findViewById(getResId("dk_tv_link_parents_guardianship"));
		titleLeftView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkContext.getInstance().getPayManager().getActivity().onBackPressed();
			}
		});
		titleRightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkContext.getInstance().getPayManager().getActivity().finishView(false);
			}
		});
	}

	/**
	 * 去掉界面载入前的提示层
	 */
	protected void removeMarkLayout() {
		findViewById(getResId("hintContainer")).setVisibility(View.GONE);
	}

	/**
	 * 横屏时窄版显示
	 */
	protected void setThinFlag(boolean thin) {
		int padding = thin ? mContext.getResources().getDisplayMetrics().widthPixels / 4 : 0;
		mShowView.setPadding(padding, 0, padding, 0);
	}

	/**
	 * 三方支付收银台的标题
	 */
	protected void setThirdPay(boolean thirdPay) {
		((TextView) findViewById(getResId("dkMainHeadTitle"))).setText(thirdPay ? "收银台" : "话费支付");
	}
}

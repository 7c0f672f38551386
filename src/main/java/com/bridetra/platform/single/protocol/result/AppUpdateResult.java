package com.bridetra.platform.single.protocol.result;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateResult extends BaseResult {
	public List<UpdateItem> updateItems = new ArrayList<UpdateItem>();

	public class UpdateItem {
		public String packageName;
		public String gameId;
		public String packageSize;
		public String version;
		public String downloadUrl;
		public String iconUrl;
		public String updateTip;
		public CharSequence appLabel;
		public Drawable icon;
		public String installedVersionName;
		public String installedVersionCode;
		public String serverVersionCode;
	}
}

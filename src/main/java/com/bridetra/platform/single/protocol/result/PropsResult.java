package com.bridetra.platform.single.protocol.result;

import com.bridetra.platform.single.item.PropItem;

import java.util.List;

public class PropsResult extends BaseResult {
	private int mdo;
	private int dmax;
	private String province;
	private List<PropItem> props;

	public void setMdo(int mdo) {
		this.mdo = mdo;
	}

	public void setDmax(int dmax) {
		this.dmax = dmax;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProps(List<PropItem> props) {
		this.props = props;
	}

	public List<PropItem> getProps() {
		return props;
	}
}

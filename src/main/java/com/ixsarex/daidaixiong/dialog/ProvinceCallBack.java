package com.ixsarex.daidaixiong.dialog;

public interface ProvinceCallBack {
	/**
	 * Called once the wheel selection finishes, with all four picked region levels.
	 */
	void onWhellFinish(String province, String city, String area, String street);
}

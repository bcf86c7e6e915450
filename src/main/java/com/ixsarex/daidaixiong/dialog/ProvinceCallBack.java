package com.ixsarex.daidaixiong.dialog;

public interface ProvinceCallBack {
	/**
	 * Called once the wheel selection finishes, with the picked day's label, the period of the day,
	 * the date (yyyy-MM-dd) and the weekday.
	 */
	void onWhellFinish(String dayLabel, String period, String date, String weekday);
}

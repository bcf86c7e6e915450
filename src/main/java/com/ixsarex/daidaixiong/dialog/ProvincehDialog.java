/*
 * Fills three parallel arrays for the next seven days, shows them in a date picker beside a fixed
 * period picker, and reports the chosen index back to the host. onCreateView fills the arrays
 * itself when they are still null. The host activity must implement ProvinceCallBack, or the OK
 * button throws ClassCastException.
 */
package com.ixsarex.daidaixiong.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.ixsarex.daidaixiong.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 预约看房时间：从明天起七天里选一天，再选全天/上午/下午。确定后回调所在 Activity 的
 * ProvinceCallBack.onWhellFinish(日期文字, 时段, yyyy-MM-dd, 星期)。
 */
public class ProvincehDialog extends DialogFragment {
    private static final int DAYS = 7;
    private static final String[] PERIODS = {"全天", "上午", "下午"};
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * labels, dates and weekdays share indexes, so one picker value selects the same day in all
     * three.
     */
    private String[] labels, dates, weekdays;

    public static ProvincehDialog newInstance() {
        return new ProvincehDialog();
    }

    /**
     * 准备可选的日期
     */
    public void setAddress() {
        labels = new String[DAYS];
        dates = new String[DAYS];
        weekdays = new String[DAYS];
        Calendar day = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat labelFormat = new SimpleDateFormat("M月d日", Locale.US);
        for (int i = 0; i < DAYS; i++) {
            // Advancing before formatting makes index 0 tomorrow and index 6 a week from today.
            day.add(Calendar.DAY_OF_MONTH, 1);
            dates[i] = dateFormat.format(day.getTime());
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
            // WEEKDAYS; Sunday gives 周日.
            weekdays[i] = WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
            // Each label is M月d日 followed by the weekday and a trailing space, and the callback
            // receives that text unchanged.
            labels[i] = labelFormat.format(day.getTime()) + " " + weekdays[i] + " ";
        }
    }

    public void show(FragmentManager manager) {
        show(manager, "ProvincehDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (dates == null) {
            setAddress();
        }
        View view = inflater.inflate(R.layout.dialog_provinceh, container, false);
        final NumberPicker npDate = picker(view, R.id.npDate, labels);
        final NumberPicker npPeriod = picker(view, R.id.npPeriod, PERIODS);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker value indexes all three arrays. For example, value 0 with period
                // value 1 reports tomorrow's label, 上午, its yyyy-MM-dd date and its weekday.
                int d = npDate.getValue();
                ((ProvinceCallBack) getActivity()).onWhellFinish(labels[d], PERIODS[npPeriod.getValue()], dates[d], weekdays[d]);
                dismiss();
            }
        });
        return view;
    }

    private static NumberPicker picker(View view, int id, String[] values) {
        NumberPicker picker = (NumberPicker) view.findViewById(id);
        picker.setMinValue(0);
        picker.setDisplayedValues(values);
        // The displayed values go in first, then max is set to the last index, so the range
        // 0..length-1 covers exactly the array.
        picker.setMaxValue(values.length - 1);
        // Set after the range because changing min or max can switch wrapping back on.
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's text field from taking focus and opening
        // the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }
}

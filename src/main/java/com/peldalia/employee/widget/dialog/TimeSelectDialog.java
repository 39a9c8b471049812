/*
 * Bottom sheet with two number pickers, one for the year and one for the month, that reports the
 * choice as the first minute of that month. The year picker covers the current year and the nine
 * before it and does not wrap. Both pickers start on today's year and month. Cancel and confirm
 * share one click handler that always dismisses the dialog; only confirm, and only when a listener
 * is set, produces the formatted string.
 */
package com.peldalia.employee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.peldalia.employee.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部年月选择框。选中结果为所选月份第一天 "yyyy-MM-dd HH:mm"（TimeUtil.type3），如 "2020-05-01 00:00"
 */
public class TimeSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * 可选的年数（含今年）
     */
    private static final int YEAR_COUNT = 10;

    private NumberPicker np_year;
    private NumberPicker np_month;
    private OnSelectedListenr listener;

    public TimeSelectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_select);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        np_year = findViewById(R.id.np_dialog_year);
        np_month = findViewById(R.id.np_dialog_month);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // With YEAR_COUNT 10 and a current year Y, the range is Y-9 through Y, ten values in all.
        np_year.setMinValue(year - YEAR_COUNT + 1);
        np_year.setMaxValue(year);
        np_year.setWrapSelectorWheel(false);
        np_month.setMinValue(1);
        np_month.setMaxValue(12);
        // Calendar.MONTH counts from 0, so + 1 is needed to match the picker's range of 1 to 12.
        setSelectTime(year, c.get(Calendar.MONTH) + 1, 0);

        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
    }

    /**
     * 设置选中的时间
     *
     * @param month 1-12
     * @param day   只选到月份，不使用
     */
    public void setSelectTime(int year, int month, int day) {
        // The year picker doesn't wrap, so NumberPicker clamps a year below its range to the
        // minimum instead of wrapping around.
        np_year.setValue(year);
        np_month.setValue(month);
    }

    public void setOnSelectedListenr(OnSelectedListenr listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_dialog_confirm && listener != null) {
            // A fixed locale keeps the device's locale from changing the digits. %04d and %02d pad
            // with zeros, so month 5 gives "-05-01 00:00" after the four-digit year.
            listener.onSelected(String.format(Locale.CHINA, "%04d-%02d-01 00:00", np_year.getValue(), np_month.getValue()));
        }
    }

    public interface OnSelectedListenr {
        /**
         * @param selected 所选月份第一天，格式 "yyyy-MM-dd HH:mm"
         */
        void onSelected(String selected);
    }
}

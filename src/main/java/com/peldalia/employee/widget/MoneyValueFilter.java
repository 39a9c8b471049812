/*
 * Limits an input field to money amounts. Each edit is checked against the full text it would
 * produce, and rejected if it breaks the format.
 */
package com.peldalia.employee.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数点后最多两位
 */
public class MoneyValueFilter implements InputFilter {

    /**
     * Allows "", "12", "12.", ".5" and "12.34", but rejects "12.345", "1.2.3" and any sign or
     * letter.
     */
    private static final Pattern MONEY = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 按输入后的完整文本判断，不合规则丢弃本次输入
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            // Returning null keeps the edit exactly as typed.
            return null;
        }
        // Returning "" replaces the inserted text with nothing, so the field keeps its old
        // content.
        return "";
    }
}

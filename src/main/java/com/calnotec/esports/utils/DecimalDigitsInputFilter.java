/*
 * InputFilter that caps the digits after a '.' or ',' separator at decimalDigits and rejects a
 * leading '.' or a second separator; returning null keeps the typed text and returning "" drops
 * it.
 */
package com.calnotec.esports.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    /**
     * Constructor.
     *
     * @param decimalDigits maximum decimal digits
     */
    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }
        if (source.equals(".") && dstart == 0 && dend == 0){//限制第一个字符不能为小数点
            return "";
        }
        if (dotPos >= 0) {
            if (source.equals(".") || source.equals(",")) {
                return "";
            }
            if (dend <= dotPos) {
                return null;
            }
            // len - dotPos counts the separator plus the digits after it; with decimalDigits 2,
            // "3.1" gives 2 and takes another digit, while "3.14" gives 3 and rejects it.
            if (len - dotPos > decimalDigits) {
                return "";
            }
        }
        return null;
    }
}

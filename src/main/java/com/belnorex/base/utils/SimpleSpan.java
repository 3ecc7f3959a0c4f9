/*
 * Builds one styled Spannable from a list of text pieces, each carrying its own character style
 * and span flags, so start and end offsets are computed instead of counted by hand.
 */
package com.belnorex.base.utils;

import android.text.Spannable;
import android.text.style.CharacterStyle;

import java.util.List;

/**
 * 简单的 SpannableString 工具类, 虽然可以用 SpannableString span 做, 但是 SpannableString 终究只是一串字符串, 索引 index 还是得手动去推算, 确实不够简洁
 */


public class SimpleSpan {

    /**
     * 获取带 style 的 Spannable
     */
    public static Spannable getSpan(List<SpanBean> spanList) {
        StringBuilder sb = new StringBuilder();

        // A null or empty list yields an empty Spannable.
        if (spanList == null || spanList.size() == 0) {
            return Spannable.Factory.getInstance().newSpannable(sb.toString());
        }

        for (SpanBean spanBean : spanList) {
            sb.append(spanBean.getStr());
        }

        Spannable spanRes = Spannable.Factory.getInstance().newSpannable(sb.toString());

        // Each piece starts where the previous one ended; for "ab" then "cde" the spans cover 0 to
        // 2 and 2 to 5.
        int startIndex = 0;
        for (int i = 0; i < spanList.size(); i++) {
            SpanBean temp = spanList.get(i);
            CharacterStyle style = temp.getCharacterStyle();
            int endIndex = startIndex + temp.getStr().length();
            spanRes.setSpan(style, startIndex, endIndex, temp.getSpanMode());
            startIndex = endIndex;
        }

        return spanRes;
    }

    public static class SpanBean {
        private String            mStr;
        private CharacterStyle    characterStyle;

        /**
         * By default, text inserted at the end of a piece takes on its style, while text inserted
         * at its start does not.
         */
        private int               mSpanMode = Spannable.SPAN_EXCLUSIVE_INCLUSIVE;

        public SpanBean(String str, CharacterStyle character) {
            this.mStr = str;
            this.characterStyle = character;
        }

        public String getStr() {
            // A null string counts as empty, giving a zero-length range.
            return mStr == null ? "" : mStr;
        }

        public void setStr(String str) {
            this.mStr = str;
        }

        public CharacterStyle getCharacterStyle() {
            return characterStyle;
        }

        public void setCharacterStyle(CharacterStyle characterStyle) {
            this.characterStyle = characterStyle;
        }

        public int getSpanMode() {
            return mSpanMode;
        }

        public void setSpanMode(int mSpanMode) {
            this.mSpanMode = mSpanMode;
        }
    }
}

/*
 * Shortens a numeric string for display. Unread counts of 1000 or more become "999+". Other values
 * of 10000 or more are divided into 万 or 亿 units and keep at most one truncated decimal digit.
 */
package com.calnotec.esports.utils;

import java.math.BigDecimal;

/**
 * @Descrition 数值
 */
public class NumericalUtil {

    public static String formatNum(String number, Boolean isUnread) {
        StringBuffer stringBuffer = new StringBuffer();
        // A null flag counts as false; number must parse as a BigDecimal, otherwise the
        // constructor throws NumberFormatException.
        isUnread = isUnread == null ? false : isUnread;

        BigDecimal oneThousand = new BigDecimal("1000");
        BigDecimal tenThousand = new BigDecimal("10000");
        BigDecimal oneHundredMillion = new BigDecimal("100000000");
        BigDecimal bigDecimal = new BigDecimal(number);
        String base = "";
        String unit = "";
        // 消息
        if (isUnread) {
            if (bigDecimal.compareTo(oneThousand) == 0 || bigDecimal.compareTo(oneThousand) == 1) {
                return "999+";
            } else {
                return number;
            }
        } else {

            // X < 10000
            if (bigDecimal.compareTo(tenThousand) == -1) {
                stringBuffer.append(bigDecimal.toString());
                // X >= 10000 X < 100000000
            } else if (bigDecimal.compareTo(tenThousand) == 0 && bigDecimal.compareTo(tenThousand) == 1 || bigDecimal.compareTo(oneHundredMillion) == -1) {

                // Dividing by a power of ten always terminates, so this divide without a scale
                // can't throw.
                base = bigDecimal.divide(tenThousand).toString();
                unit = "万";

                // X >= 100000000
            } else if (bigDecimal.compareTo(oneHundredMillion) == 0 || bigDecimal.compareTo(oneHundredMillion) == 1) {

                base = bigDecimal.divide(oneHundredMillion).toString();
                unit = "亿";
            }

            if (!"".equals(base)) {
                int subIndex = 0;
                // Keeps one decimal digit unless it is 0: 15000 gives "1.5" and then "1.5万", 12345
                // gives "1.2345" and truncates to "1.2万", and 10500 gives "1.05", whose first
                // decimal is 0, so it drops to "1万".
                if ((subIndex = base.indexOf(".")) == -1) {
                    stringBuffer.append(base);
                    stringBuffer.append(unit);
                } else if (!base.substring(subIndex + 1, subIndex + 1 + 1).equals("0")) {
                    stringBuffer.append(base.substring(0, subIndex + 1 + 1));
                    stringBuffer.append(unit);
                } else {
                    stringBuffer.append(base.substring(0, subIndex + 1 - 1));
                    stringBuffer.append(unit);
                }
            }
            if (stringBuffer.length() == 0) {
                return "0";
            }
            return stringBuffer.toString();
        }
    }
}

/*
 * Checks whether strings contain only digits, and shortens counts into strings with a Chinese unit
 * or a W suffix and at most one decimal.
 */
package app.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {
    /**
     * 判断是不是数字 不支持浮点
     *
     * @param str 需要校验的str
     * @return 返回是不是数字
     */
    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so an empty string counts as numeric; signs and decimal
        // points do not match.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static String formatCount(int count) {
        String unit = "";
        float mCount = count;
        if (count >= 10000) {
            mCount = count / 10000.0f;
            unit = "万";
        } else if (count >= 1000) {
            mCount = count / 1000.0f;
            unit = "千";
        }

        // At most one decimal is kept, so 12345 becomes 1.2345, is formatted as "1.2" and gives
        // "1.2万"; 999 stays "999".
        DecimalFormat fnum = new DecimalFormat("####.#");
        String formatStr = fnum.format(mCount).replaceFirst("\\.[0]+$", "");

        return formatStr + unit;
    }
    public static String formatCountWan(int count) {
        String unit = "";
        float mCount = count;
        // Only counts of 10000 or more are scaled, so 5000 stays "5000" and 25000 becomes "2.5W".
        if (count >= 10000) {
            mCount = count / 10000.0f;
            unit = "W";
        }
        DecimalFormat fnum = new DecimalFormat("####.#");
        String formatStr = fnum.format(mCount).replaceFirst("\\.[0]+$", "");

        return formatStr + unit;
    }
}

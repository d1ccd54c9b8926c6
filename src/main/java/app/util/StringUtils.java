/*
 * String helpers for stripping spaces and line breaks, and for showing a byte count in its largest
 * whole unit.
 */
package app.util;

public class StringUtils {

    public static String removeWhitespace(CharSequence text) {
        // Deletes newlines, ideographic spaces (U+3000) and ASCII spaces; tabs and carriage
        // returns remain.
        return text.toString().replaceAll("[\n|\\u3000|\\u0020]*", "");
    }

    public static String removeSpaces(CharSequence text) {
        return text.toString().replaceAll("[\\u3000|\\u0020]*", "");
    }

    /**
     * 将文件大小格式成合适的字符串，比如12GB, 5MB, 128KB
     *
     * @param size 文件的大小
     * @return 格式完成之后的字符串
     */
    public static String formatFileSize(long size) {
        // Each unit is truncated and only the largest nonzero one is shown: 1.5 GB gives "1GB",
        // and anything under 1024 bytes gives "0KB".
        int gb = (int) (size / (1024 * 1024 * 1024));
        int mb = (int) (size % (1024 * 1024 * 1024) / (1024 * 1024));
        int kb = (int) (size % (1024 * 1024) / 1024);

        if (gb != 0) {
            return gb + "GB";
        } else if (mb != 0) {
            return mb + "MB";
        } else if (kb != 0) {
            return kb + "KB";
        } else {
            return "0KB";
        }
    }
}

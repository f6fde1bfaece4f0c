/*
 * Null-tolerant string helpers plus HTML parsing and UTF-8 decoding; the static block resolves the
 * UTF-8 charset and the platform line separator once.
 */
package com.netflix.mediaclient.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;

public final class StringUtils {
    public static final String LINE_SEPARATOR;
    private static Charset utf8Charset;

    public static boolean equalsNullSafe(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isBlank(String text) {
        // trim() strips characters up to U+0020, so "  \t" counts as blank.
        return text == null || "".equals(text.trim());
    }

    public static boolean isNotBlank(String text) {
        return (text == null || "".equals(text.trim())) == false;
    }

    public static String replaceWhitespace(String text, String replacement, boolean unused) {
        // Each whitespace character is replaced on its own, so "a  b" with "_" becomes "a__b";
        // null yields "".
        return text == null ? "" : text.replaceAll("\\s", replacement);
    }

    public static String trimAndReplaceWhitespace(String text, String replacement) {
        return text == null ? "" : text.trim().replaceAll("\\s", replacement);
    }

    public static Spanned fromHtml(String html) {
        if (html == null) {
            return null;
        } else {
            // On API 24 and later, flags 0 select legacy mode, matching the older one-argument
            // call.
            return (Spanned)(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, 0) : Html.fromHtml(html));
        }
    }

    public static String toUtf8String(byte[] bytes) {
        // Malformed byte sequences decode to the replacement character rather than throwing.
        return new String(bytes, utf8Charset);
    }

    static {
        LINE_SEPARATOR = System.getProperty("line.separator");
        utf8Charset = Charset.forName("UTF-8");
    }
}

/*
 * String helpers for URLs and file names. addQueryParam adds an encoded key=value pair ahead of
 * any fragment, and toSafeFileName strips accents, swaps unsafe characters and runs of dots for
 * underscores, then caps the length.
 */
package com.gardenex.kit.common;

import android.net.Uri;
import android.text.TextUtils;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class StringUtils {

    public static final Pattern diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    public static final Pattern illegalCharsPattern = Pattern.compile("[/\\?:|*<>\"]");
    public static final Pattern dotsPattern = Pattern.compile("\\.+");

    /**
     * Uses '&' only when a '?' comes before any '#'; otherwise it uses '?'. The fragment is cut
     * off, the pair is appended and the fragment is put back. For example, "a?x=1#top" with ("q",
     * "b c") gives "a?x=1&q=b%20c#top". An empty url or name returns url unchanged, and a null
     * value becomes an empty value.
     */
    public static String addQueryParam(String url, String paramName, String newValue) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName)) {
            int indexOfQuestion = url.indexOf('?');
            int hashSign = url.indexOf('#');
            String seperator = "?";
            if (indexOfQuestion >= 0 && (hashSign < 0 || indexOfQuestion < hashSign)) {
                seperator = "&";
            }
            String label = "";
            if (hashSign >= 0) {
                label = url.substring(hashSign);
                url = url.substring(0, hashSign);
            }
            if (newValue == null) {
                newValue = "";
            }
            return new StringBuilder(url).append(seperator).append(Uri.encode(paramName)).append("=").append(Uri.encode(newValue)).append(label).toString();
        } else {
            return url;
        }
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the pattern then
     * deletes. With max 8, "Résumé: v2.final" becomes "Resume_ v2_final", is cut to "Resume_ ",
     * and is trimmed to "Resume_". The result can therefore come out shorter than the cap.
     */
    public static String toSafeFileName(int maxFileNameSize, String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (!TextUtils.isEmpty(str)) {
            str = diacriticsPattern.matcher(Normalizer.normalize(str, Normalizer.Form.NFD)).replaceAll("");
        }
        String r = illegalCharsPattern.matcher(str).replaceAll("_");
        String subname = dotsPattern.matcher(r).replaceAll("_");
        if (subname.length() > maxFileNameSize) {
            subname = subname.substring(0, maxFileNameSize).trim();
        }
        return subname;
    }
}

/*
 * Checks form input: it measures a display length in which each ASCII char counts 1 and every
 * other char counts 2, and it tests text against an allow-list regex.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.text.TextUtils;

public class FormUtil {
    public static final class RegularExpression {
        /**
         * テキスト正規表現：入力に使用可能な文字
         */
        public static final String TEXT_RULE = "^[\\u0020\\u0061-\\u007A\\u0041-\\u005A\\u4E00-\\u9FA0\\u3041-\\u3093\\u30A1-\\u30F6\\uFF10-\\uFF19\\uFF41-\\uFF5A\\uFF21-\\uFF3A"                               +
                "\\u3000\\u3001\\u3002\\uFF0C\\uFF0E\\u30FB\\uFF1A\\uFF1B\\uFF1F\\uFF01\\u309B\\u309C\\u00B4\\uFF40\\u00A8\\uFF3E\\uFFE3\\uFF3F\\u30FD\\u30FE\\u309D"                           +
                "\\u309E\\u3003\\u4EDD\\u3005\\u3006\\u3007\\u30FC\\u2015\\u2010\\uFF0F\\uFF3C\\uFF5E\\u2225\\uFF5C\\u2026\\u2025\\u2018\\u2019\\u201C\\u201D\\uFF08"                                  +
                "\\uFF09\\u3014\\u3015\\uFF3B\\uFF3D\\uFF5B\\uFF5D\\u3008\\u3009\\u300A\\u300B\\u300C\\u300D\\u300E\\u300F\\u3010\\u3011\\uFF0B\\uFF0D\\u00B1"                                          +
                "\\u00D7\\u00F7\\uFF1D\\u2260\\uFF1C\\uFF1E\\u2266\\u2267\\u221E\\u2234\\u2642\\u2640\\u00B0\\u2032\\u2033\\u2103\\uFFE5\\uFF04\\uFFE0\\uFFE1"                                        +
                "\\uFF05\\uFF03\\uFF06\\uFF0A\\uFF20\\u00A7\\u2606\\u2605\\u25CB\\u25CF\\u25CE\\u25C7\\u25C6\\u25A1\\u25A0\\u25B3\\u25B2\\u25BD\\u25BC\\u203B"                                          +
                "\\u3012\\u2192\\u2190\\u2191\\u2193\\u3013\\u2208\\u220B\\u2286\\u2287\\u2282\\u2283\\u222A\\u2229\\u2227\\u2228\\uFFE2\\u21D2\\u21D4\\u2200\\u2203"                                  +
                "\\u2220\\u22A5\\u2312\\u2202\\u2207\\u2261\\u2252\\u226A\\u226B\\u221A\\u223D\\u221D\\u2235\\u222B\\u222C\\u212B\\u2030\\u266F\\u266D\\u266A\\u2020"                                  +
                "\\u2021\\u00B6\\u25EF\\u0391-\\u03A9\\u03B1-\\u03C9\\u0410-\\u042F\\u0401\\u0430-\\u044F\\u0451\\u2500\\u2502\\u250C\\u2510\\u2518\\u2514"                                            +
                "\\u251C\\u252C\\u2524\\u2534\\u253C\\u2501\\u2503\\u250F\\u2513\\u251B\\u2517\\u2523\\u2533\\u252B\\u253B\\u254B\\u2520\\u252F\\u2528\\u2537"                                          +
                "\\u253F\\u251D\\u2530\\u2525\\u2538\\u2542]+$";
    }

    /**
     * 文字数を返却します。
     * <p>
     * ASCII 文字の場合は"1"、それ以外の文字の場合は"2"という論理で計算されます。
     * </p>
     * @param text 文字列
     * @return テキストの文字数。
     */
    public static int getDisplayLength(final String text) {
        // A null or empty text gives 0.
        if (TextUtils.isEmpty(text)) return 0;

        final char[] charArray = text.toCharArray();
        int length = 0;

        // Each UTF-16 char is tested on its own. "ab漢" gives 1 + 1 + 2 = 4, and a character
        // outside the BMP is two chars, so it counts 4.
        for (char ci : charArray)
            if (String.valueOf(ci).matches("^[\\p{ASCII}]+$"))
                length++;
            else
                length += 2;

        return length;
    }

    /**
     * 入力テキストの使用可能文字チェック
     * @return 使用可能な文字のみで構成される場合は trueを返します。
     */
    public static boolean isValidInputText(final String inputText) {
        // Null or empty input is rejected before the regex runs, so an empty form field is never
        // valid.
        if (TextUtils.isEmpty(inputText)) return false;
        return inputText.matches(FormUtil.RegularExpression.TEXT_RULE);
    }

}

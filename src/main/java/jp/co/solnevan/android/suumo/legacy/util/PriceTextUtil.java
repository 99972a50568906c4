/*
 * Splits a price string into runs of one character class: digits and dots, wave characters, and
 * everything else. Each run becomes a pair of its text and its SectionType, in input order.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;

/**
 * 価格テキスト関連のユーティリティ
 */
public class PriceTextUtil {
    /** テキストを分割するセクションの種類 */
    public enum SectionType {
        NUMERIC,  // 数字、またはドットで構成される文字列
        WAVY_LINE,// 波線のみで構成される文字列
        TEXT      // 上記以外の文字列
    }

    /**
     * 文字種別でテキストを分割する
     * @param priceText 価格テキスト
     * @return 文字種別ごとのテキストと文字種別が入ったリスト
     *         index 0: テキスト
     *         index 1: 文字種別
     */
    public static ArrayList<Pair<String, SectionType>> tokenizePriceText(String priceText) {
        // Delegates to splitByCharacterType, whose raw ArrayList holds only Pair of String and
        // SectionType.
        return splitByCharacterType(priceText);
    }

    public static ArrayList splitByCharacterType(String priceText) {
        ArrayList list = new ArrayList();

        if (TextUtils.isEmpty(priceText)) {
            return list;
        }

        // 最初のセクションの種別を決定する
        SectionType currentSectionType;
        char firstChar = priceText.charAt(0);
        // The first section's type is taken from the first character so the loop's first step does
        // not emit an empty pair.
        if (Character.isDigit(firstChar) || firstChar == '.') {
            currentSectionType = SectionType.NUMERIC;
        } else {
            // Two distinct wave characters both count as WAVY_LINE.
            if (firstChar == '\u301c' || firstChar == '\uff5e') {
                currentSectionType = SectionType.WAVY_LINE;
            } else {
                currentSectionType = SectionType.TEXT;
            }
        }

        StringBuilder builder = new StringBuilder();
        for (char c : priceText.toCharArray()) {
            SectionType sectionType;

            // Character.isDigit also accepts non-ASCII digits such as full-width ones, so those
            // join NUMERIC runs too.
            if (Character.isDigit(c) || c == '.') { // 小数点もテキスト連結対象にするため、数値と同じ扱いに
                sectionType = SectionType.NUMERIC;
            } else {
                if (c == '\u301c' || c == '\uff5e') {
                    sectionType = SectionType.WAVY_LINE;
                } else {
                    sectionType = SectionType.TEXT;
                }
            }

            // When the class changes, the text gathered so far is flushed, e.g. "12.5 yen" yields
            // ("12.5", NUMERIC) then (" yen", TEXT).
            if (currentSectionType != sectionType) {
                // セクションが切り替わる直前に、過去のセクションをリストに追加
                list.add(new Pair(builder.toString(), currentSectionType));
                builder.setLength(0);

                currentSectionType = sectionType;
            }
            builder.append(c);
        }

        // 最終セクションを追加
        list.add(new Pair(builder.toString(), currentSectionType));

        // Empty or null input returns an empty list; any other input gives at least one pair.
        return list;
    }
}

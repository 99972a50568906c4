/*
 * Splits a price string into runs of adjacent characters of the same kind, in order, and pairs
 * each run with its kind. classifyChar sorts each character into digits-and-dot, wave dash, or any
 * other text, and splitByCharType starts a new run each time that kind changes.
 */
package jp.co.solnevan.android.suumo.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import common.Pair2;

/**
 * 価格関連の文字列を操作するクラス。
 */
public final class PriceTextUtil {

    /**
     * セパレータ付きの価格文字列を各文字種別ごとに分解 && 集約して返却する。
     *
     * <p>
     * &nbsp;&nbsp;ex. ¥1,500万〜3,400万円
     * </p>
     *
     * @param separatedPriceText セパレータ付きの価格文字列
     * @return 各文字種別ごとに分解 && 集約した文字列
     */
    @NonNull
    public static List<Pair2<String, SectionType>> splitByCharType(final String separatedPriceText) {
        // 返すリスト
        final List<Pair2<String, SectionType>> result = new ArrayList<Pair2<String, SectionType>>();
        // A null or empty input returns an empty list, so charAt(0) below is never called on an
        // empty string.
        if (TextUtils.isEmpty(separatedPriceText)) {
            return result;
        }

        final StringBuilder subString = new StringBuilder();

        // Seeding with the first character's kind means the first loop pass never flushes an empty
        // run.
        SectionType preType = classifyChar(separatedPriceText.charAt(0));
        for (final char moji : separatedPriceText.toCharArray()) {
            final SectionType nowType = classifyChar(moji);
            // For "¥1,500万〜3,400万円" this produces ¥, 1, ",", 500, 万, 〜, 3, ",", 400, 万円, because a
            // comma counts as TEXT.
            if (preType != nowType) {
                // 文字種別が変わった，データ格納
                result.add(new Pair2<String, SectionType>(subString.toString(), preType));
                // データクリア
                subString.setLength(0);
                preType = nowType;
            }

            subString.append(moji);
        }

        // 残りのデータを格納
        result.add(new Pair2<String, SectionType>(subString.toString(), preType));
        return result;
    }

    /**
     * 文字の種別を判定する。
     *
     * @param character 対象文字
     * @return 該当文字の種別
     */
    public static SectionType classifyChar(final char character) {
        // Character.isDigit also accepts full-width and other Unicode digits.
        if (Character.isDigit(character) || '.' == character) {
            return SectionType.NUMERIC;
        } else if ('\u301c' == character || '\uff5e' == character) {
            return SectionType.WAVY_LINE;
        } else {
            return SectionType.TEXT;
        }
    }

    /**
     * セパレータ付きの文字列の区分を表すenum。
     */
    public enum SectionType {
        NUMERIC,
        WAVY_LINE,
        TEXT,
    }
}

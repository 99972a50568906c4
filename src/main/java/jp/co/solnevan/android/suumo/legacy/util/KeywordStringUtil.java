/*
 * Converts text to full-width form for keyword search. A fixed table maps half-width katakana to
 * full-width katakana, and it also maps uppercase ASCII letters, digits and ASCII symbols to
 * replacement characters. Kana followed by a voiced or semi-voiced mark are kept as two-character
 * keys. The table is built once in the static initializer and then frozen, so toHalfWidth only
 * reads it while walking the input.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * キーワード検索用文字列ユーティリティ
 */
public class KeywordStringUtil {

	/**
	 * Keys are one- or two-character strings and values are Character objects; the map is
	 * raw-typed, so the cast in toHalfWidth relies on every value put below being a char literal.
	 */
	public static final Map halfWidthMap;

	static {
		// A LinkedHashMap keeps insertion order for anyone iterating halfWidthMap; the lookups
		// themselves do not depend on order.
		Map hashmap = new LinkedHashMap();

		hashmap.put("ｱ", 'ア');
		hashmap.put("ｨ", 'ィ');
		hashmap.put("ｲ", 'イ');
		hashmap.put("ｩ", 'ゥ');
		hashmap.put("ｳ", 'ウ');
		hashmap.put("ｪ", 'ェ');
		hashmap.put("ｴ", 'エ');
		hashmap.put("ｫ", 'ォ');
		hashmap.put("ｵ", 'オ');
		hashmap.put("ｶ", 'カ');
		// Two-character keys pair a base kana with a voiced mark, so a half-width pair becomes one
		// full-width char; for example, ｶﾞ becomes ガ rather than カ followed by a separate mark.
		hashmap.put("ｶﾞ", 'ガ');
		hashmap.put("ｷ", 'キ');
		hashmap.put("ｷﾞ", 'ギ');
		hashmap.put("ｸ", 'ク');
		hashmap.put("ｸﾞ", 'グ');
		hashmap.put("ｹ", 'ケ');
		hashmap.put("ｹﾞ", 'ゲ');
		hashmap.put("ｺ", 'コ');
		hashmap.put("ｺﾞ", 'ゴ');
		hashmap.put("ｻ", 'サ');
		hashmap.put("ｻﾞ", 'ザ');
		hashmap.put("ｼ", 'シ');
		hashmap.put("ｼﾞ", 'ジ');
		hashmap.put("ｽ", 'ス');
		hashmap.put("ｽﾞ", 'ズ');
		hashmap.put("ｾ", 'セ');
		hashmap.put("ｾﾞ", 'ゼ');
		hashmap.put("ｿ", 'ソ');
		hashmap.put("ｿﾞ", 'ゾ');
		hashmap.put("ﾀ", 'タ');
		hashmap.put("ﾀﾞ", 'ダ');
		hashmap.put("ﾁ", 'チ');
		hashmap.put("ﾁﾞ", 'ヂ');
		hashmap.put("ｯ", 'ッ');
		hashmap.put("ﾂ", 'ツ');
		hashmap.put("ﾂﾞ", 'ヅ');
		hashmap.put("ﾃ", 'テ');
		hashmap.put("ﾃﾞ", 'デ');
		hashmap.put("ﾄ", 'ト');
		hashmap.put("ﾄﾞ", 'ド');
		hashmap.put("ﾅ", 'ナ');
		hashmap.put("ﾆ", 'ニ');
		hashmap.put("ﾇ", 'ヌ');
		hashmap.put("ﾈ", 'ネ');
		hashmap.put("ﾉ", 'ノ');
		hashmap.put("ﾊ", 'ハ');
		hashmap.put("ﾊﾞ", 'バ');
		hashmap.put("ﾊﾟ", 'パ');
		hashmap.put("ﾋ", 'ヒ');
		hashmap.put("ﾋﾞ", 'ビ');
		hashmap.put("ﾋﾟ", 'ピ');
		hashmap.put("ﾌ", 'フ');
		hashmap.put("ﾌﾞ", 'ブ');
		hashmap.put("ﾌﾟ", 'プ');
		hashmap.put("ﾍ", 'ヘ');
		hashmap.put("ﾍﾞ", 'ベ');
		hashmap.put("ﾍﾟ", 'ペ');
		hashmap.put("ﾎ", 'ホ');
		hashmap.put("ﾎﾞ", 'ボ');
		hashmap.put("ﾎﾟ", 'ポ');
		hashmap.put("ﾏ", 'マ');
		hashmap.put("ﾐ", 'ミ');
		hashmap.put("ﾑ", 'ム');
		hashmap.put("ﾒ", 'メ');
		hashmap.put("ﾓ", 'モ');
		hashmap.put("ｬ", 'ャ');
		hashmap.put("ﾔ", 'ヤ');
		hashmap.put("ｭ", 'ュ');
		hashmap.put("ﾕ", 'ユ');
		hashmap.put("ｮ", 'ョ');
		hashmap.put("ﾖ", 'ヨ');
		hashmap.put("ﾗ", 'ラ');
		hashmap.put("ﾘ", 'リ');
		hashmap.put("ﾙ", 'ル');
		hashmap.put("ﾚ", 'レ');
		hashmap.put("ﾛ", 'ロ');
		hashmap.put("ﾜ", 'ワ');
		hashmap.put("ｦ", 'ヲ');
		hashmap.put("ﾝ", 'ン');
		hashmap.put("ｳﾞ", 'ヴ');
		hashmap.put("ｰ", 'ー');

		// Letters, digits and symbols below are single-character keys, so they are only reached by
		// the one-character lookup.
		hashmap.put("A", 'Ａ');
		hashmap.put("B", 'Ｂ');
		hashmap.put("C", 'Ｃ');
		hashmap.put("D", 'Ｄ');
		hashmap.put("E", 'Ｅ');
		hashmap.put("F", 'Ｆ');
		hashmap.put("G", 'Ｇ');
		hashmap.put("H", 'Ｈ');
		hashmap.put("I", 'Ｉ');
		hashmap.put("J", 'Ｊ');
		hashmap.put("K", 'Ｋ');
		hashmap.put("L", 'Ｌ');
		hashmap.put("M", 'Ｍ');
		hashmap.put("N", 'Ｎ');
		hashmap.put("O", 'Ｏ');
		hashmap.put("P", 'Ｐ');
		hashmap.put("Q", 'Ｑ');
		hashmap.put("R", 'Ｒ');
		hashmap.put("S", 'Ｓ');
		hashmap.put("T", 'Ｔ');
		hashmap.put("U", 'Ｕ');
		hashmap.put("V", 'Ｖ');
		hashmap.put("W", 'Ｗ');
		hashmap.put("X", 'Ｘ');
		hashmap.put("Y", 'Ｙ');
		hashmap.put("Z", 'Ｚ');

		hashmap.put("0", '０');
		hashmap.put("1", '１');
		hashmap.put("2", '２');
		hashmap.put("3", '３');
		hashmap.put("4", '４');
		hashmap.put("5", '５');
		hashmap.put("6", '６');
		hashmap.put("7", '７');
		hashmap.put("8", '８');
		hashmap.put("9", '９');

		hashmap.put(":", '\uff1a');
		hashmap.put(";", '\uff1b');
		hashmap.put("?", '\uff1f');
		hashmap.put("!", '\uff01');
		hashmap.put("`", '\uff40');
		hashmap.put("^", '\uff3e');
		hashmap.put("_", '\uff3f');
		hashmap.put("/", '\uff0f');
		hashmap.put("|", '\uff5c');
		hashmap.put("'", '\u2019');
		hashmap.put("\"", '\u201d');
		hashmap.put("(", '\uff08');
		hashmap.put(")", '\uff09');
		hashmap.put("[", '\uff3b');
		hashmap.put("]", '\uff3d');
		hashmap.put("{", '\uff5b');
		hashmap.put("}", '\uff5d');
		hashmap.put("+", '\uff0b');
		hashmap.put("-", '\uff0d');
		hashmap.put("=", '\uff1d');
		hashmap.put("<", '\uff1c');
		hashmap.put(">", '\uff1e');
		hashmap.put("\\", '\uffe5');
		hashmap.put("$", '\uff04');
		hashmap.put("%", '\uff05');
		hashmap.put("#", '\uff03');
		hashmap.put("&", '\uff06');
		hashmap.put("*", '\uff0a');
		hashmap.put("@", '\uff20');
		hashmap.put("~", '\uff5e');
		hashmap.put(".", '\uff0e');
		hashmap.put(",", '\uff0c');
		// Both the backslash above and this yen sign map to the same value, so either input yields
		// the same output character.
		hashmap.put("\u00a5", '\uffe5');
		// Wrapping makes halfWidthMap read-only; put calls on it from other code throw
		// UnsupportedOperationException.
		halfWidthMap = Collections.unmodifiableMap(hashmap);
	}

	/**
	 * 全角変換.
	 *
	 * @param str 全角に変換したい文字列
	 * @return 変換後の文字列
	 */
	public static String toHalfWidth(String str) {
		// A null str throws NullPointerException here; an empty string skips the loop and returns
		// an empty string.
		int length = str.length();
		StringBuilder builder = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Lookup tries a kana plus its following voiced mark first, then one char at a time.
			// Lowercase letters and any unmapped char pass through unchanged, and that includes
			// surrogate halves.
			Character c = Character.valueOf(str.charAt(i));
			Character mapC = null;
			// The pair lookup is skipped on the last char, since substring(i, i + 2) would run
			// past the end.
			if (i + 1 < length) {
				mapC = (Character) halfWidthMap.get(str.substring(i, i + 2));
			}
			if (mapC != null) {
				// Skipping the second char of a matched pair keeps its mark from being converted
				// again on its own. For ｶﾞｽ, i=0 matches ｶﾞ to ガ, this step and the loop step move
				// i to 2, and ｽ becomes ス, giving ガス.
				i++;
			} else {
				mapC = (Character) halfWidthMap.get(c.toString());
			}
			if (mapC != null) {
				c = mapC;
			}
			builder.append(c);
		}
		return builder.toString();
	}

}

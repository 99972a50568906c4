/*
 * Null-tolerant string checks and a collection joiner, all static. isEmpty is the base for
 * isNotEmpty and defaultIfEmpty, and isBlank is the base for isNotBlank. join walks the
 * collection's iterator once and writes the separator only between elements.
 */
package calvizo.core.util;

import android.annotation.TargetApi;

import java.util.Collection;
import java.util.Iterator;

/**
 * 文字列に関するユーティリティクラス
 */
@TargetApi(4) // API Level 4以上
public class StringUtil {

	/**
     * CharSequenceがnullか長さ0ならtrueを返す
     * @param target 対象文字列
     * @return CharSequenceがnullか長さ0ならtrue
     */
	public static final boolean isEmpty(final CharSequence target) {
		return ((target == null) || (target.length() == 0));
	}

	/**
     * CharSequenceがnullか長さ0ならfalseを返す
     * @param target 対象文字列
     * @return CharSequenceがnullか長さ0ならfalse
     */
	public static final boolean isNotEmpty(final CharSequence target) {
		return !isEmpty(target);
	}

	/**
	 * 文字列がnull・長さ0・空白（whitespace・\t・\n・\r）のみならtrueを返す
	 * @param target 対象文字列
	 * @return 文字列がnull・長さ0・空白（whitespace・\t・\n・\r）のみならtrue
	 */
	public static boolean isBlank(final CharSequence target) {
		// A null or zero-length input skips the loop and reaches the final true, so null and ""
		// both count as blank. "  \t" also returns true, while " a" stops at 'a' and returns
		// false.
		if (target != null && target.length() != 0) {
			for (int i = 0; i < target.length(); i++) {
				if (!Character.isWhitespace(target.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * isBlankを利用して文字列を検査、空白のみならfalse
	 * @param target 対象文字列
	 * @return 文字列が空白（whitespace・\t・\n・\r）以外を含むならtrue
	 */
	public static boolean isNotBlank(final CharSequence target) {
		return !isBlank(target);
	}

	/**
	 * Only null and "" select defaultValue. A whitespace-only string such as " " is returned
	 * unchanged, because isEmpty does not trim.
	 */
	public static String defaultIfEmpty(final String target, final String defaultValue) {
		return isEmpty(target) ? defaultValue : target;
	}

	/**
	 * Collectionの要素を指定の文字列で結合する<br/>
	 * @param list 対象Collection
	 * @param rhs 結合文字列
	 * @return 全ての要素が指定された文字列で連結された新しい文字列<br/>
	 *         listがnullの場合はnull
	 */
	public static String join(Collection list, String rhs) {
		// The result stays null only when list is null. An empty collection gives "", and so does
		// a collection whose only element is null.
		String string = null;
		if (list != null) {
			Iterator iterator = list.iterator();
			// イテレータがnullの場合
			if (iterator == null) {
				return null;
			} else if (iterator.hasNext()) {
				Object element = iterator.next();
				// 要素数が1つの場合
				if (!iterator.hasNext()) {
					if (element != null) {
						string = element.toString();
					} else {
						string = "";
					}
				} else {
					StringBuilder lhs = new StringBuilder(256);
					if (element != null) {
						lhs.append(element);
					}
					// The separator goes before every later element, even a null one, so [a, null,
					// b] joined with "," gives "a,,b".
					while (iterator.hasNext()) {
						lhs.append(rhs);
						element = iterator.next();
						if (element != null) {
							lhs.append(element);
						}
					}
					string = lhs.toString();
				}
			} else {
				string = "";
			}
		}
		return string;
	}
}

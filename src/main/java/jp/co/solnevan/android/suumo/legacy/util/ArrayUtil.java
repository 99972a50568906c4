package jp.co.solnevan.android.suumo.legacy.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配列のユーティリティ
 *
 */
public class ArrayUtil {

	/**
	 * 与えられたlistが空文字列を含んでいれば、それを除いたlistを返します。
	 *
	 * @param list filterするlist
	 * @return empty文字列を除いたlist
	 */
	public static List<String> filterNonEmpty(List<String> list) {
		// A null list is returned as null. Otherwise a new list is always returned, even if
		// nothing was removed, and null entries are dropped along with empty strings.
		List<String> nonEmptyList = list;
		if (list != null) {
			nonEmptyList = new ArrayList<String>();

			for (final String value : list) {
				if (!TextUtils.isEmpty(value)) {
					nonEmptyList.add(value);
				}
			}
		}

		return nonEmptyList;
	}

	/**
	 * Null もしくは 空かチェックする
	 * @param list - チェック対象
	 */
	public static boolean isNullOrEmpty(List<?> list) {
		return (list == null || list.isEmpty());
	}

	/**
	 * 中身を含んでいるならば
	 * @param list - チェック対象
	 * @return nullまたは空の場合はfalse
	 */
	public static boolean isNotEmpty(List<?> list) {
		return (list != null) && !list.isEmpty();
	}
}

package jp.co.solnevan.android.suumo.legacy.dto.ds.master;

import calvizo.core.util.StringUtil;

/**
 * マスタDTOクラス用ユーティリティ
 */
public abstract class DtoUtil {

	private DtoUtil() {};

	/**
	 * TSV文字列をタブ文字で分割する
	 * @param tsv タブ文字区切りの文字列
	 * @return 分割された String[] 空の場合は空配列を返す
	 */
	public static String[] splitWithTab(String tsv) {
		// Null or empty input gives an empty array, so the callers' column-count checks reject it
		// instead of throwing.
		if (StringUtil.isEmpty(tsv)) {
			return new String[0];
		}
		// Trailing empty strings are kept, so "a\tb\t\t" gives 4 elements.
		return tsv.split("\t", -1);
	}
}

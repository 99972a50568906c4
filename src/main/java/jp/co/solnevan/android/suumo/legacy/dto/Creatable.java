package jp.co.solnevan.android.suumo.legacy.dto;

import android.content.ContentValues;

/**
 * ContentValues化できるDtoを表すインターフェイス.
 */
public interface Creatable {

	/**
	 * インスタンスをContentValuesに変換する.
	 *
	 * @return 変換結果
	 */
	public ContentValues toContentValues();
}

/*
 * Ordered, unmodifiable list of the new-arrival table's column names, led by the BaseColumns _ID
 * key, with a read_flg column on each row.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.columns;

import android.provider.BaseColumns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * テーブルカラム定義
 *
 */
public class NewArrivalColumns implements BaseColumns {

	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			_ID,
			"category",
			"regist_date",
			"read_flg",
			"title",
			"content",
			"url"));

}

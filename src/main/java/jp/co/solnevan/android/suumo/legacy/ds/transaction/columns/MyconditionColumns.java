/*
 * Ordered, unmodifiable list of the mycondition table's column names, led by the BaseColumns _ID
 * key and including push_regist_date and last_push_date.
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
public class MyconditionColumns implements BaseColumns {

	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			_ID,
			"condition_id",
			"condition_url",
			"sort",
			"read_flag",
			"push_regist_date",
			"last_push_date",
			"regist_date",
			"prefecture_cd",
			"type"));

}

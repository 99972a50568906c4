/*
 * Ordered, unmodifiable list of column names for the browsed table: id, a type and code pair, and
 * regist_date.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * テーブルカラム定義
 *
 */
public class BrowsedColumns {

	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"id",
			"type",
			"code",
			"regist_date"));

}

/*
 * Ordered, unmodifiable list of the announce table's column names, led by the BaseColumns _ID key;
 * AnnounceDao copies it into its query projection.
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
public class AnnounceColumns implements BaseColumns {

	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			_ID,
			"announce_id",
			"term_from",
			"title",
			"content",
			"url",
			"level",
			"read_flg"));

}

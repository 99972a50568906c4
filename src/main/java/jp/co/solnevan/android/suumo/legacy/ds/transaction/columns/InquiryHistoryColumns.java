/*
 * Ordered, unmodifiable list of inquiry history column names; its date column is "register_date",
 * not the "regist_date" that the other tables use.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * テーブルカラム定義
 *
 */
public class InquiryHistoryColumns {

	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"id",
			"type",
			"code",
			"register_date"));

}

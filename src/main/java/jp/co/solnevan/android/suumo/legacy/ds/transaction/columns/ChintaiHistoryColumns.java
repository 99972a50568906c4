/*
 * Ordered, unmodifiable list of the chintai history table's column names, keyed by a plain "id"
 * column.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * テーブルカラム定義
 *
 */
public class ChintaiHistoryColumns {

	/**
	 * Unlike BaibaiHistoryColumns, it has both visit_count and detail_visit_count and has no
	 * project_cd column.
	 */
	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"id",
			"regist_date",
			"update_date",
			"display_date",
			"contract_flg",
			"bukken_cd",
			"getsugaku",
			"kanrihi",
			"shikikin",
			"reikin",
			"madori",
			"menseki",
			"kanigazo",
			"flg_new",
			"bukken_nm",
			"todofuken",
			"shigunku",
			"choson",
			"raihouyoyaku_disp_flg",
			"s_joho",
			"doga_url",
			"kaisha_cd",
			"mado_cd",
			"visit_count",
			"detail_visit_count"));

}

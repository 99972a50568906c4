/*
 * Ordered, unmodifiable list of the baibai_history table's column names, which BaibaiHistoryDao
 * copies into its query projection.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * テーブルカラム定義
 *
 */
public class BaibaiHistoryColumns {

	/**
	 * BaibaiHistoryDao matches rows on project_cd, sorts on display_date, and keeps regist_date
	 * from the stored row when it rewrites one.
	 */
	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"id",
			"regist_date",
			"update_date",
			"display_date",
			"contract_flg",
			"bukken_cd",
			"madori",
			"menseki",
			"kanigazo",
			"chikunen",
			"flg_new",
			"shubetsu",
			"bukken_nm",
			"todofuken",
			"shigunku",
			"choson",
			"kakaku",
			"hanbaiki",
			"tochi_menseki",
			"project_cd",
			"doga_rpt_cd",
			"s_joho",
			"kkubun",
			"kikaku",
			"kotsu",
			"doga_url",
			"raihouyoyaku_disp_flg",
			"jukatsu_sengen_flg",
			"chikugonen",
			"visit_count"));

}

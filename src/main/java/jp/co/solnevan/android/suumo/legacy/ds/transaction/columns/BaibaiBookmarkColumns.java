/*
 * Ordered, unmodifiable list of the baibai_bookmark table's column names, which BaibaiBookmarkDao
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
public class BaibaiBookmarkColumns {

	/**
	 * Keyed by a plain "id" column rather than _ID; BaibaiBookmarkDao filters on is_login,
	 * sync_status, shubetsu and project_cd, and sorts on seq_no or regist_date.
	 */
	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"id",
			"regist_date",
			"display_date",
			"update_date",
			"contract_flg",
			"bukken_cd",
			"link",
			"madori",
			"menseki",
			"kanigazo",
			"chikunen",
			"kotsu",
			"shubetsu",
			"bukken_nm",
			"todofuken",
			"shigunku",
			"choson",
			"kakaku",
			"hanbaiki",
			"nyukyojiki",
			"tochi_menseki",
			"project_cd",
			"s_joho",
			"kkubun",
			"kikaku",
			"doga_rpt_cd",
			"raihouyoyaku_disp_flg",
			"doga_url",
			"jukatsu_sengen_flg",
			"seq_no",
			"is_login",
			"sync_status",
			"chikugonen"));

}

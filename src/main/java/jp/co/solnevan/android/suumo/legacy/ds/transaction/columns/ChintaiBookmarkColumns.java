/*
 * Ordered, unmodifiable list of the chintai bookmark table's column names, keyed by a plain "id"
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
public class ChintaiBookmarkColumns {

	/**
	 * Carries the same is_login, sync_status and seq_no columns as BaibaiBookmarkColumns;
	 * "kaisoDisp" is the only camel-case name and must be spelled exactly that way.
	 */
	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"id",
			"regist_date",
			"display_date",
			"update_date",
			"contract_flg",
			"bukken_cd",
			"link",
			"getsugaku",
			"kanrihi",
			"shikikin",
			"reikin",
			"madori",
			"menseki",
			"chikunen",
			"kanigazo",
			"bukken_nm",
			"todofuken",
			"shigunku",
			"choson",
			"kotsu",
			"kaisoDisp",
			"raihouyoyaku_disp_flg",
			"s_joho",
			"doga_url",
			"kaisha_cd",
			"mado_cd",
			"seq_no",
			"is_login",
			"sync_status"));

}

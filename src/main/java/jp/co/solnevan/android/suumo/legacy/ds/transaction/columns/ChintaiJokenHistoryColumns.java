/*
 * Ordered, unmodifiable list of the chintai search-condition history table's column names, keyed
 * by a plain "id" column.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * テーブルカラム定義
 *
 */
public class ChintaiJokenHistoryColumns {

	/**
	 * Has the same _first/_second/_third station groups as BaibaiJokenHistoryColumns, with
	 * getsugakumin/getsugakumax in place of the kakaku pair and extra columns such as houi,
	 * cinmadori, tshurui and kozo.
	 */
	public static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"id",
			"regist_date",
			"update_date",
			"search_kind",
			"search_category",
			"area_cd",
			"todofuken_cd",
			"shigunku_cd",
			"shigunku_nm",
			"ensen_cd",
			"eki_cd",
			"eki_nm",
			"madori",
			"menmin",
			"menmax",
			"chikunen",
			"ekitoho",
			"houi",
			"getsugakumin",
			"getsugakumax",
			"kodawari",
			"sort",
			"cinmadori",
			"chinryo_joken",
			"station_from_first",
			"station_from_second",
			"station_from_third",
			"time_n_min_first",
			"time_n_min_second",
			"time_n_min_third",
			"change_times_first",
			"change_times_second",
			"change_times_third",
			"commuting_area_cd",
			"tshurui",
			"kozo"));

}

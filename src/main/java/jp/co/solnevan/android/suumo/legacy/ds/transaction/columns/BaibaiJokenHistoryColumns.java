/*
 * Ordered, unmodifiable list of column names for the baibai search-condition history table, keyed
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
public class BaibaiJokenHistoryColumns {

	/**
	 * The station_from, time_n_min and change_times columns each come as _first, _second and
	 * _third, so one row holds three parallel entries of that group; menmin/menmax,
	 * kakakumin/kakakumax and tmenmin/tmenmax come in min and max pairs.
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
			"kakakumin",
			"kakakumax",
			"km",
			"kodawari",
			"ekitoho_bus_flg",
			"sort",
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
			"kibo",
			"kjoken",
			"jokyo",
			"nyukyo",
			"tmenmin",
			"tmenmax",
			"pet"));

}

/*
 * Compares dates given as strings. Two methods check a "yyyy/MM/dd" date against today, and a
 * third checks whether a date lies within an inclusive range, using a format the caller chooses.
 * Parse errors and empty input give false in every method.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import calvizo.core.util.StringUtil;

public class SuumoDateUtil {

	/**
	 * 指定された日時が当日か未来の場合もTrueを返します。
	 * @param datetime "yyyy/MM/dd"の形式で入れてください。
	 * @return 当日か未来であればtrue
	 */
	public static boolean isTodayOrFuture(String datetime){
		if(StringUtil.isEmpty(datetime))return false;
		// Parsing is lenient by default, so out-of-range fields roll over instead of failing.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd",Locale.JAPAN);
		try {
			Date bookingDate = sdf1.parse(datetime);
			// Formatting and then parsing today drops the time of day, so the check compares whole
			// days.
			Date today =  sdf1.parse(sdf1.format(new Date()));
			// compareTo <= 0 means today is on or before the given date, so today itself counts.
			if(today.compareTo(bookingDate) <= 0){
				return true;
			}
		} catch (ParseException ignore) {
		}
		return false;
	}

	/**
	 * 指定された日時が当日か過去の場合もTrueを返します。
	 * @param datetime "yyyy/MM/dd"の形式で入れてください。
	 * @return 当日か過去であればtrue
	 */
	public static boolean isTodayOrPast(String datetime){
		if(StringUtil.isEmpty(datetime))return false;
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd",Locale.JAPAN);
		try {
			Date bookingDate = sdf1.parse(datetime);
			Date today =  sdf1.parse(sdf1.format(new Date()));
			// compareTo >= 0 means today is on or after the given date, so today itself counts.
			if(today.compareTo(bookingDate) >= 0){
				return true;
			}
		} catch (ParseException ignore) {
		}
		return false;
	}

	/**
	 * 指定された日付が指定された2つの日付の間かどうかを判定します。
	 *
	 * @param datetime 確認する日付の文字列
	 * @param from 開始日の文字列
	 * @param to 終了日の文字列
	 * @param format 日付のフォーマット（datetime, from, to 共通）
	 * @return datetimeがfrom以上でかつto以下の場合はtrue、それ以外はfalse
	 */
	public static boolean isDateBetween(String datetime, String from, String to, String format) {
		// 引数のいずれかが空文字や null の場合は false
		if (!SuumoStringUtil.allNotBlank(datetime, from, to, format)) {
			return false;
		}

		// All three strings must match the one format, or parsing fails and false is returned.
		DateFormat sdf = new SimpleDateFormat(format, Locale.JAPAN);
		try {
			Date fromDate = sdf.parse(from);
			Date toDate = sdf.parse(to);
			Date datetimeDate = sdf.parse(datetime);

			// datetimeがfromとtoの間にあるかどうかを確認
			return datetimeDate.compareTo(fromDate) >= 0 && datetimeDate.compareTo(toDate) <= 0;
		} catch (java.text.ParseException ignore) {
			return false;
		}
	}
}

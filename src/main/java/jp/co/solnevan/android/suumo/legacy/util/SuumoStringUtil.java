/*
 * Static string helpers for text shown or shared by the app. normalizeBreaks rewrites HTML line
 * breaks as newlines and squared-metre markup as one unit character. The check and join helpers
 * rely on the library StringUtil for their emptiness and blankness tests.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import calvizo.core.util.StringUtil;

public class SuumoStringUtil {

	/**
	 * Matches <br>, <br/>, <br /> and a form whose slash is escaped by a backslash, in any letter
	 * case. The "( )*" allows any number of spaces before the optional slash.
	 */
	public static final Pattern BR_PATTERN =
			Pattern.compile("<br( )*(\\\\/|/)?>", Pattern.CASE_INSENSITIVE);

	/**
	 * Matches m<sup>2</sup>, including a form whose closing-tag slash is escaped by a backslash.
	 */
	public static final Pattern SQUARE_METER_PATTERN =
			Pattern.compile("m<sup>2<(\\\\)?/sup>", Pattern.CASE_INSENSITIVE);

	private static final Pattern SMALL_PATTERN =
			Pattern.compile("<(\\\\)?/?[sS][mM][aA][lL][lL]( )*(\\\\/|/)?>", Pattern.CASE_INSENSITIVE);

	/**
	 * Returns null for null input. For example, "10m<sup>2</sup><br/>" becomes "10", the U+33A1
	 * sign, then a newline.
	 */
	public static String normalizeBreaks(String text) {
		if (null == text) {
			return null;
		}

		String breaks = BR_PATTERN.matcher(text).replaceAll("\n");
		return SQUARE_METER_PATTERN.matcher(breaks).replaceAll("\u33A1");
	}

	/**
	 * Returns two strings. Element 0 is the subject with a fixed prefix. Element 1 is the subject
	 * and a newline, then the text and a newline only when the text is non-empty, then a fixed
	 * trailer line. A null subject throws, because StringBuilder(String) rejects null.
	 */
	public static String[] buildShareText(String subject, String text) {
		StringBuilder buffer = new StringBuilder(subject).append("\n");
		if (StringUtil.isNotEmpty(text)) {
			buffer.append(text).append("\n");
		}
		buffer.append("by SUUMO");
		return new String[] {"SUUMO:" + subject, buffer.toString()};
	}

	public static boolean allNotEmpty(String... texts) {
		for (String each: texts) {
			if (StringUtil.isNotEmpty(each)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns false for null text, even when a candidate is null. Otherwise it stops at the first
	 * candidate equal by String.equals.
	 */
	public static boolean equalsAny(String text, String... candidates) {
		if (text == null) {
			return false;
		}
		for (String each : candidates) {
			if (text.equals(each)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false at the first blank argument. It returns true when no argument is blank,
	 * including when there are no arguments.
	 */
	public static boolean allNotBlank(String... texts) {
		for (String each: texts) {
			if (StringUtil.isBlank(each)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Keeps the input order. When ignoreBlank is set, it drops only the elements that
	 * StringUtil.isEmpty reports as empty; otherwise every element reaches the join.
	 */
	public static String joinFiltered(ArrayList<String> arrayList,
			String separator, boolean ignoreBlank) {
		List<String> filtered = new ArrayList<String>();
		for (String each : arrayList) {
			if (ignoreBlank && StringUtil.isEmpty(each)) {
				continue;
			}
			filtered.add(each);
		}
		return StringUtil.join(filtered, separator);
	}

	/**
	 * Blank elements are left out before joining, so for ("a", " ", "b") only "a" and "b" are
	 * passed to StringUtil.join.
	 */
	public static String joinNonBlank(String separator, String... elements) {
		List<String> nonBlanks = new ArrayList<String>();
		for (String element: elements) {
			if (! StringUtil.isBlank(element)) {
				nonBlanks.add(element);
			}
			
		}
		return StringUtil.join(nonBlanks, separator);
	}

	/**
	 * Returns null for blank input. Otherwise it replaces each occurrence of a fixed two-character
	 * unit spelling with the same single unit character that normalizeBreaks writes.
	 */
	public static String convertTsuboToSquareMeter(String tsubo) {
		if (StringUtil.isBlank(tsubo)) {
			return null;
		}
		return tsubo.replace("\u5E73\u7C73", "\u33A1");
	}

}

/*
 * Declares an empty utility class with no members or behavior.
 */
package jp.co.solnevan.android.suumo.legacy.util;

public class SuumoLogUtil {
}

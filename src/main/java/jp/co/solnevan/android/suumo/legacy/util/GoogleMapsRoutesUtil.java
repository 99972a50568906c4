/*
 * Declares an empty public class with no fields or methods.
 */
package jp.co.solnevan.android.suumo.legacy.util;

public class GoogleMapsRoutesUtil {
}

/*
 * Declares RentDateUtil with no fields or methods.
 */
package jp.co.solnevan.android.suumo.legacy.util.rent;

public class RentDateUtil {
}

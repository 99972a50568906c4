/*
 * Declares an empty class with no fields or methods.
 */
package jp.co.solnevan.android.suumo.legacy.util;

public class AnimationUtil {
}

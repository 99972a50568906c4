package jp.co.solnevan.android.suumo.legacy.util;

/**
 * 経路検索のマップに関連するUtilです。
 */
public class DirectionsMapUtil {
}

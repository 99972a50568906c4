/*
 * A single public static raw-typed HashMap, created empty and shared by all callers.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import java.util.HashMap;

/**
 * フォント処理ユーティリティ
 */
public class FontUtil {
    public static final HashMap fonts = new HashMap<>();
}

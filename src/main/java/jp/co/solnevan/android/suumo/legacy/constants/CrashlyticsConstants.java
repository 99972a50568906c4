/*
 * Groups names under CustomKey, which declares no members.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

public class CrashlyticsConstants {
    public static class CustomKey {
    }
}

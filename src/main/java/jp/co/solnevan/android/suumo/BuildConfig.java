package jp.co.solnevan.android.suumo;

public final class BuildConfig {
}

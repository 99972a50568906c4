package jp.co.solnevan.android.suumo.legacy.ui;

/**
 * マーカーを切り替え可能にする<br />
 */
public interface MarkerHandler {
}

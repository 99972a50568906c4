package jp.co.solnevan.android.suumo.legacy.activity.newarrival

/**
 * 検品メニューの1項目: 表示名と選択時の処理
 */
class InspectionMenuItem(val label: String, val action: (() -> Any?)?)

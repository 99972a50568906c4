package jp.co.solnevan.android.suumo.legacy.util

class IntentUtilWrapper

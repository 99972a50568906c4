package jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.adapter

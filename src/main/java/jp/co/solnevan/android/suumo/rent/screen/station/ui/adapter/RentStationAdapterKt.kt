package jp.co.solnevan.android.suumo.rent.screen.station.ui.adapter

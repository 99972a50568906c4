package jp.co.solnevan.android.suumo.rent.screen.listphoto.data

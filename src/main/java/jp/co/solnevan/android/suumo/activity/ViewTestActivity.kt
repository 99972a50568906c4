/*
 * Test activity that only inflates a fixed layout and reads viewClass when it has been set.
 */
package jp.co.solnevan.android.suumo.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import jp.co.solnevan.android.suumo.R

class ViewTestActivity : AppCompatActivity() {
	lateinit var viewClass: Class<*>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activityx_viewtest)

		// 表示するViewクラス(設定済みの場合のみ参照する)
		if (this::viewClass.isInitialized) viewClass
	}

}

/*
 * Shows a withdrawal screen with a header and a web view. onCreate gives the HeaderView a
 * close-style back icon and a title, then points the SuumoWebView at the withdrow_url string with
 * the white_list_for_withdraw array as its whitelist. Pressing the header's back icon finishes the
 * activity.
 */
package jp.co.solnevan.android.suumo.activity.setting

import android.os.Bundle

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.SuumoWebView

class WithdrawActivity : BaseActivity(), HeaderView.OnBackClickListener {

    // ****************************************************************************************************
    // Lifecycle
    // ****************************************************************************************************

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)

        // HeaderView
        val headerView = findViewById<HeaderView>(R.id.activity_withdraw_headerview)
        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button)
        headerView.setTitle(getString(R.string.label_setting_settingtop_withdraw))
        // HTML表示エリア
        findViewById<SuumoWebView>(R.id.activity_withdraw_webview).apply {
            // The whitelist is set before loadPage, so it is already in place for the first page
            // load.
            setWhiteLists(resources.getStringArray(R.array.white_list_for_withdraw))
            loadPage(getString(R.string.withdrow_url))
        }
    }

    // ****************************************************************************************************
    // OnBackClickListener
    // ****************************************************************************************************

    override fun onBackClick() {
        // Closes the screen without setting any result first.
        finish()
    }

}

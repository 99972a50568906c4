/*
 * Shows the account withdrawal page inside a web view, under a header whose back icon is drawn as
 * a close button. The web view gets its allowed-URL list from resources before the page address is
 * loaded.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting

import android.os.Bundle
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView

class WithdrawActivity : BaseActivity(), HeaderView.OnNavigationIconClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)

        val headerView = findViewById<HeaderView>(R.id.activity_withdraw_headerview)
        // Passing this registers the activity as the header's listener, so a tap on the icon
        // reaches onNavigationIconClick.
        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button)
        headerView.setTitle(getString(R.string.label_setting_settingtop_withdraw))

        val webView = findViewById<SuumoWebView>(R.id.activity_withdraw_webview)
        //ホワイトリストのセット
        webView.setWhiteLists(webView.resources.getStringArray(R.array.white_list_for_withdraw))
        // The white list is set on the line above, so it is already in place for this first load.
        webView.loadPage(getString(R.string.withdrow_url))
    }

    override fun onNavigationIconClick() {
        // The close icon only finishes this screen.
        finish()
    }
}

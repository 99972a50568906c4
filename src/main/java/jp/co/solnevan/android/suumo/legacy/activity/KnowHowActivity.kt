/*
 * Injects the view-model factory and takes the header and web view from activity_knowhow. It then
 * drives both from KnowHowViewModel: the title LiveData sets the header, and the url LiveData
 * loads the page. loadKnowHow receives the KnowHowParamDto carried by the intent.
 */
package jp.co.solnevan.android.suumo.legacy.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.dto.param.KnowHowParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.viewmodel.KnowHowViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory

/**
 * Shows a know-how page (title and url from [KnowHowParamDto]) in a web view, under a header with
 * a close icon.
 */
class KnowHowActivity : BaseActivity(), HeaderView.OnNavigationIconClickListener {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: KnowHowViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectKnowHowActivity(this)
        setContentView(R.layout.activity_knowhow)

        val headerView = findViewById<HeaderView>(R.id.activity_knowhow_headerview)!!
        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button)
        val webView = findViewById<SuumoWebView>(R.id.activity_knowhow_webview)!!
        // The white list comes from the white_list_for_knowhow resource array and is in place
        // before any url can arrive.
        webView.setWhiteLists(resources.getStringArray(R.array.white_list_for_knowhow))

        viewModel = ViewModelProvider(this, viewModelFactory).get(KnowHowViewModel::class.java)
        viewModel.titleLiveData.observe(this) { headerView.setTitle(it) }
        // The page loads only after the white list is set.
        viewModel.urlLiveData.observe(this) { webView.loadPage(it) }
        // The parameter is required, so a missing extra throws here. The observers are already
        // attached, so whatever title and url the view model sets reach the header and the web
        // view.
        viewModel.loadKnowHow(this, intent.getParcelableExtraCompat(KnowHowParamDto::class.java)!!)
    }

    override fun onNavigationIconClick() {
        // The close icon that setBackIcon put on the header ends the screen.
        finish()
    }
}

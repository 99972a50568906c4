/*
 * Shows a web page for the price-mail permission flow. onCreate inflates the bound layout, has the
 * application component inject viewModelFactory, reads the parameter DTO from the intent under its
 * class's canonical name and asks the view model to build the page URL. The URL comes back through
 * the view model's urlEvent LiveData, and the observer loads it into the web view, which is given
 * an allow list from a string-array resource. Injection has to run before ViewModelProvider is
 * built, because viewModelFactory is lateinit and throws if read unset.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceMailPermissionActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.data.param.MsPriceMailPermissionParamDto

class MsPriceMailPermissionActivity : BaseActivity(), HeaderView.OnNavigationIconClickListener {

    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var binding: MsPriceMailPermissionActivityBinding
    private val headerView by lazy { findViewById<HeaderView>(R.id.headerView) }
    val webView by lazy { findViewById<SuumoWebView>(R.id.webView) }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_detail_mspricemailpermission,
                SuumoBindingComponent())
        (application as SuumoApplication).appComponent?.injectMsPriceMailPermissionActivity(this)

        val param = intent.getParcelableExtra<MsPriceMailPermissionParamDto>(MsPriceMailPermissionParamDto::class.java.canonicalName)

        val model = ViewModelProvider(this, viewModelFactory)[MsPriceMailPermissionViewModel::class.java]
        // The observer is attached only after this call, but urlEvent is LiveData, so the value
        // set here is still delivered once the observer is active.
        model.loadPermissionUrl(this, param)

        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button)
        // Pressing OK on the web view's network error closes this screen.
        webView.setOnNetWorkErrorOkClickListener {
            this.finish()
        }
        webView.setWhiteLists(
                webView.resources.getStringArray(R.array.white_list_for_mspricemailpermission)
        )
        model.urlEvent.observe(this, EventObserver { url ->
            webView.loadPage(url)
        })
    }

    /**
     * The header's close icon ends this screen.
     */
    override fun onNavigationIconClick() {
        finish()
    }

}

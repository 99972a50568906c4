/*
 * Shows a web page whose URL comes from MsPriceMailPermissionViewModel. onCreate inflates the
 * data-binding layout, injects dependencies, and reads a MsPriceMailPermissionParamDto from the
 * intent. It then starts the view model with that param and loads every URL that urlLiveData emits
 * into the WebView. Only URLs on the resource whitelist are configured for the WebView, and
 * tapping OK on its network-error dialog closes the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceMailPermissionActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.param.MsPriceMailPermissionParamDto
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.MsPriceMailPermissionViewModel

/**
 * MsPriceMailPermissionActivity
 */
class MsPriceMailPermissionActivity : BaseActivity(), HeaderView.OnNavigationIconClickListener {
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Lazy, so the binding is only read on first use; touching either view before setContentView
     * assigns binding throws UninitializedPropertyAccessException.
     */
    private val headerView: HeaderView by lazy { binding.headerView }
    private val webView: SuumoWebView by lazy { binding.webView }

    private lateinit var binding: MsPriceMailPermissionActivityBinding

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_detail_mspricemailpermission, SuumoBindingComponent()) as MsPriceMailPermissionActivityBinding

        (application as SuumoApplication).appComponent?.inject(this)
        // The extra key is the DTO class's canonical name, so the caller must put the extra under
        // the same key; a missing extra yields null, which is handed to start unchanged.
        val param = intent.getParcelableExtra<MsPriceMailPermissionParamDto>(MsPriceMailPermissionParamDto::class.java.canonicalName)

        // viewModelFactory is filled by the inject call above; if this ran before injection the
        // lateinit read would throw.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(MsPriceMailPermissionViewModel::class.java)
        viewModel.start(this, param)

        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button)

        // Both dialog arguments are ignored; any OK click ends the screen.
        webView.setOnNetWorkErrorOkClickListener { _: DialogInterface, _: Int ->
            finish()
        }
        webView.setWhiteLists(webView.resources.getStringArray(R.array.white_list_for_mspricemailpermission))

        // Observing with this activity as lifecycle owner means URL loads stop once the activity
        // is destroyed.
        viewModel.urlLiveData.observe(this, EventObserver{ url: String ->
            webView.loadUrl(url)
        })
    }

    companion object
}

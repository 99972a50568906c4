/*
 * Shows a web page in a screen closed from its header. onCreate binds the layout, sets
 * viewModelFactory from the application's data manager, reads the parameter DTO from the intent
 * and passes it to the view model. It then sets the header's close icon and gives the web view a
 * network-error OK handler and a string list from resources. The web view loads a page only when
 * the view model's url delivers an event through EventObserver.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.os.Bundle
import androidx.appcompat.widget.ActivityIntents
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import g5.ImpressionObserver
import h6.BindingComponent
import n9.EventObserver
import p6.MsPriceMailPermissionBinding
import p9.ViewModelFactory
import r9.MsPriceMailPermissionViewModel
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPriceMailPermissionParamDto
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.SuumoWebView

/**
 * 物件詳細：価格変更。
 */
class MsPriceMailPermissionActivity : BaseActivity(), HeaderView.OnBackClickListener {

    /**
     * This is set only when dataManager is non-null; if it stays unset, building the
     * ViewModelProvider throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * These lazy properties read binding, which onCreate assigns before either of them is first
     * used.
     */
    private val headerView: HeaderView  by lazy { binding.headerView }
    private val webView: SuumoWebView by lazy { binding.webView }
    private lateinit var binding: MsPriceMailPermissionBinding

    /**
     * A tap on the header's back control simply finishes the activity.
     */
    override fun onBackClick() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindingComponent = BindingComponent()
        // The binding is created before the lazy headerView and webView are read further down.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_detail_mspricemailpermission, bindingComponent)
        // ViewModelFactory取得
        (this.application as SuumoApplication).dataManager?.let { viewModelFactory = it.viewModelFactory() }
        // 引き継ぎパラメーター取得
        val param = ActivityIntents.getParamDto(this, MsPriceMailPermissionParamDto::class.java)
        // ViewModel取得
        val viewModel = ViewModelProvider(this, viewModelFactory).get(MsPriceMailPermissionViewModel::class.java)
        // 引き継ぎデータセット
        viewModel.load(this, param)
        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button)
        // The web view is configured before the url observer is registered, so the first URL it
        // loads already has the error handler and the list in place.
        webView.apply {
            // ネットワークエラー時のOKタップ
            this.setOnNetWorkErrorOkClickListener(ImpressionObserver(this@MsPriceMailPermissionActivity))
            // ホワイトリスト設定
            this.setWhiteLists(resources.getStringArray(R.array.white_list_for_mspricemailpermission))
        }
        // データ監視・取得
        viewModel.url.observe(this,
            EventObserver { url: String ->
                webView.load(url)
            })
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

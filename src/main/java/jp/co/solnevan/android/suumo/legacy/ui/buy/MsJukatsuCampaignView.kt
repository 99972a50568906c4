/*
 * Shows a campaign banner whose content comes from a ViewModel scoped to the hosting activity.
 * init must run before anything reads viewModel or binding. It creates the ViewModel, inflates the
 * layout and subscribes to the campaign and link LiveData, both tied to the activity's lifecycle.
 * The view starts hidden and becomes visible only when CampaignImageCallback sees a loaded image.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsJukatsuViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.MsJukatsuCampaignViewModel

@OpenForTesting
open class MsJukatsuCampaignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Throws ClassCastException if the view is inflated with a context that is not a
     * FragmentActivity.
     */
    val activity = context as FragmentActivity
    lateinit var viewModel: MsJukatsuCampaignViewModel
    lateinit var binding: MsJukatsuViewBinding

    @Suppress("LongMethod")
    fun init(
        viewModelFactory: SuumoViewModelFactory,
        impressionObserver: MsImpressionObserver
    ) {
        // ViewModel生成
        viewModel = ViewModelProvider(activity, viewModelFactory)
            .get(MsJukatsuCampaignViewModel::class.java)

        // start is only called for BaseActivity hosts; other activities get an unstarted
        // ViewModel.
        if (activity is BaseActivity) {
            viewModel.start(activity as BaseActivity, null)
        }

        // 初期状態は非表示
        visibility = View.GONE

        // Binding生成
        binding = DataBindingUtil.inflate<MsJukatsuViewBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_msjukatsuview,
            this,
            true,
            SuumoBindingComponent()
        ) as MsJukatsuViewBinding

        // クリックリスナー
        binding.setClickListener(ItemClickListener(this, 6))

        // キャンペーン情報取得
        viewModel.campaignLiveData
            .observe(activity, CampaignLiveDataObserver(this,impressionObserver))

        // 画面遷移
        viewModel.extraLiveData.observe(activity) {
            // Each emitted value is cast to String and opened as a web intent; a non-String value
            // would throw here.
            activity.startActivity(IntentUtil.createWebIntent(it as String))
        }
    }

    /**
     * isDisp controls display: a value of "0" keeps the banner hidden in CampaignImageCallback.
     */
    data class CampaignData(
        val isDisp: String?,
        val link: String?,
        val topBannerPath: String?,
        val detailSokuBannerPath: String?,
        val detailKengakuHankyoBannerPath: String?,
        val annotation: String?,
        val detailActionAppeal: String?,
        val detailLinkText: String?
    )
}

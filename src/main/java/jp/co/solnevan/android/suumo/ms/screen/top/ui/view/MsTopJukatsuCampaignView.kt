/*
 * Frame on the top screen that shows a campaign banner supplied by an activity-scoped view model.
 * init must be called once before use: it inflates the layout, registers impression tracking and
 * observes two LiveData streams. Each campaignData value starts a Picasso load whose
 * CampaignImageCallback reveals the frame, so the frame stays hidden until an image arrives. Each
 * new campaignStatus value opens the current campaign's link, or hides the frame when its isDisp
 * flag is "0".
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.squareup.picasso.Picasso

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.databinding.MsJukatsuViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.CampaignBeaconSender
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopJukatsuCampaignViewModel
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

/**
 * 住活キャンペーン表示枠
 *
 */
@OpenForTesting
internal class MsTopJukatsuCampaignView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The view must be created with a FragmentActivity context; any other context makes
     * construction throw ClassCastException.
     */
    val activity = context as FragmentActivity
    lateinit var viewModel: MsTopJukatsuCampaignViewModel
    lateinit var binding: MsJukatsuViewBinding


    fun init(
        viewModelFactory: SuumoViewModelFactory, impressionObserver: MsImpressionObserver
    ) {
        // Scoped to the activity, so anything else in the same activity that asks this provider
        // for this class gets the same instance and data.
        viewModel =
            ViewModelProvider(activity, viewModelFactory).get(MsTopJukatsuCampaignViewModel::class.java)

        (activity as? BaseActivity)?.run {
            // Under a FragmentActivity that is not a BaseActivity this call is skipped.
            viewModel.initialize(this, null)
        }

        // default非表示
        visibility = View.GONE

        val layoutResId = R.layout.ui_buy_msjukatsuview
        val layoutInflater = LayoutInflater.from(context)
        val component = SuumoBindingComponent()
        // attachToParent is true, so the inflated layout is added as this frame's child here.
        binding = DataBindingUtil.inflate(layoutInflater, layoutResId, this, true, component)
        // The impression beacon, sent once when the shown banner is first on screen.
        impressionObserver.observe(this, CampaignBeaconSender(this))
        // A tap sends the tap beacon and sets campaignStatus, which opens the link below.
        binding.setPremiumSheet(ViewClickListener(this, 16))

        viewModel.campaignData.observe(
            activity,
            Observer<Any?> { value ->
                val data = value as? CampaignData ?: return@Observer
                // The text is set before the image loads, but only the callback makes the
                // annotation visible.
                binding.annotationTextView.text = data.annotation
                Picasso.get().load(data.topBannerPath).into(binding.imageView,
                    CampaignImageCallback(data, this@MsTopJukatsuCampaignView, impressionObserver))
            }
        )

        // Uses the latest campaign value; a tap does nothing until data has arrived.
        // A status already held from an earlier tap is not acted on again when re-registered.
        var skipHeldStatus = viewModel.campaignStatus.value != null
        viewModel.campaignStatus.observe(
            activity,
            Observer {
                if (skipHeldStatus) {
                    skipHeldStatus = false
                    return@Observer
                }
                (viewModel.campaignData.value as? CampaignData)?.let { data -> openLink(data) }
            })
    }

    /**
     * キャンペーンのリンクを開く
     * データの表示フラグが0の場合はリンクを開かず表示を消す
     * @param data  CampaignData
     */
    private fun openLink(data: CampaignData) {
        // The frame is hidden instead of opening anything when the campaign is switched off.
        if (data.isDisp == "0") {
            visibility = View.GONE
            return
        }
        // A null link does nothing; otherwise the parsed URI is passed to whatever activity
        // handles ACTION_VIEW.
        val link = data.link ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /**
     * isDisp is compared as the string "0"; in this file only isDisp, link, topBannerPath and
     * annotation are read.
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

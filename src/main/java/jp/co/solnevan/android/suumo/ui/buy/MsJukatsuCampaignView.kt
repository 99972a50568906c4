/*
 * Holds the state shared by the campaign view: the host activity, a view model and a binding that
 * must be assigned before use, and the campaign fields that drive what it shows.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import ca.MsJukatsuCampaignViewModel

import p6.MsJukatsuCampaignViewBinding

open class MsJukatsuCampaignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        const val defaultCode = 0
    }

    /**
     * The cast throws if the view is created with any context that is not a FragmentActivity.
     */
    val activity = context as FragmentActivity
    /**
     * Reading this before it is assigned throws; JukatsuImpTopAction reads it when invoked.
     */
    open lateinit var viewModel: MsJukatsuCampaignViewModel
    open lateinit var binding: MsJukatsuCampaignViewBinding

    data class CampaignData(
        val isDisp: String?,
        val link: String?,
        val topBannerPath: String?,
        val detailSokuBannerPath: String?,
        val detailKengakuHankyoBannerPath: String?,
        val annotation: String?,
        val detailActionAppeal: String?,
        val detailLinkText: String?,
    )
}

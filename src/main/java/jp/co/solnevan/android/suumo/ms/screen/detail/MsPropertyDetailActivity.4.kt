package jp.co.solnevan.android.suumo.ms.screen.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendSectionLayoutBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.ms.constants.MsRecommendContentsType
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailRecommendVariable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import kotlin.Pair

class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener, TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener, MsQuickVisitInfoView.ActionListener, DgMsQuickVisitInfoView.ActionListener, MsTelCancelSuggestDialogFragment.DialogListener, MsPropertyDetailFeatureFragment.ActionListener, MsPropertyDetailAppealView.ActionListener {

    private lateinit var detailParamDto: BuyDetailParamDto

    private var propertyListDetail: PropertyListDetailResponseDto? = null

    private var detailResponse: MsDetailResponseDto? = null

    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    private var jukatsuCampaign: MsJukatsuCampaignResponseDto? = null

    private var bannerUrl: String? = null

    private var contentsTitle: String? = null

    private var comparisonPair: Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>? = null

    private var recommendDetail: MsPropertyDetailRecommendResponseDto? = null

    lateinit var viewModel: MsPropertyDetailViewModel

    private var inquiryHandled = false

    private lateinit var tabLayout: TabLayout

    private var currentTabIndex = 0

    class ShareData {
        var propertyDetail: PropertyListDetailResponseDto? = null
        var detail: MsDetailResponseDto? = null
        var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
        var contentsTitle: String? = null
        var hasOwnerText = false
        var hasDetailLinkText = false
    }

    fun createRecommendSection(tabType: MsPropertyDetailRecommendView.TabType, container: ViewGroup): View {
        // The view is not attached to the container, so the caller must add the returned root.
        val binding: MsPropertyDetailRecommendSectionLayoutBinding = DataBindingUtil.inflate<MsPropertyDetailRecommendSectionLayoutBinding>(
                LayoutInflater.from(container.context),
                R.layout.ui_mspropertydetail_recommend_section_layout,
                container,
                false,
                SuumoBindingComponent()
        )
        binding.recommendView.show(tabType, RecommendSectionAction(this))
        val recommend = recommendDetail
        val recommendViewModel = binding.recommendView.viewModel
        // A fresh list is always posted. When no Rec contents exist, the view receives an empty
        // list, and each item carries recommendId, which may be null.
        recommendViewModel.recommendLiveData.postValue(ArrayList<MsPropertyDetailRecommendVariable.Item>().apply {
            recommend?.contents
                    ?.find { it.contentsType == MsRecommendContentsType.Rec.value }
                    ?.bukkens
                    ?.takeIf { it.isNotEmpty() }
                    ?.forEach {
                        add(MsPropertyDetailRecommendVariable.Item(
                                recommendViewModel.context,
                                recommend?.meta?.recommendId,
                                it
                        ))
                    }
        })
        return binding.root
    }

    /**
     * This is a snapshot of the fields at call time. Later responses are not reflected in it.
     */
    fun buildShareData() = ShareData().apply {
        propertyDetail = propertyListDetail
        detail = detailResponse
        quickVisitInfo = this@MsPropertyDetailActivity.quickVisitInfo
        contentsTitle = this@MsPropertyDetailActivity.contentsTitle
        hasOwnerText = !bannerUrl.isNullOrEmpty()
        hasDetailLinkText = !jukatsuCampaign?.detailLinkText.isNullOrEmpty()
    }

    /**
     * Stays null until a quick-visit date is tapped, and returns to null when that date cannot be
     * parsed.
     */
    private var calendar: Calendar? = null

    override fun onYoyakuDateClick(view: TextView) {
        // This runs only when quickVisitInfo and its list are both non-null, and only the first
        // entry's date is used.
        quickVisitInfo?.yoyakuAkiJokyoList?.get(0)?.also { item ->
            calendar = Calendar.getInstance()
            try {
                // The date is read as yyyyMMdd, and six days are added, so the calendar ends on
                // the seventh day counted from the reservation date itself.
                calendar?.time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(item.yoyakuUktDate)
                calendar?.add(Calendar.DAY_OF_MONTH, 6)
            } catch (e: ParseException) {
                // A failed parse leaves the calendar null rather than holding today's time, so
                // nothing downstream treats "now" as the reservation window.
                calendar = null
            }
            // The view's tag under this key must be a String, or the cast throws.
            u3(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
            h4()
        }
    }

    override fun N2(tab: TabLayout.Tab) {
    }

    override fun onKengakuPopupAction() {
        u3("kengaku_bukken-top_popup")
        j4()
    }

    /**
     * Only position 0 reacts to this callback.
     */
    override fun Q1(position: Int) {
        if (position == 0) {
            val selectedTabPosition = tabLayout.selectedTabPosition
            // The previous index must go to k4 before currentTabIndex is overwritten, because the
            // next line replaces it with the newly selected tab.
            k4(currentTabIndex, true)
            currentTabIndex = selectedTabPosition
            k4(selectedTabPosition, false)
        }
    }

    private var noticeShown = false

    /**
     * All four conditions must hold. A null isObi counts as not obi, and the flag must be exactly
     * "1". detailParamDto must be initialised before this is called.
     */
    fun shouldShowShiryoSeikyu() =
            propertyListDetail?.isObi != true && !noticeShown &&
                    !detailParamDto.isTransitionInquiry &&
                    detailResponse?.shiryoSeikyuFlg == "1"

    fun hasVisibleLinks(hasModal: Boolean): Boolean {
        val isDetailAvailable = MsDetailUtil.isDetailAvailable(detailResponse)
        val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
        val hasDetailLinkTextShown = isDetailAvailable || isQuickVisitAvailable
        // Free paper needs either detail or quick visit to be available, and no modal present.
        val hasFreePaperShown = hasDetailLinkTextShown && !hasModal
        // A non-null but empty bannerUrl still passes here. buildShareData's hasOwnerText instead
        // requires it to be non-empty.
        val hasAdvertisementShown = bannerUrl != null &&
                !jukatsuCampaign?.detailLinkText.isNullOrEmpty()

        return hasFreePaperShown || hasAdvertisementShown
    }

    // True when either result of the pair has entries.
    fun hasNearbyListings() =
            comparisonPair != null &&
                    (comparisonPair?.first?.item?.isNullOrEmpty() == false
                            || comparisonPair?.second?.contents?.isNullOrEmpty() == false)

    fun hasPlanCode(): Boolean {
        // This is false once inquiryHandled is set, and false for a null, empty or whitespace-only
        // planCd.
        return !inquiryHandled && !detailParamDto?.planCd.isNullOrBlank()
    }

    fun hasRecommendBukkens(): Boolean {
        // Comparing with false makes any null along the chain give false.
        return recommendDetail?.contents
                ?.find { it.contentsType == MsRecommendContentsType.Rec.value }
                ?.bukkens
                ?.isNullOrEmpty() == false
    }
}

/*
 * Handles the user actions of a condominium property detail screen, including action buttons,
 * report items, quick-visit dates and photo-summary links, and sends each to a tracking call or a
 * screen change. It also builds the note view and the recommendation section. The detail,
 * quick-visit and recommendation responses are held as nullable fields that these builders and
 * handlers read, so anything built before those fields are set gets null fields or an empty
 * recommendation list. Tab and pager callbacks keep the current tab disabled. A RESULT_OK for
 * request code 100 clears the plan code and may offer an inquiry suggestion.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailNoteBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendSectionLayoutBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailPremiumFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.ms.constants.MsRecommendContentsType
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.data.MsPropertyDetailRecommendVariable
import jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.MsPropertyDetailRecommendView
import calvizo.core.util.DisplayUtil

/**
 * The activity is itself the listener for its buttons, dialogs, tabs, pager, toolbar and
 * sub-views, so every callback below runs on this one instance and shares its fields.
 */
class MsPropertyDetailActivity : BaseActivity(),
        View.OnClickListener,
        AlertDialogFragment.DialogListener,
        ConfirmDialogFragment.DialogListener,
        TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener,
        Toolbar.OnMenuItemClickListener,
        MsReportsView.OnReportClickListener,
        TelDialogFragment.DialogListener,
        RalvoVelSuggestPopupDialogFragment.DialogListener,
        MsQuickVisitInfoView.ActionListener,
        DgMsQuickVisitInfoView.ActionListener,
        MsTelCancelSuggestDialogFragment.DialogListener,
        MsPropertyDetailFeatureFragment.ActionListener,
        MsPropertyDetailAppealView.ActionListener {

    /**
     * Reading this lateinit before it is assigned throws UninitializedPropertyAccessException, and
     * onActivityResult writes its planCd.
     */
    lateinit var detailParamDto: BuyDetailParamDto
    var bukkenId: String? = null
    private lateinit var tabLayout: TabLayout
    /**
     * Index of the tab that is currently disabled; it changes only when the pager comes to rest.
     */
    private var selectedTabIndex = 0
    private lateinit var viewPager: ViewPager
    private var detailResponse: MsDetailResponseDto? = null
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    private var bannerUrl: String? = null
    /**
     * Picks between the two pairs of heights in getContentHeight.
     */
    private var hideInfo = false

    // 見学希望来場日時
    private var calendar: Calendar? = null
    /**
     * While this is null, getRecommendSectionLayout posts an empty list.
     */
    private var recommendResponse: MsPropertyDetailRecommendResponseDto? = null

    private lateinit var balloonRepository: MsBalloonRepository

    /**
     * Shared by every note view; the recommend section creates its own component instead.
     */
    private val bindingComponent = SuumoBindingComponent()

    override fun onPhotoSummaryMylistClick() {
        toggleMylist("mylist_bukken-top_photo_summary")
    }

    /**
     * Returns one of four fixed values. For example, hideInfo true with quick visit available
     * gives 90, and hideInfo false without it gives 60. Quick-visit availability always adds 6.
     */
    private fun getContentHeight(): Int {
        return if (hideInfo) {
            if (MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)) 90 else 84
        } else {
            if (MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)) 66 else 60
        }
    }

    /**
     * The chosen date is kept here, while the QUICK_VISIT button path sets calendar to null, so
     * the two ways into openQuickVisitInfo differ in whether a date is held. The cast throws if
     * the view's tag is missing or not a String.
     */
    override fun onQuickVisitItemClick(visitItem: MsQuickVisitInfoView.VisitItem, view: FrameLayout) {
        // 選択した日程を保持
        calendar = visitItem.date

        // 計測送信
        sendKengakuBeacon(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)

        // 見学情報画面へ遷移
        openQuickVisitInfo()
    }

    /**
     * The suffix comes from the fragment currently shown in the pager. For example, base "tel" on
     * the room layout fragment gives "tel_bukken-madori_float". Any other fragment type gives
     * null.
     */
    private fun buildTrackingName(baseName: String): String? {
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val suffix = when (currentFragment) {
            is MsPropertyDetailFeatureFragment -> "_bukken-top"
            is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
            is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
            is MsPropertyDetailImageFragment -> "_bukken-photo"
            is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
            else -> null
        }
        return suffix?.let { "${baseName}${it}_float" }
    }

    fun createNoteView(parent: ViewGroup, trackingName: String?, hasPlanCd: Boolean): View {
        val noteDataBinding = DataBindingUtil.inflate<MsPropertyDetailNoteBinding>(layoutInflater, R.layout.fragment_buy_mspropertydetail_note, parent, false, bindingComponent)

        // Top padding is replaced only when there is no banner and the appeal is shown. Converting
        // 0 dp gives 0 px, and the other three paddings are kept as they are.
        if (bannerUrl == null && shouldShowAppeal(hasPlanCd)) {
            // バナー画像がない場合のみアピールに合わせて高さ調整
            val padding= DisplayUtil.dpToPx(0, applicationContext)
            noteDataBinding.noteLayout.setPadding(
                noteDataBinding.noteLayout.paddingLeft, padding,
                noteDataBinding.noteLayout.paddingRight, noteDataBinding.noteLayout.paddingBottom
            )
        }

        // The two buttons swap which text is visible. Both texts receive the same string below, so
        // toggling changes only the visibility.
        noteDataBinding.expandButton.setOnClickListener {
            noteDataBinding.collapsedText.visibility = View.GONE
            noteDataBinding.expandedText.visibility = View.VISIBLE
        }
        noteDataBinding.collapseButton.setOnClickListener {
            noteDataBinding.expandedText.visibility = View.GONE
            noteDataBinding.collapsedText.visibility = View.VISIBLE
        }

        SuumoViewUtil.setText(noteDataBinding.collapsedText, trackingName)
        SuumoViewUtil.setText(noteDataBinding.expandedText, trackingName)

        return noteDataBinding.root
    }

    /**
     * The report's contentKbn and planCd are combined with the current responses, which may still
     * be null, plus the fixed values "401" and an empty string.
     */
    override fun onReportSelected(item: MsReportsView.Report) {
        val inputKbn = item.contentKbn
        val planCd = item.planCd
        val bukkenId = bukkenId
        val intent = MsDetailUtil.createPremiumIntent(
            this,
            inputKbn,
            planCd,
            detailResponse,
            quickVisitInfo,
            bukkenId,
            "401",
            ""
        )
        startActivity(intent)
    }

    /**
     * Throws if balloonRepository has not been assigned yet; quickVisitInfo is passed even when it
     * is null.
     */
    fun getBalloonCount(): Int {
        return balloonRepository.getQuickVisitBalloon(quickVisitInfo)
    }

    override fun onKengakuPhotoSummaryClick() {
        sendKengakuBeacon("kengaku_bukken-top_photo_summary")
        startMsDetail()
    }

    /**
     * Only at rest the previous tab is re-enabled and the new one disabled. Moving from tab 0 to 2
     * enables 0 and disables 2. Staying on the same tab enables and then disables that tab, so it
     * ends disabled.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val selectedTabIndex = tabLayout.selectedTabPosition
            setTabEnabled(this.selectedTabIndex, true)
            this.selectedTabIndex = selectedTabIndex
            setTabEnabled(selectedTabIndex, false)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    private fun getRecommendSectionLayout(
        type: MsPropertyDetailRecommendView.TabType,
        parent: ViewGroup
    ): View {
        val binding: MsPropertyDetailRecommendSectionLayoutBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.ui_mspropertydetail_recommend_section_layout,
                parent,
                false,
                SuumoBindingComponent()
            )
        // The view supplies the intent and the activity only starts it.
        binding.recommendView.init(type) { startActivity(it) }
        binding.recommendView.viewModel.run {
            // postValue delivers the list to observers later on the main thread, not during this
            // call.
            liveData.postValue(
                buildList {
                    // Only the first content whose type equals Rec is used. A missing response,
                    // missing content or empty bukkens list results in an empty list. Each item
                    // carries the meta recommendId, which may be null.
                    recommendResponse?.let { response ->
                        response.contents?.firstOrNull {
                            it.contentsType == MsRecommendContentsType.Rec.value
                        }?.bukkens?.takeIf { it.isNotEmpty() }?.forEach { bukken ->
                            add(
                                MsPropertyDetailRecommendVariable.Item(
                                    context,
                                    response.meta?.recommendId,
                                    bukken
                                )
                            )
                        }
                    }
                }
            )
        }
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result is ignored after the superclass handles it.
        if ((Activity.RESULT_OK == resultCode) && (100 == requestCode)) {
            // hasPlanCd is checked once, before planCd is cleared. The beacon and the inquiry
            // check then run with the plan code already null.
            if (hasPlanCd()) {
                // プラン指定がある場合のフローを分ける
                detailParamDto.planCd = null
                sendBeaconForCurrentPage()
                if (isInquiryAvailable()) {
                    showInquirySuggestPopup()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Views without a tag are ignored; the tag is compared for equality with each constant in
        // turn.
        val tag = v.tag ?: return
        if (MsButtonsView.Tag.INQUIRY == tag) {
            // 問合せ
            sendHankyoBeacon(
                v.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String,
                true
            )
            openInquiryInput()
        } else if ((ButtonsView.Tag.TEL == tag) || (MsButtonsView.Tag.TEL == tag)) {
            // ＴＥＬ
            sendTelTap(
                buildTrackingName("tel")
            )
            // freeCall is true only when netToiawaseMuryo is exactly "1". With no detail response,
            // every dialog field is null and freeCall is false.
            val tel = detailResponse?.netToiawaseTel
            val freeCall = "1" == detailResponse?.netToiawaseMuryo
            DialogUtil.showTelDialog(
                supportFragmentManager,
                null,
                "tel",
                tel,
                freeCall,
                detailResponse?.netToiawaseMadoguchiNm,
                detailResponse?.netEigyoJikan,
                detailResponse?.netTeikyuDate,
                0
            )
        }else if (MsButtonsView.Tag.KENGAKU == tag) {
            // Same as onKengakuPhotoSummaryClick, except that the beacon name comes from the
            // view's tag.
            sendKengakuBeacon(v.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
            startMsDetail()
        } else if (MsButtonsView.Tag.QUICK_VISIT == tag) {
            //見学依頼
            calendar = null
            sendKengakuBeacon(v.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
            openQuickVisitInfo()
        }
    }
}

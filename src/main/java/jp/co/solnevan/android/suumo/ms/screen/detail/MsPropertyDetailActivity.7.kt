package jp.co.solnevan.android.suumo.ms.screen.detail

import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList
import java.util.Calendar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.constants.MsRecommendContentsType
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

// This excerpt is one part of the activity class. It covers the bottom float-bar buttons
// (inquiry, tel, visit), recommendation impression tracking, the appeal view display,
// the visit-item selection, and the inquiry suggestion popup flow.
//
// Members used here that other parts declare:
//   companion fun isTelokTag(tag: String): Boolean
//   fun getFooterHeight(): Int
//   fun buildFloatTag(tag: String): String
//   fun getQuickVisitBalloonResId(): Int
//   fun hasRecommendBukkens(): Boolean
//   fun openQuickVisitInfo()
//   fun showTelCancelPopup(tag: String)
//   fun trackHankyo(tag: String, flag: Boolean)
//   fun trackKengaku(tag: String)
//   fun trackTelOk(tag: String)
//   fun trackAppealVisibility(flag: Boolean)
//   companion fun getCurrentFragment(pager: ViewPager): Fragment
class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener,
        AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener,
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener,
        Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener,
        TelDialogFragment.DialogListener,
        RalvoVelSuggestPopupDialogFragment.DialogListener,
        MsQuickVisitInfoView.ActionListener,
        DgMsQuickVisitInfoView.ActionListener,
        MsTelCancelSuggestDialogFragment.DialogListener,
        MsPropertyDetailFeatureFragment.ActionListener,
        MsPropertyDetailAppealView.ActionListener {

    var propertyListDetail: PropertyListDetailResponseDto? = null
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var recommendDetail: MsPropertyDetailRecommendResponseDto? = null
    var calendar: Calendar? = null
    var balloonCount: Int? = null
    var noticeShown = false
    var recommendImpressionSent = false
    lateinit var detailParamDto: BuyDetailParamDto
    lateinit var progressBar: ProgressBar
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var appealView: MsPropertyDetailAppealView
    val balloonImageViews = ArrayList<ImageView>()
    val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()

    override fun onAlertDialogAction(tag: String) {
        // An alert with the tel tag offers the tel cancel popup only when shiryoSeikyuFlg is "1".
        // Otherwise the alert closes with no further action.
        if ("alertBack" == tag) {
            finish()
        } else if ("tel" == tag) {
            val responseDto = detailResponse
            if ("1" == responseDto?.shiryoSeikyuFlg) {
                showTelCancelPopup(tag)
            }
        }
    }
    fun addInquiryButton(view: MsButtonsView, density: Float, kbn: String) {
        val inquiryText = SpannableStringBuilder()
        SuumoViewUtil.appendBoldMonospace(
            inquiryText,
            getString(R.string.label_common_buy_inquiry_button)
        )
        SuumoViewUtil.appendTextAppearance(
            applicationContext,
            inquiryText,
            " ",
            R.style.ui_mspropertydetail_floatbar_free_space_textview
        )
        SuumoViewUtil.appendTextAppearance(
            applicationContext,
            inquiryText,
            getString(R.string.label_buy_mspropertydetail_free_button),
            R.style.ui_mspropertydetail_floatbar_free_textview
        )
        val binding: MsPropertyDetailInquiryButtonsViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.ui_msinquiryballoonbuttonsview,
            view,
            false,
            SuumoBindingComponent()
        )
        // balloonCount is passed as a drawable resource ID. When it is null, the image keeps
        // whatever the layout sets.
        balloonCount?.let {
            binding.balloonImageView.setImageResource(it)
        }
        balloonImageViews.add(binding.balloonImageView)
        view.addButtonView(binding.root as ViewGroup, density, MsButtonsView.Tag.INQUIRY, this)
        view.setText(MsButtonsView.Tag.INQUIRY, inquiryText)
        // The hankyo type tag is read back as a String in onVisitItemClick. A clicked view without
        // this tag would fail that cast.
        view.findViewWithTag<View>(MsButtonsView.Tag.INQUIRY).setTag(
            R.integer.common_buy_ms_hankyo_type_tag,
            "hankyo" + kbn
        )
    }
    override fun onConfirmDialogAction(tag: String) {
        when {
            "tel" == tag -> {
                trackTelOk(buildFloatTag("telok"))
            }
            "alertBack" == tag -> {
                finish()
            }
            // The fixed tags are matched first, so isTelokTag only sees tags other than "tel" and
            // "alertBack".
            isTelokTag(tag) -> {
                trackTelOk(tag)
            }
        }
    }
    fun addTelButton(view: MsButtonsView) {
        val telKey = MsButtonsView.Tag.TEL
        val hasTelephoneFeature = IntentUtil.hasTelephonyFeature(applicationContext)
        val tel = detailResponse?.netToiawaseTel
        // The phone button works only if the device can place calls and the number is not blank.
        // Otherwise the icon, the free label and the button all show the disabled state.
        val isTelAvailable = hasTelephoneFeature && !tel.isNullOrBlank()
        val kengaku = SpannableStringBuilder()
        SuumoViewUtil.appendBoldMonospace(
            kengaku,
            getString(R.string.label_buy_mspropertydetail_tel_button)
        )

        // The free label is appended only when the response flags the number as toll-free with
        // "1".
        if ("1" == detailResponse?.netToiawaseMuryo) {
            SuumoViewUtil.appendTextAppearance(
                applicationContext, kengaku,
                " ",
                R.style.ui_mspropertydetail_floatbar_free_space_textview
            )
            val freeTextStyleResId = if (isTelAvailable) {
                R.style.ui_mspropertydetail_floatbar_free_textview
            } else {
                R.style.ui_mspropertydetail_floatbar_free_disable_textview
            }

            SuumoViewUtil.appendTextAppearance(
                applicationContext,
                kengaku,
                getString(R.string.label_buy_mspropertydetail_free_button),
                freeTextStyleResId
            )
        }
        view.addButton(
            kengaku, 4, 1f,
            telKey, this
        )
        view.setIcon(
            telKey,
            if (isTelAvailable) {
                R.drawable.ic_ui_buy_msbuttonsview_tel
            } else {
                R.drawable.ic_ui_buy_msbuttonsview_tel_disable
            }
        )
        view.setButtonEnabled(telKey, isTelAvailable)
    }
    override fun onTelDialogAction(tag: String) {
        // Properties where isObi is true never get the cancel popup from the tel dialog, whatever
        // the tag.
        if (propertyListDetail?.isObi != true && ("tel" == tag || isTelokTag(
                tag
            ))
        ) {
            val responseDto = detailResponse
            if ("1" == responseDto?.shiryoSeikyuFlg) {
                showTelCancelPopup(tag)
            }
        }
    }
    fun addVisitButton(
        view: MsButtonsView,
        density: Float,
        isQuickVisitAvailable: Boolean,
        kbn: String
    ) {
        val visitText = SpannableStringBuilder()
        SuumoViewUtil.appendBoldMonospace(
            visitText,
            getString(R.string.label_common_buy_visit_button)
        )
        SuumoViewUtil.appendTextAppearance(
            applicationContext, visitText,
            " ",
            R.style.ui_mspropertydetail_floatbar_free_space_textview
        )
        SuumoViewUtil.appendTextAppearance(
            applicationContext, visitText,
            getString(R.string.label_buy_mspropertydetail_free_button),
            R.style.ui_mspropertydetail_floatbar_free_textview
        )
        // Without quick visit, a plain button is added first and its text is then replaced by the
        // styled text. With quick visit, a balloon layout is used and the tag prefix is "soku"
        // instead of "kengaku".
        if (!isQuickVisitAvailable) {
            view.addButton(
                view.context.getString(R.string.label_common_buy_visit_button),
                1, density, MsButtonsView.Tag.VISIT, this
            )
            view.setText(MsButtonsView.Tag.VISIT, visitText)
            view.findViewWithTag<View>(MsButtonsView.Tag.VISIT).setTag(
                R.integer.common_buy_ms_hankyo_type_tag,
                "kengaku" + kbn
            )
        } else {
            val binding: MsPropertyDetailQuickButtonsViewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.ui_msquickballoonbuttonsview,
                view,
                false,
                bindingComponent
            )
            binding.balloonImageView.setImageResource(getQuickVisitBalloonResId())
            view.addButtonView(binding.root as ViewGroup, density, MsButtonsView.Tag.QUICK_VISIT, this)
            view.setText(MsButtonsView.Tag.QUICK_VISIT, visitText)
            view.findViewWithTag<View>(MsButtonsView.Tag.QUICK_VISIT).setTag(
                R.integer.common_buy_ms_hankyo_type_tag,
                "soku" + kbn
            )
        }
    }
    fun checkInViewRecommend(recommend: View?) {
        // The recommendation impression is sent at most once per activity instance, and only when
        // there are recommended properties.
        if (recommendImpressionSent || !hasRecommendBukkens()) {
            return
        }
        val rect = Rect()
        // The block counts as seen only if its visible height is greater than the footer height
        // converted from dp to px. For example, a 40 px visible strip under a 56 px footer does
        // not qualify.
        if (recommend != null && recommend.getLocalVisibleRect(rect) &&
            rect.bottom - rect.top > DisplayUtil.dpToPx(
                getFooterHeight(),
                this
            )
        ) {
            val meta = recommendDetail?.meta
            if (meta != null) {
                val recommendId = meta.recommendId
                if (recommendId != null) {
                    // Only the first content block of the Rec type is reported. If there is none,
                    // the list is empty and the beacon carries no properties.
                    val bukkenList = recommendDetail?.contents
                        ?.firstOrNull { it.contentsType == MsRecommendContentsType.Rec.value }
                        ?.bukkens
                        ?: emptyList()
                    val ncParam = NcParam()
                    val flags = ArrayList<Any?>()
                    val data = BeaconData(getCurrentFragment(viewPager)::class.java)
                    data.addParam(Param("recid", recommendId))
                    // The nc entries and base_kbn values are added in the same loop, so their
                    // positions match property for property.
                    bukkenList.forEach {
                        ncParam.add(NcParam.Entry(it.projectCd))
                        flags.add(it.basicSankakuKbn)
                    }
                    data.addParam(ncParam)
                    // For example, kbn values "1", "0" and null join to "1_0_null", because
                    // joinToString writes null as the text "null".
                    val baseKbn = flags.joinToString(separator = "_")
                    data.addParam(Param("base_kbn", baseKbn))
                    BeaconTracker.trackEvent(this, "RecommendImpression", data, 0)
                }
            }
            // The flag is set even when meta or recommendId is null. In that case no beacon is
            // sent and no later scroll retries it.
            recommendImpressionSent = true
        }
    }
    override fun showAppealView() {
        // appealView is lateinit, so this check keeps a call made before it is assigned from
        // throwing.
        if (::appealView.isInitialized) {
            val hiddedProjects = PreferenceUtil.getList(
                applicationContext,
                "ms_appeal_view_hidded",
                emptyList<String>()
            )
            // The saved list holds project codes for which the appeal view was hidden, and those
            // projects never show it again here.
            if (!hiddedProjects.contains(detailResponse?.projectCd)) {
                // The fade-in animation starts before the view becomes visible, so the first frame
                // is already animated.
                appealView.startAnimation(
                    AnimationUtils.loadAnimation(
                        appealView.context,
                        R.anim.buy_mspropertydetail_mspropertydetailappealview_show_alpha
                    )
                )
                appealView.visibility = View.VISIBLE
                BeaconTracker.trackEvent(
                    this, "TwoMinAppealShow",
                    BeaconData(getCurrentFragment(viewPager)::class.java), 0
                )
            }
        }
    }
    fun inquireFromHankyo(kbn: String) {
        // The hankyo tap is tracked before the inquiry screen is opened.
        trackHankyo("hankyo_bukken-top" + kbn, false)
        startInquiryInput()
    }
    fun startInquiryInput() {
        val param = RalvoVelInputParamDto()
        // The inquiry starts with only this detail's project code.
        param.projectCds.add(detailParamDto.projectCd)
        param.fromCd = 2
        val intent = IntentUtil.createParcelableIntent(
            this,
            RalvoVelInputActivity::class.java,
            param
        )
        startActivity(intent)
    }
    override fun onVisitItemClick(visitItem: MsQuickVisitInfoDaysView.VisitItem, view: View) {
        // The chosen day is saved before the quick visit info is opened.
        calendar = visitItem.calendar
        trackKengaku(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }
    fun showInquirySuggestPopupIfNeeded() {
        // This is set before any check, so it is true after every call, whether or not the popup
        // is shown.
        noticeShown = true
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        var isHidden = pref.getBoolean("ms_inquiry_suggest_popup_hidden", false)
        val count = BaibaiHistoryDao(applicationContext)
            .findByProjectCode(detailParamDto.projectCd)
            .visitCount

        // The popup is offered only when the stored visit count for this project is exactly 2, 4,
        // 6 or 8 and the user has not hidden it. Any other count, including anything above 8,
        // never shows it.
        if (!isHidden && (count == 2 || count == 4 || count == 6 || count == 8)) {
            val visitType: RalvoVelSuggestPopupDialogFragment.VisitType = when {
                MsDetailUtil.isQuickVisitAvailable(quickVisitInfo) -> {
                    RalvoVelSuggestPopupDialogFragment.VisitType.QUICK_VISIT
                }
                MsDetailUtil.isVisitAvailable(detailResponse) -> {
                    RalvoVelSuggestPopupDialogFragment.VisitType.VISIT
                }
                else -> {
                    RalvoVelSuggestPopupDialogFragment.VisitType.NOT_VISIT
                }
            }
            val fragmentManager = supportFragmentManager
            val quickVisitBalloon = getQuickVisitBalloonResId()
            // If no inquiry balloon has been chosen, the popup falls back to the two-minute
            // inquiry balloon drawable.
            val inquiryBalloon = balloonCount ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
            val fragment = RalvoVelSuggestPopupDialogFragment()
            fragment.arguments = bundleOf(
                "KEY_VISIT_TYPE" to visitType,
                "KEY_QUICK_VISIT_BALLOON" to quickVisitBalloon,
                "KEY_INQUIRY_BALLOON" to inquiryBalloon
            )
            // The dialog is committed with state loss allowed, so this call does not throw if it
            // runs after the activity state has been saved.
            DialogUtil.showAllowingStateLoss(fragmentManager, fragment)
            trackAppealVisibility(true)
        } else {
            // While the popup is hidden, each call here bumps a stored counter. The counter is
            // read back, and once it reaches 3 it is reset to 0 and the hidden flag is cleared, so
            // the popup becomes eligible again on a later qualifying visit.
            if (isHidden) {
                PreferenceUtil.putInt(
                    this,
                    PreferenceManager.getDefaultSharedPreferences(this)
                        .getInt("ms_inquiry_suggest_popup_count", 0) + 1,
                    "ms_inquiry_suggest_popup_count"
                )
                if (pref.getInt(
                        "ms_inquiry_suggest_popup_count",
                        0
                    ) >= 3
                ) {
                    PreferenceUtil.putInt(this, 0, "ms_inquiry_suggest_popup_count")
                    PreferenceUtil.putBoolean(this, "ms_inquiry_suggest_popup_hidden", false)
                }
            }
            trackAppealVisibility(false)
        }
    }
}

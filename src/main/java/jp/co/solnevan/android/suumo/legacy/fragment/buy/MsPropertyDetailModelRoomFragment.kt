/*
 * Builds the model room tab of the property detail screen as a vertical RecyclerView with a fixed
 * set of fourteen sections, each built once when its view holder is created. onCreateView must run
 * first to obtain the RecyclerView from the page binding; onActivityCreated then reads the shared
 * detail and quick-visit data from the hosting activity and attaches the adapter. Sections with
 * nothing to show become empty views. The has* predicates decide both whether a section appears
 * and whether its header is shown, which depends on whether any section above it has content.
 * Event taps open a detail dialog, and the phone dialog callbacks send beacons, with a cancel also
 * offering a follow-up suggestion dialog.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentModelRoomPageBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomAboutSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomCampaignSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomEventSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomGuideMapSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomScheduleSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomVisitMenuSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailReportSectionBinding
import jp.co.solnevan.android.suumo.legacy.toDisplayDate
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsEventDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsEventDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsEventsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import calvizo.core.util.DisplayUtil

/**
 * [MsPropertyDetailActivity]のモデルルーム詳細タブ用[Fragment]。
 */
class MsPropertyDetailModelRoomFragment : BaseFragment(), MsEventsView.ActionListener, TelDialogFragment.DialogListener {
    /**
     * Set in onActivityCreated by casting baseActivity, so the fragment only works inside
     * MsPropertyDetailActivity, and reading this earlier throws.
     */
    lateinit var detailActivity: MsPropertyDetailActivity
    /**
     * Assigned in onCreateView from the page binding; if that bind returns null it stays
     * uninitialized and onActivityCreated fails when it configures the list.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * If the shared data has no detail response, onActivityCreated returns before the adapter is
     * attached, so the adapter never reads this uninitialized.
     */
    lateinit var detailResponseDto: MsDetailResponseDto
    /**
     * Null means no quick-visit data; it is still passed to MsDetailUtil.isQuickVisitAvailable and
     * the has* checks, which treat it as absent.
     */
    var quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null
    var shareTitle: String? = null
    /**
     * Only an exact true makes section 10 capture the banner view; null and false both leave
     * bannerView null.
     */
    var isBannerShown: Boolean? = null
    /**
     * Captured when the footer section is created and passed to the banner impression check on
     * every scroll; stays null until then.
     */
    var bannerView: View? = null
    /**
     * Captured when the comparison section is created and passed to the nearby impression check on
     * every scroll; stays null until then.
     */
    var comparisonView: View? = null

    /**
     * Passed to every DataBindingUtil inflate and bind call in this fragment so section bindings
     * share one component.
     */
    val bindingComponent = SuumoBindingComponent()

    /**
     * 画面のセクション表示用アダプタ。
     */
    inner class ContentAdapter: RecyclerView.Adapter<ContentAdapter.ViewHolder>() {
        // Must match the when branches 0 to 13 in onCreateViewHolder; raising it without a new
        // branch only adds empty items.
        val sectionCount = 14
        override fun getItemCount(): Int {
            return sectionCount
        }

        // viewType equals the section index (see getItemViewType); a branch yields null when its
        // section has nothing to show, and the null is replaced by an empty view at the end.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = when (viewType) {
                // モデルルーム情報の案内図セクション
                0 -> if (!hasAnnaizuImage()) { null } else {
                    // The click listener gets code 1 here, while the phone number in section 6
                    // uses code 0.
                    val binding: MsPropertyDetailModelRoomGuideMapSectionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_buy_mspropertydetailmodelroom_guide_map_section, recyclerView, false, bindingComponent)
                    binding.clickListener = ModelRoomClickListener(this@MsPropertyDetailModelRoomFragment, 1)
                    SuumoViewUtil.loadImage(binding.imageView, detailResponseDto.mrmhAnnaizuGazoUrl)
                    SuumoViewUtil.setTextOrHide(binding.captionView, detailResponseDto.mrmhAnnaizuGazoCaption)
                    binding.root
                }
                // モデルルーム情報の開催場所・予約セクション
                1 -> if (!hasScheduleInfo()) { null } else {
                    val binding: MsPropertyDetailModelRoomScheduleSectionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_buy_mspropertydetailmodelroom_schedule_section, recyclerView, false, bindingComponent)
                    // The map link is shown only when section 0 has a guide-map image to display.
                    binding.viewMapLinkView.visibility = if (hasAnnaizuImage()) { View.VISIBLE } else { View.GONE }
                    SuumoViewUtil.setTextOrHide(binding.timeView, detailResponseDto.mrJohoMidashi)
                    SuumoViewUtil.setTextOrHide(binding.addressView, detailResponseDto.mrJohoHonbun)
                    val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponseDto)
                    // The reservable-period block and the quick-visit view are filled only when
                    // quick visit is available; otherwise the block is hidden and left unbound.
                    binding.reservableTimeSection.visibility = if (!isQuickVisitAvailable) { View.GONE } else { View.VISIBLE }
                    if (isQuickVisitAvailable) {
                        binding.reservableTimeView.text = quickVisitInfoResponseDto?.yoyakuKanouKikan
                        // The property is a mutable var, so it is copied to a local before use; if
                        // it is null here the whole section becomes an empty view instead of
                        // binding.root.
                        val quickVisitInfo = quickVisitInfoResponseDto ?: return ViewHolder(View(context))
                        val visitInfo = MsQuickVisitInfoView.parseVisitInfo(quickVisitInfo)
                        with(binding.quickVisitInfoView) {
                            // The two strings are tracking suffixes for the schedule and other-day
                            // actions, and the activity receives the view's actions.
                            setup(visitInfo, true, "_bukken-mr_sch", "_bukken-mr_sch-otherday")
                            setActionListener(detailActivity)
                        }
                    }
                    binding.root
                }
                // The activity-built action view for this position appears only together with the
                // schedule section.
                2 -> {
                    if (!hasScheduleInfo()) {
                        null
                    } else {
                        detailActivity.createActionView(parent, "_bukken-mr_top", true)
                    }
                }
                3 -> if (!hasVisitMenus()) { null } else {
                    // Each quick-visit menu becomes one list item holding the menu name, a caption
                    // that puts the required time into a string resource, the catch copy, no
                    // dialog note and the menu description as the dialog body.
                    val events: MutableList<MsEventDto> = mutableListOf()
                    quickVisitInfoResponseDto?.menuInfoList?.forEach { menuInfo ->
                        val eventCaption = getString(R.string.label_fragment_buy_mspropertydetailmodelroom_visit_menu_section_required_time, menuInfo.shoyoJikan)
                        val dialogBody = menuInfo.menuSetsumeiBun
                        events.add(MsEventDto(menuInfo.menuName, eventCaption, menuInfo.catchCopy, null, dialogBody))
                    }
                    val binding: MsPropertyDetailModelRoomVisitMenuSectionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_buy_mspropertydetailmodelroom_visit_menu_section, recyclerView, false, bindingComponent)
                    // The header is shown only when a section above it (guide map or schedule) is
                    // shown; the event, campaign and inquiry sections follow the same rule with a
                    // longer list of checks.
                    binding.header.visibility = if (!hasAnnaizuImage() && !hasScheduleInfo()) { View.GONE } else { View.VISIBLE }
                    binding.contentView.setItems(events, this@MsPropertyDetailModelRoomFragment)
                    binding.root
                }
                4 -> if (!hasEvents()) { null } else {
                    val events: MutableList<MsEventDto> = mutableListOf()
                    detailResponseDto.eventList.forEach { event ->
                        events.add(MsEventDto().apply {
                            // A date that formatEventDate cannot parse reaches toDisplayDate as
                            // null.
                            val dates = event.eventDateTimeList.map {
                                toDisplayDate(formatEventDate(it.eventDate))
                            }
                            // The dates are joined with a Japanese comma, and the remark follows
                            // after an ideographic space, e.g. "2月18日（木）、2月19日（金）" plus the
                            // remark.
                            viewCaption = SuumoStringUtil.joinNotBlank("\u3000", SuumoStringUtil.join(dates, "、", false), event.eventBikou)
                            title = event.eventMidashi
                            // The dialog fields are filled only when the event has body text, so
                            // events without a body carry no dialog content.
                            if (!event.eventHonbun.isNullOrBlank()) {
                                dialogCaption = SuumoStringUtil.join(dates, "、", false)
                                dialogNote = event.eventBikou
                                dialogBody = event.eventHonbun
                            }
                        })
                    }
                    val binding: MsPropertyDetailModelRoomEventSectionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_buy_mspropertydetailmodelroom_event_section, recyclerView, false, bindingComponent)
                    binding.header.visibility = if (!hasAnnaizuImage() && !hasScheduleInfo() && !hasVisitMenus()) { View.GONE } else { View.VISIBLE }
                    binding.contentView.setItems(events, this@MsPropertyDetailModelRoomFragment)
                    binding.root
                }
                5 -> if (!hasCampaigns()) { null } else {
                    val events: MutableList<MsEventDto> = mutableListOf()
                    detailResponseDto.campaignList.forEach { campaign ->
                        val dates = when (campaign.campaignScheduleKbn) {
                            // 期間指定
                            "1" -> {
                                // A period campaign is dropped once its end date has passed; the
                                // start date is not checked.
                                if (!SuumoDateUtil.isNotPast(campaign.campaignShuryoDate)) {
                                    // 開催終了したキャンペーンの場合、スキップ
                                    return@forEach
                                }

                                // 2021/02/18 → 2月18日（木）
                                val start = toDisplayDate(formatEventDate(campaign.campaignKaishiDate))
                                // The two formatted dates are joined with a wave dash, e.g.
                                // "2月18日（木）〜2月28日（日）".
                                val end = toDisplayDate(formatEventDate(campaign.campaignShuryoDate))
                                "$start\u301c$end"
                            }
                            // 日付指定
                            "2" -> {
                                // 2021/02/18 → 2月18日（木）など
                                val list = mutableListOf<String>()
                                // Becomes true if any one date is not past, so a campaign on 2/10
                                // (past) and 3/1 (upcoming) is kept and shows both dates.
                                var canList = false
                                for (dateTime in campaign.campaignDateTimeList) {
                                    list.add(toDisplayDate(formatEventDate(dateTime.campaignDate)))
                                    if (SuumoDateUtil.isNotPast(dateTime.campaignDate)) {
                                        canList = true
                                    }
                                }
                                // A date-list campaign is dropped when it has no dates or when all
                                // of its dates are past.
                                if (!canList || list.isEmpty()) {
                                    // 開催済の予定の場合、スキップ
                                    return@forEach
                                }
                                SuumoStringUtil.join(list, "、", false)
                            }
                            else -> ""
                        }

                        events.add(MsEventDto().apply {
                            viewCaption = SuumoStringUtil.joinNotBlank("\u3000", dates, campaign.campaignBikou)
                            title = campaign.campaignMidashi
                            // 本文がない場合はタップさせない
                            if (!campaign.campaignHonbun.isNullOrBlank()) {
                                // Unlike events, the dialog caption here reuses the same
                                // date-plus-remark text as the list caption, and no separate
                                // dialog note is set.
                                dialogCaption = SuumoStringUtil.joinNotBlank("\u3000", dates, campaign.campaignBikou)
                                dialogBody = campaign.campaignHonbun
                            }
                        })
                    }
                    // If every campaign was skipped as finished, the section collapses to an empty
                    // view even though the campaign list is not empty.
                    if (events.isEmpty()) {
                        return ViewHolder(View(context))
                    }
                    val binding: MsPropertyDetailModelRoomCampaignSectionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_buy_mspropertydetailmodelroom_campaign_section, recyclerView, false, bindingComponent)
                    binding.header.visibility = if (!hasAnnaizuImage() && !hasScheduleInfo() && !hasVisitMenus() && !hasEvents()) { View.GONE } else { View.VISIBLE }
                    binding.contentView.setItems(events, this@MsPropertyDetailModelRoomFragment)
                    binding.root
                }

                // 問い合わせセクション
                6 -> {
                    // The inquiry section is always built; each optional line is hidden when its
                    // value is null or blank.
                    val binding: MsPropertyDetailModelRoomAboutSectionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_buy_mspropertydetailmodelroom_about_section, recyclerView, false, bindingComponent)
                    binding.header.visibility = if (!hasAnnaizuImage() && !hasScheduleInfo() && !hasVisitMenus() && !hasEvents() && !hasCampaigns()) { View.GONE } else { View.VISIBLE }
                    SuumoViewUtil.setText(binding.toiawaseMadoguchiView, detailResponseDto.netToiawaseMadoguchiNm)
                    // Business hours, regular holiday and email are shown only when non-blank,
                    // each inserted into its own label string.
                    SuumoViewUtil.setTextOrHide(binding.businessHourView, detailResponseDto.netEigyoJikan?.takeIf { it.isNotBlank() }?.let { getString(R.string.label_fragment_buy_mspropertydetailmodelroom_about_section_business_hours, it) })
                    SuumoViewUtil.setTextOrHide(binding.regularHolidayView, detailResponseDto.netTeikyuDate?.takeIf { it.isNotBlank() }?.let { getString(R.string.label_fragment_buy_mspropertydetailmodelroom_about_section_regular_holiday, it) })
                    SuumoViewUtil.setTextOrHide(binding.emailAddressView, detailResponseDto.netToiawaseMailAddress?.takeIf { it.isNotBlank() }?.let { getString(R.string.label_fragment_buy_mspropertydetailmodelroom_about_section_mailaddress, it) })
                    SuumoViewUtil.setTextOrHide(binding.phoneNumberNoteView, detailResponseDto.netToiawaseComment)
                    // The free-call badge appears only when the flag is exactly "1".
                    binding.isFreeView.visibility = if ("1" == detailResponseDto.netToiawaseMuryo) View.VISIBLE else View.GONE
                    SuumoViewUtil.setText(binding.phoneNumberView, detailResponseDto.netToiawaseTel)
                    // The number becomes tappable and blue only on devices with telephony and when
                    // a number exists; otherwise it is plain text with no click listener.
                    if (IntentUtil.hasTelephonyFeature(baseActivity)) {
                        if (!detailResponseDto.netToiawaseTel.isNullOrBlank()) {
                            binding.phoneNumberView.setTextColor(ContextCompat.getColor(baseContext, R.color.color_blue_1))
                            binding.clickListener = ModelRoomClickListener(this@MsPropertyDetailModelRoomFragment, 0)
                        }
                    }
                    // The site note is shown only when its display flag is exactly "1".
                    binding.sisakuView.visibility = if ("1" != detailResponseDto.toiawaseSiteChushakuDispFlg) { View.GONE } else { View.VISIBLE }
                    binding.root
                }
                // A spacer 5 dp tall separates the inquiry section from the bottom action view.
                7 -> SuumoViewUtil.createMarginView(1, context, DisplayUtil.dpToPx(5, parent.context))
                8 -> detailActivity.createActionView(parent, "_bukken-mr_bottom", true)
                9 -> {
                    // Builds the report items of type "06" from the activity's detail response;
                    // with no reports the position becomes an empty view.
                    val reports = MsReportsView.buildReports(detailActivity.detailResponse, "06", null)
                    if (reports.isEmpty()) {
                        return ViewHolder(View(context))
                    }
                    // Inflated with the activity's inflater and binding component, using the
                    // parent as layout container but not attaching to it.
                    with(DataBindingUtil.inflate<MsPropertyDetailReportSectionBinding>(detailActivity.layoutInflater, R.layout.fragment_buy_mspropertydetail_report_section, parent, false, detailActivity.bindingComponent)) {
                        contentView.setItems(reports)
                        contentView.setOnReportClickListener(detailActivity)
                        root
                    }
                }
                10 -> {
                    // The footer view is always created, but the banner image inside it is kept
                    // for impression tracking only when the share data has campaign text.
                    detailActivity.createCommonFooterSectionView(parent, "_bukken-mr").also { view ->
                        if (isBannerShown == true) {
                            bannerView = view?.findViewById(R.id.banner_imageView)
                        }
                    }
                }
                11 -> {
                    // The common note, the model room note and the tab-specific note are joined
                    // line by line by joinNotBlank.
                    val notes = arrayOf(
                            getString(R.string.label_fragment_buy_mspropertydetail_common_note),
                            getString(R.string.label_fragment_buy_mspropertydetailmodelroom_note),
                            detailResponseDto.tabNoteMrSimple)
                    detailActivity.createNoteView(parent, SuumoStringUtil.joinNotBlank("\n", *notes), true)
                }
                12 -> {
                    // Keeps the comparison view inside the section so the scroll listener can
                    // check its impression.
                    detailActivity.getComparisonSection(MsPropertyDetailComparisonView.TabType.MODELROOM, parent, "_bukken-mr").also { view ->
                        comparisonView = view?.findViewById(R.id.comparisonView)
                    }
                }
                // The last section is a trailing space view from the activity.
                13 -> detailActivity.createSpaceView()
                else -> null
            }
            return ViewHolder(view ?: View(context)) // 高さをもたない
        }

        override fun getItemViewType(position: Int): Int {
            // With exactly sectionCount items this is just the position, giving each section its
            // own view type, so a recycled holder is only reused at the same position and the
            // empty onBindViewHolder stays correct.
            return position % sectionCount
        }

        // Nothing is rebound, so data changed after a holder is created shows only when that
        // holder is created again.
        override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    /**
     * Relies on onCreateView having run so recyclerView is set; returns early without an adapter
     * when the activity has no detail response, leaving the list empty.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ActivityからFragmentへ渡すデータを取り出す
        detailActivity = baseActivity as MsPropertyDetailActivity
        val data = detailActivity.buildShareData()
        detailResponseDto = data.detailResponse ?: return
        quickVisitInfoResponseDto = data.quickVisitInfo
        shareTitle = data.json
        isBannerShown = data.hasCampaignText

        with(recyclerView) {
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
            // The list size never changes (always fourteen items), so fixed size lets RecyclerView
            // skip re-measuring on content changes.
            setHasFixedSize(true)
            adapter = ContentAdapter()
            // Both impression checks run on every scroll event and may receive null views if their
            // sections have not been created yet.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    detailActivity.checkJukatsuImpression(bannerView,"_bukken-mr")
                    detailActivity.checkNearbyImpression(comparisonView,"_bukken-mr")
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_buy_mspropertydetail_model_room_page, container, false)
        // Binds the inflated page layout to get the RecyclerView; if binding fails the view is
        // returned and recyclerView stays unset.
        recyclerView = DataBindingUtil.bind<MsPropertyDetailFragmentModelRoomPageBinding>(view, bindingComponent)?.recyclerView ?: return view
        return view
    }

    override fun onEventClick(item: MsEventDto) {
        // The item is stored in the dialog's arguments under the MsEventDto canonical class name,
        // so the dialog must read it with the same key.
        DialogUtil.show(parentFragmentManager, MsEventDialogFragment().apply { arguments = Bundle().apply { putParcelable(MsEventDto::class.java.canonicalName, item) }})
    }

    override fun onDialogDismiss(tag: String) {
        // Nothing Do.
    }

    /**
     * Only the dialog tagged "tel" is handled; this one sends a TelOK beacon with the project code
     * and the reaction type for this tab.
     */
    override fun onTelOk(tag: String) {
        if (tag != "tel") return

        BeaconTracker.trackEvent(context, "TelOK", BeaconData(MsPropertyDetailModelRoomFragment::class.java).apply {
            params.add(NcParam(detailResponseDto.projectCd))
            params.add(Param("hankyo_type", "telok_bukken-mr_toiawase"))
        }, 0)
    }

    override fun onTelCancel(tag: String) {
        if (tag != "tel") return

        // The quick-visit suggestion wins over the visit-reservation suggestion, and NOT_VISIT is
        // used only when neither is available.
        val visitType = when {
            MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponseDto) -> MsTelCancelSuggestDialogFragment.VisitType.QUICK_VISIT
            MsDetailUtil.isRaijoYoyakuAvailable(detailResponseDto) -> MsTelCancelSuggestDialogFragment.VisitType.VISIT
            else -> MsTelCancelSuggestDialogFragment.VisitType.NOT_VISIT
        }
        // The inquiry option is offered only when the brochure request flag is exactly "1".
        val inquiryType = if ("1" == detailResponseDto.shiryoSeikyuFlg) {
            MsTelCancelSuggestDialogFragment.InquiryType.INQUIRY } else { MsTelCancelSuggestDialogFragment.InquiryType.NOT_INQUIRY }
        // The activity's balloon icon falls back to the default two-minute balloon drawable when
        // it is null; the dialog is shown before the cancel beacon is sent.
        DialogUtil.showWithTag(parentFragmentManager, MsTelCancelSuggestDialogFragment.newInstance(
                visitType, inquiryType, detailActivity.balloonCount, detailActivity.balloonIconRes
                        ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon), "_bukken-mr_telcancelPopup")

        BeaconTracker.trackEvent(context, "TelCancel", BeaconData(MsPropertyDetailModelRoomFragment::class.java).apply {
            params.add(NcParam(detailResponseDto.projectCd))
            params.add(Param("hankyo_type", "telcancel_bukken-mr_toiawase"))
        }, 0)
    }

    /**
     * Null or blank URL counts as no guide-map image.
     */
    fun hasAnnaizuImage(): Boolean =
        detailResponseDto.mrmhAnnaizuGazoUrl?.isNotBlank() ?: false

    /**
     * True when either schedule text is non-blank or quick visit is available, so quick-visit data
     * alone is enough to show the schedule section.
     */
    fun hasScheduleInfo(): Boolean =
        detailResponseDto.mrJohoMidashi?.isNotBlank() ?: false
                || detailResponseDto.mrJohoHonbun?.isNotBlank() ?: false
                || MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponseDto)

    /**
     * False when there is no quick-visit response, no menu list or an empty one.
     */
    fun hasVisitMenus(): Boolean =
        quickVisitInfoResponseDto?.menuInfoList?.isNotEmpty()
                ?: false

    /**
     * A null or empty event list hides the event section and drops it from later header checks.
     */
    fun hasEvents(): Boolean =
        detailResponseDto.eventList?.isNotEmpty() ?: false

    /**
     * A null or empty campaign list hides the campaign section; a non-empty list of finished
     * campaigns still returns true.
     */
    fun hasCampaigns(): Boolean =
        detailResponseDto.campaignList?.isNotEmpty() ?: false

    companion object {
        /**
         * Parses a "yyyy/MM/dd" string and reformats it with the Japanese weekday, e.g.
         * "2021/02/19" becomes "2月19日（金）", returning null only when parse throws. Default leniency
         * rolls out-of-range fields over, so "2021/13/01" is read as January 1, 2022, and text
         * after a parsed date is ignored. Both formatters are created on each call, so no
         * formatter state is shared between calls.
         */
        fun formatEventDate(date: String): String? {
            val f = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
            val d = try {
                f.parse(date)!!
            } catch(e: ParseException) {
                return null
            }
            return SimpleDateFormat("M月d日（E）", Locale.JAPAN).format(d)
        }
    }
}

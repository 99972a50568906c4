/*
 * Shows the model-room tab of a property detail screen as a vertical RecyclerView with a fixed run
 * of fourteen sections, using the detail and quick-visit data held by the hosting
 * MsPropertyDetailActivity. onCreateView binds the page layout and keeps the RecyclerView.
 * onActivityCreated then copies the activity's share data into fields and only afterwards attaches
 * the adapter, because every section builder reads the lateinit detailResponseDto. The has… flags
 * decide whether a section is built at all and whether its top border shows, so a border appears
 * only when some earlier section exists. The fragment also listens for event-row taps and
 * phone-dialog results, sending beacon events and possibly a follow-up dialog.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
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
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsEventDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsEventDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsEventsView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

/**
 * Receives taps on event, menu and campaign rows through MsEventsView.ActionListener, and
 * phone-dialog results tagged "tel" through TelDialogFragment.DialogListener.
 */
class MsPropertyDetailModelRoomFragment : BaseFragment(), MsEventsView.ActionListener, TelDialogFragment.DialogListener {

    /**
     * Assigned by a cast in onActivityCreated, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    lateinit var detailActivity: MsPropertyDetailActivity

    /**
     * Assigned in onCreateView from the binding; it is both the list that is configured in
     * onActivityCreated and the parent passed to most section inflates.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled from the share data's contentsTitle in onActivityCreated.
     */
    var shareKey: String? = null
    /**
     * Filled from hasOwnerText; only a value of true makes the footer section capture
     * bannerImageView, while null and false behave alike.
     */
    private var hasBanner: Boolean? = null
    /**
     * Stays null until the footer section is created, and is handed to the banner impression check
     * on every scroll.
     */
    private var bannerImageView: View? = null
    /**
     * Stays null until the comparison section is created, or if that section has no
     * comparisonView; it is passed to the response impression check on every scroll.
     */
    private var comparisonView: ViewGroup? = null
    /**
     * Read by all the has… flags and section builders; if onActivityCreated returns early it is
     * never assigned, but the adapter is then never attached, so those readers never run.
     */
    lateinit var detailResponseDto: MsDetailResponseDto
    /**
     * May stay null; every reader goes through safe calls or MsDetailUtil.
     */
    var quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null
    /**
     * One instance is shared by the page binding and every section binding this fragment inflates.
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Gates the event section (position 4) and the borders of the sections after it.
     */
    private val hasEventList: Boolean
        get() = !detailResponseDto.eventList.isNullOrEmpty()

    /**
     * Gates the guide-map section (position 0); blank and null URLs count as absent.
     */
    private val hasAnnaizuImage: Boolean
        get() = !detailResponseDto.mrmhAnnaizuGazoUrl.isNullOrBlank()

    /**
     * Gates both the schedule section (position 1) and the top action view (position 2); a
     * quick-visit slot alone is enough even when heading and body are blank.
     */
    private val hasScheduleInfo: Boolean
        get() = !detailResponseDto.mrJohoMidashi.isNullOrBlank() ||
                !detailResponseDto.mrJohoHonbun.isNullOrBlank() ||
                MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponseDto)

    /**
     * False when the quick-visit response or its menu list is null, as well as when the list is
     * empty.
     */
    private val hasMenuInfo: Boolean
        get() = quickVisitInfoResponseDto?.menuInfoList?.isNotEmpty() ?: false

    /**
     * True when at least one campaign is still shown, using the same date rules as the campaign
     * section.
     */
    private val hasCampaignInfo: Boolean
        get() = detailResponseDto.campaignList.orEmpty().any {
            // Kind "1" counts while its end date is today or later, kind "2" counts if any listed
            // date is today or later, and any other kind always counts; for example a kind "2"
            // campaign whose dates are all past does not count.
            when (it.campaignScheduleKbn) {
                "1" -> SuumoDateUtil.isTodayOrFuture(it.campaignShuryoDate)
                "2" -> it.campaignDateTimeList.any { campaign ->
                    SuumoDateUtil.isTodayOrFuture(campaign.campaignDate)
                }
                else -> true
            }
        }

    /**
     * Hands the tapped row to a new MsEventDialogFragment as a parcelable stored under the DTO
     * class's canonical name.
     */
    override fun onEventClick(item: MsEventDto) {
        DialogUtil.showDialog(parentFragmentManager, MsEventDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(MsEventDto::class.java.canonicalName, item) }
        })
    }

    /**
     * Must run after onCreateView, since it configures the recyclerView assigned there.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        detailActivity = activity as MsPropertyDetailActivity
        // If the share data carries no detail, the method returns before the adapter is set,
        // leaving the list empty.
        val detailActivityData = detailActivity.buildShareData()
        if (detailActivityData.detail == null) return
        detailResponseDto = detailActivityData.detail ?: return
        quickVisitInfoResponseDto = detailActivityData.quickVisitInfo
        shareKey = detailActivityData.contentsTitle
        hasBanner = detailActivityData.hasOwnerText
        // The adapter is attached only after all fields are filled, because its section builders
        // read them when each view holder is created.
        recyclerView.apply {
            val context = context
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // The adapter's item count is a constant, so item changes never resize the
            // RecyclerView.
            setHasFixedSize(true)
            adapter = ContentAdapter()
            // Re-checks banner and comparison impressions on every scroll event with the
            // "_bukken-mr" suffix; while either view has not been created yet, null is passed for
            // it.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    detailActivity.checkJukatsuImpression(bannerImageView, "_bukken-mr")
                    detailActivity.checkHankyoImpression(comparisonView, "_bukken-mr")
                }
            })
        }
    }

    /**
     * Inflates the page layout and binds it with the shared binding component; recyclerView is
     * taken from the binding only when the bind succeeds.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_buy_mspropertydetail_model_room_page, container, false)
        val binding: MsPropertyDetailFragmentModelRoomPageBinding? =
            DataBindingUtil.bind(view, bindingComponent)
        if (binding == null) return view
        recyclerView = binding.recyclerView
        return view
    }

    /**
     * A positive result from the dialog tagged "tel" sends a TelOK beacon with the project code
     * and a model-room hankyo_type; other tags are ignored.
     */
    override fun onPositiveClick(tag: String) {
        when (tag) {
            "tel" -> BeaconTracker.trackEvent(
                requireContext(),
                "TelOK",
                BeaconData(MsPropertyDetailModelRoomFragment::class.java).apply {
                    params.add(NcParam(detailResponseDto.projectCd))
                    params.add(Param("hankyo_type", "telok_bukken-mr_toiawase"))
                },
                0
            )
        }
    }

    override fun onCancelled2(tag: String) {
        // not use
    }

    /**
     * When the phone dialog tagged "tel" closes and shiryoSeikyuFlg is "1", a suggestion dialog
     * follows; otherwise nothing happens.
     */
    override fun onClosed(tag: String) {
        when (tag) {
            "tel" -> {
                if ("1" == detailResponseDto.shiryoSeikyuFlg) {
                    // Chooses the visit type by priority: quick visit if available, else an
                    // ordinary visit if the detail allows one, else NOT_VISIT.
                    val visitType =
                        if (MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponseDto)) {
                            MsTelCancelSuggestDialogFragment.VisitType.QUICK_VISIT
                        } else if (MsDetailUtil.isVisitAvailable(detailResponseDto)) {
                            MsTelCancelSuggestDialogFragment.VisitType.VISIT
                        } else {
                            MsTelCancelSuggestDialogFragment.VisitType.NOT_VISIT
                        }
                    // Shows the suggestion dialog under a fixed tag, with the quick-visit balloon
                    // icon and the activity's balloon drawable, falling back to a default balloon
                    // drawable when that is null.
                    DialogUtil.showDialogWithTag(
                        parentFragmentManager,
                        MsTelCancelSuggestDialogFragment.newInstance(
                            visitType,
                            MsBalloonRepository.getQuickVisitBalloonIcon(detailActivity.quickVisitInfo),
                            detailActivity.balloonCount ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
                        ),
                        "_bukken-mr_telcancelPopup"
                    )

                    // The TelCancel beacon is sent only on this branch, so closing without
                    // shiryoSeikyuFlg "1" is not tracked.
                    BeaconTracker.trackEvent(
                        requireContext(),
                        "TelCancel",
                        BeaconData(MsPropertyDetailModelRoomFragment::class.java).apply {
                            params.add(NcParam(detailResponseDto.projectCd))
                            params.add(Param("hankyo_type", "telcancel_bukken-mr_toiawase"))
                        },
                        0
                    )
                }
            }
        }
    }

    /**
     * Builds all content in onCreateViewHolder and nothing in onBindViewHolder, so a section shows
     * the data as it was when its holder was created.
     */
    private inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {
        /**
         * Fourteen positions, numbered 0 to 13, matching the branches of onCreateViewHolder.
         */
        private val itemCount = 14

        override fun getItemCount(): Int = itemCount

        // Each position is its own section type.
        override fun getItemViewType(position: Int): Int = position % itemCount

        /**
         * Each branch returns a section view or null; null is replaced by an empty View, so a
         * hidden section still takes its position but shows nothing.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = when (viewType) {
                // Guide map section: the map image is loaded with a placeholder and the caption is
                // hidden when empty.
                0 -> {
                    if (hasAnnaizuImage) {
                        MsPropertyDetailModelRoomGuideMapSectionBinding.inflate(
                            layoutInflater,
                            recyclerView,
                            false,
                            bindingComponent
                        ).apply {
                            // The guide map gets ModelRoomClickListener with 1, while the about
                            // section below uses 0.
                            setClickListener(ModelRoomClickListener(this@MsPropertyDetailModelRoomFragment, 1))
                            SuumoViewUtil.loadImageWithDefaultPlaceholder(
                                mapImage,
                                detailResponseDto.mrmhAnnaizuGazoUrl
                            )
                            SuumoViewUtil.setTextOrHide(
                                mapTitle,
                                detailResponseDto.mrmhAnnaizuGazoCaption
                            )
                        }.root
                    } else null
                }
                1 -> {
                    // The schedule@ label lets the nested quick-visit code give up on the whole
                    // section by returning null from inside apply and run.
                    if (hasScheduleInfo) run schedule@{
                        MsPropertyDetailModelRoomScheduleSectionBinding.inflate(
                            layoutInflater,
                            recyclerView,
                            false,
                            bindingComponent
                        ).apply {
                            // The border shows only when the guide map section sits above.
                            borderView.visibility = if (hasAnnaizuImage) View.VISIBLE else View.GONE
                            SuumoViewUtil.setTextOrHide(
                                acceptancePeriod,
                                detailResponseDto.mrJohoMidashi
                            )
                            SuumoViewUtil.setTextOrHide(bodyText, detailResponseDto.mrJohoHonbun)
                            val isVisible = MsDetailUtil.isQuickVisitAvailable(
                                quickVisitInfoResponseDto
                            )
                            // The calendar block is shown and filled only when a quick visit is
                            // available.
                            calendarLayout.visibility =
                                if (isVisible) View.VISIBLE else View.GONE
                            if (isVisible) {
                                headText.text =
                                    quickVisitInfoResponseDto?.yoyakuKanouKikan
                                quickVisitInfoView.run {
                                    // The section returns null if the quick-visit response is null
                                    // here; otherwise the calendar is set up with the
                                    // "_bukken-mr_sch" and "_bukken-mr_sch-otherday" suffixes.
                                    setup(
                                        MsQuickVisitInfoView.toVisitInfo(
                                            quickVisitInfoResponseDto ?: return@schedule null
                                        ),
                                        true,
                                        "_bukken-mr_sch",
                                        "_bukken-mr_sch-otherday"
                                    )
                                    // Calendar actions go straight to the hosting activity.
                                    setActionListener(detailActivity)
                                }
                            }
                        }.root
                    } else null
                }
                // The top action view uses the same gate as the schedule section, so the two
                // appear or vanish together.
                2 -> if (hasScheduleInfo) {
                    detailActivity.inflateActionView(
                        parent,
                        "_bukken-mr_top",
                        true
                    )
                } else null
                // Visit menu section, shown only when the quick-visit response lists menus.
                3 -> {
                    if (hasMenuInfo) {
                        MsPropertyDetailModelRoomVisitMenuSectionBinding.inflate(
                            layoutInflater,
                            recyclerView,
                            false,
                            bindingComponent
                        ).apply {
                            // The border shows when any earlier content section (guide map or
                            // schedule) exists.
                            borderView.visibility =
                                if (hasAnnaizuImage || hasScheduleInfo) View.VISIBLE else View.GONE
                            // Converts each menu into an MsEventDto for the shared events view; a
                            // null menu list yields an empty list.
                            val items: List<MsEventDto> =
                                quickVisitInfoResponseDto?.menuInfoList?.map {
                                    MsEventDto().apply {
                                        title = it.menuName
                                        // A blank required time leaves dialogNote null rather than
                                        // filling the label template with an empty value.
                                        dialogNote = if (it.shoyoJikan.isNullOrBlank())
                                            null
                                        else getString(
                                            R.string.label_fragment_buy_mspropertydetailmodelroom_visit_menu_section_required_time,
                                            it.shoyoJikan
                                        )
                                        viewCaption = it.catchCopy
                                        dialogBody = it.menuSetsumeiBun
                                    }
                                } ?: ArrayList()

                            eventsView.setItems(
                                items,
                                this@MsPropertyDetailModelRoomFragment
                            )
                        }.root
                    } else null
                }
                // Event section; its border follows the same earlier-section rule, now including
                // menus.
                4 -> {
                    if (hasEventList) {
                        MsPropertyDetailModelRoomEventSectionBinding.inflate(
                            layoutInflater,
                            recyclerView,
                            false,
                            bindingComponent
                        ).apply {
                            borderView.visibility =
                                if (hasAnnaizuImage || hasScheduleInfo || hasMenuInfo) View.VISIBLE else View.GONE
                            val items: List<MsEventDto> =
                                detailResponseDto.eventList.map {
                                    MsEventDto().apply {
                                        // Each event date is reformatted by formatDisplayDate;
                                        // unparsable dates go through orDash.
                                        val displayDates =
                                            it.eventDateTimeList.map { dateTime ->
                                                formatDisplayDate(
                                                    dateTime.eventDate
                                                ).orDash()
                                            }
                                        // All event dates join into one caption separated by the
                                        // Japanese comma.
                                        val datesCaption =
                                            SuumoStringUtil.joinFiltered(
                                                ArrayList(displayDates),
                                                "、",
                                                false
                                            )

                                        title = it.eventMidashi
                                        // The row caption joins the dates and the remark with an
                                        // ideographic space.
                                        viewCaption = SuumoStringUtil.joinNonBlank(
                                            "\u3000",
                                            datesCaption,
                                            it.eventBikou
                                        )

                                        // Dialog fields are filled only when the event has body
                                        // text, so rows without a body carry no dialog content.
                                        if (!it.eventHonbun.isNullOrBlank()) {
                                            dialogCaption = datesCaption;
                                            dialogNote = it.eventBikou;
                                            dialogBody = it.eventHonbun
                                        }
                                    }
                                }

                            eventsView.setItems(
                                items,
                                this@MsPropertyDetailModelRoomFragment
                            )
                        }.root
                    } else null
                }
                // Campaign section; it applies the same date rules as hasCampaignInfo and hides
                // itself when no campaign survives them.
                5 -> {
                    val campaignList = detailResponseDto.campaignList
                    if (campaignList.isNullOrEmpty()) {
                        null
                    } else {
                        val items: List<MsEventDto> =
                            detailResponseDto.campaignList.map {
                                // Kind "1" is a start–end range shown as start〜end, and the
                                // campaign is dropped once its end date is past.
                                val scheduleText = if ("1" == it.campaignScheduleKbn) {
                                    if (!SuumoDateUtil.isTodayOrFuture(it.campaignShuryoDate)) return@map null
                                    "${formatDisplayDate(it.campaignKaishiDate).orDash()}\u301c${
                                        formatDisplayDate(it.campaignShuryoDate).orDash()
                                    }"
                                } else if ("2" == it.campaignScheduleKbn) {
                                    // Kind "2" is a list of single dates; the campaign is dropped
                                    // unless at least one date is today or later, but all its
                                    // dates, past ones included, are then listed.
                                    val hasFutureItem =
                                        it.campaignDateTimeList.any { campaign ->
                                            SuumoDateUtil.isTodayOrFuture(campaign.campaignDate)
                                        }
                                    if (!hasFutureItem) return@map null
                                    val campaignDates =
                                        it.campaignDateTimeList.map { campaign ->
                                            formatDisplayDate(campaign.campaignDate).orDash()
                                        }
                                    if (campaignDates.isEmpty()) return@map null
                                    SuumoStringUtil.joinFiltered(ArrayList(campaignDates), "、", false)
                                } else ""

                                MsEventDto().apply {
                                    title = it.campaignMidashi
                                    viewCaption =
                                        SuumoStringUtil.joinNonBlank(
                                            "\u3000",
                                            scheduleText,
                                            it.campaignBikou
                                        )
                                    if (!it.campaignHonbun.isNullOrBlank()) {
                                        dialogCaption =
                                            SuumoStringUtil.joinNonBlank(
                                                "\u3000",
                                                scheduleText,
                                                it.campaignBikou
                                            )
                                        dialogBody = it.campaignHonbun
                                    }
                                }
                            }.filterNotNull()
                        // If every campaign was dropped, the section is hidden even though the
                        // list was non-empty.
                        if (items.isEmpty()) null
                        else {
                            MsPropertyDetailModelRoomCampaignSectionBinding.inflate(
                                layoutInflater,
                                recyclerView,
                                false,
                                bindingComponent
                            ).apply {
                                // The border shows when any of the four earlier content sections
                                // exists.
                                borderView.visibility =
                                    if (hasAnnaizuImage || hasScheduleInfo || hasMenuInfo || hasEventList) View.VISIBLE else View.GONE
                                campaignView.setItems(items, this@MsPropertyDetailModelRoomFragment)
                            }.root
                        }
                    }
                }
                // About section, always built; its border uses hasCampaignInfo, which applies the
                // same date rules as the campaign section.
                6 -> MsPropertyDetailModelRoomAboutSectionBinding.inflate(
                    layoutInflater,
                    recyclerView,
                    false,
                    bindingComponent
                ).apply {
                    borderView.visibility =
                        if (hasAnnaizuImage || hasScheduleInfo || hasMenuInfo || hasEventList || hasCampaignInfo) View.VISIBLE else View.GONE
                    // The contact window name shows a dash when empty instead of being hidden.
                    SuumoViewUtil.setTextOrDash(comment, detailResponseDto.netToiawaseMadoguchiNm)
                    // modelRoomName gets the business-hours template filled with netEigyoJikan, or
                    // null so the view is hidden when that value is blank.
                    SuumoViewUtil.setTextOrHide(
                        modelRoomName,
                        detailResponseDto.netEigyoJikan.isNullOrBlank().let {
                            if (it) null else getString(
                                R.string.label_fragment_buy_mspropertydetailmodelroom_about_section_business_hours,
                                detailResponseDto.netEigyoJikan
                            )
                        }
                    )
                    // telephoneTextView gets the regular-holiday template, hidden when
                    // netTeikyuDate is blank.
                    SuumoViewUtil.setTextOrHide(
                        telephoneTextView,
                        detailResponseDto.netTeikyuDate.isNullOrBlank().let {
                            if (it) null else getString(
                                R.string.label_fragment_buy_mspropertydetailmodelroom_about_section_regular_holiday,
                                detailResponseDto.netTeikyuDate
                            )
                        }
                    )
                    // mailAddress gets the mail template, hidden when the address is blank.
                    SuumoViewUtil.setTextOrHide(
                        mailAddress,
                        detailResponseDto.netToiawaseMailAddress.isNullOrBlank().let {
                            if (it) null else getString(
                                R.string.label_fragment_buy_mspropertydetailmodelroom_about_section_mailaddress,
                                detailResponseDto.netToiawaseMailAddress
                            )
                        }
                    )
                    SuumoViewUtil.setTextOrHide(
                        businessHours,
                        detailResponseDto.netToiawaseComment
                    )

                    // pictView shows only when netToiawaseMuryo is exactly "1".
                    pictView.visibility =
                        if ("1" == detailResponseDto.netToiawaseMuryo) View.VISIBLE
                        else View.GONE

                    // The phone number goes into regularHoliday and shows a dash when empty.
                    SuumoViewUtil.setTextOrDash(
                        regularHoliday,
                        detailResponseDto.netToiawaseTel
                    )

                    // The number is coloured blue and the click listener is set only when the
                    // device has telephony and a number exists.
                    if (IntentUtil.hasTelephonyFeature(activity) && !detailResponseDto.netToiawaseTel.isNullOrBlank()) {
                        regularHoliday.setTextColor(
                            ContextCompat.getColor(
                                appContext,
                                R.color.color_blue_1
                            )
                        )
                        setClickListener(ModelRoomClickListener(this@MsPropertyDetailModelRoomFragment, 0))
                    }

                    // The site annotation shows only when its display flag is exactly "1".
                    siteAnnotation.visibility =
                        if ("1" == detailResponseDto.toiawaseSiteChushakuDispFlg) View.VISIBLE
                        else View.GONE
                }.root
                // A fixed 5 dp spacer placed between the about section and the bottom action view.
                7 -> SuumoViewUtil.createSpaceLayout(
                    1,
                    context,
                    DisplayUtil.dpToPx(5, parent.context)
                )
                // The bottom action view is always built, unlike the top one at position 2.
                8 -> detailActivity.inflateActionView(
                    parent,
                    "_bukken-mr_bottom",
                    true
                )
                // Inside this run block, detailResponse, layoutInflater and this.bindingComponent
                // refer to the activity's members, not the fragment's.
                9 -> detailActivity.run {
                    val reports = MsReportsView.buildReports(
                        detailResponse,
                        "06",
                        null
                    )
                    // The report section is hidden when buildReports returns nothing for the "06"
                    // value; report taps go to the activity.
                    if (reports.isEmpty()) null else MsPropertyDetailReportSectionBinding.inflate(
                        layoutInflater,
                        parent,
                        false,
                        this.bindingComponent
                    ).apply {
                        reportsView.setItems(reports)
                        reportsView.onReportClickListener = detailActivity
                    }.root
                }
                // The common footer is always built, but the banner view is captured for
                // impression checks only when hasBanner is true.
                10 -> detailActivity.buildCommonFooterView(parent, "_bukken-mr", true).also {
                    if (hasBanner == true)
                        bannerImageView = it.findViewById<View>(R.id.banner_imageView)
                }
                // The note joins the common note, the model-room note and the tab note with line
                // breaks.
                11 -> {
                    val note = SuumoStringUtil.joinNonBlank(
                        "\n",
                        getString(R.string.label_fragment_buy_mspropertydetail_common_note),
                        getString(R.string.label_fragment_buy_mspropertydetailmodelroom_note),
                        detailResponseDto.tabNoteMrSimple
                    )
                    detailActivity.buildNoteView(parent, note, true)
                }
                // The comparison section may be null, in which case comparisonView becomes null
                // and the empty View fallback takes the position.
                12 -> detailActivity.createComparisonSection(
                    MsPropertyDetailComparisonView.TabType.MODELROOM,
                    parent,
                    "_bukken-mr"
                ).also {
                    comparisonView = it?.findViewById<ViewGroup>(R.id.comparisonView)
                }
                // The last position uses the activity's spaceView.
                13 -> {
                    detailActivity.spaceView
                }
                else -> null
            } ?: View(context)
            return ViewHolder(view)
        }

        /**
         * Intentionally empty: all content is set when the holder is created.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {

        /**
         * Reformats a date string for display and returns null when the input does not parse;
         * fresh SimpleDateFormat instances are made each call, so no formatter is shared.
         */
        private fun formatDisplayDate(dateString: String): String? {
            val format = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
            val date =
                try {
                     // parse(String) signals failure by throwing ParseException, which is turned
                     // into a null result.
                     format.parse(dateString)!!
                } catch (e: ParseException) {
                    return null
                }

            // The pattern gives month and day without leading zeros, followed by the short
            // Japanese weekday in full-width parentheses.
            return SimpleDateFormat("M月d日（E）", Locale.JAPAN).format(date)
        }
    }
}

/*
 * An activity that pages through the entries of the detail response's distinctMadoris, one
 * MsRoomLayoutPageFragment per index, swapped into page_layout with slide animations. onCreate
 * reads the parameter DTO, inflates the binding and picks the starting index. It then calls
 * moveMadoriPage(0) to show the first page. Each later page change comes from the prev/next
 * buttons, is dropped while the last animation is still running, and sends a view beacon built
 * from the shown entry's reports and charms. The activity also hosts the charms slider, the action
 * layout and the footer, and routes their telephone callbacks by tag suffix.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import component.BindingComponent
import databinding.MsRoomLayoutBinding
import fragment.MsRoomLayoutPageFragment
import helper.DialogHelper
import helper.ToastHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsRoomLayoutParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import kotlin.jvm.JvmField
import listener.ListenerHost
import navigation.ResponseValidator
import tracking.IntentExtras
import util.DimensionUtil
import util.StringUtils
import java.util.Date

class MsRoomLayoutActivity : BaseActivity(),
    View.OnClickListener,
    MsRoomLayoutPageFragment.PageCallback,
    HeaderView.OnBackClickListener,
    MsCharmsSlideView.OnCharmClickListener,
    MsPropertyDetailSubActionView.DetailCallback,
    MsPropertyDetailSubFooterView.FooterCallback,
    ListenerHost.MenuCallback {

    /**
     * Filled from the parameter DTO in onCreate and passed on to the action layout, the footer and
     * the charm and panorama intents.
     */
    @JvmField
    var detailResponse: MsDetailResponseDto? = null

    @JvmField
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    @JvmField
    var propertyListDetailResponseString: String? = null

    /**
     * Null when detailResponse is null; its size bounds currentMadoriIndex and drives the page
     * counter.
     */
    var madoris: List<MsDetailResponseDto.Madori>? = null

    var currentMadoriIndex: Int = 0
    /**
     * Epoch milliseconds of the last accepted page change; starting at 0, the first call in
     * onCreate always passes the animation throttle.
     */
    var lastPageChangeTime: Long = 0
    lateinit var binding: MsRoomLayoutBinding

    var dataBindingComponent: BindingComponent = BindingComponent()


    /**
     * Lazy views read binding on first access, so they must not be touched before setContentView
     * runs in onCreate.
     */
    val actionLayout: MsPropertyDetailSubActionView by lazy { binding.actionLayout }
    /**
     * These suffixes are handed to init/bind; the tag callbacks compare only the end of the tag,
     * so any prefix added elsewhere still matches.
     */
    val actionLayoutTag = "_roomlayout-detail"
    val footerLayout: MsPropertyDetailSubFooterView by lazy { binding.footerLayout }
    val footerLayoutTag = "_roomlayout-detail_float"

    override fun onCharmClick(item: MsCharmsSlideView.Charm) {
        startActivity(
            ResponseValidator.buildCharmIntent(
                this, item.contentKbn, item.planCd, detailResponse, quickVisitInfo,
                propertyListDetailResponseString, "402"
            )
        )
    }

    /**
     * A tag ending with either suffix sends that view's cancel beacon; onTagStarted does the same,
     * and only onTagRefreshed sends the OK beacon.
     */
    override fun onTagFinished(tag: String) {
        if (tag.endsWith(actionLayoutTag)) {
            actionLayout.trackTelCancel()
        } else if (tag.endsWith(footerLayoutTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    override fun onTagStarted(tag: String) {
        if (tag.endsWith(actionLayoutTag)) {
            actionLayout.trackTelCancel()
        } else if (tag.endsWith(footerLayoutTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    override fun onTagRefreshed(tag: String) {
        if (tag.endsWith(actionLayoutTag)) {
            actionLayout.trackTelOk()
        } else if (tag.endsWith(footerLayoutTag)) {
            footerLayout.sendTelOkBeacon()
        }
    }

    /**
     * A negative direction moves back, a positive one moves forward and 0 redraws the current
     * index; in every case that passes the throttle, the fragment, buttons, counter and beacon are
     * all refreshed.
     */
    fun moveMadoriPage(direction: Int) {
        val now = Date()
        // アニメーション中の連続操作を無視する
        if (now.time - lastPageChangeTime < resources.getInteger(R.integer.buy_msroomlayout_anim_duration)) {
            return
        }
        lastPageChangeTime = now.time

        // This is the entry count, not the last index: with 3 entries and index 2, a forward move
        // fails 2 < 2 and the index stays 2.
        val maxIndex = madoris?.size ?: 0

        if (direction > 0 && currentMadoriIndex < maxIndex - 1) {
            currentMadoriIndex++
        } else if (direction < 0) {
            if (currentMadoriIndex > 0)
                currentMadoriIndex--
        }

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Direction 0 sets no custom animations, so the initial page appears without sliding.
        if (direction < 0) {
            ft.setCustomAnimations(
                R.anim.buy_detail_msroomlayout_enter_left_translate,
                R.anim.buy_detail_msroomlayout_exit_right_translate,
                R.anim.buy_detail_msroomlayout_enter_right_translate,
                R.anim.buy_detail_msroomlayout_exit_left_translate
            )
        } else if (direction > 0) {
            ft.setCustomAnimations(
                R.anim.buy_detail_msroomlayout_enter_right_translate,
                R.anim.buy_detail_msroomlayout_exit_left_translate,
                R.anim.buy_detail_msroomlayout_enter_left_translate,
                R.anim.buy_detail_msroomlayout_exit_right_translate
            )
        }
        ft.replace(R.id.page_layout, MsRoomLayoutPageFragment.create(currentMadoriIndex))
        ft.commit()

        // With index 0 of 3, prev is hidden, next is shown and the counter gets "1" and "3".
        binding.prevButton.visibility = if (currentMadoriIndex > 0) View.VISIBLE else View.GONE
        binding.nextButton.visibility =
            if (currentMadoriIndex < maxIndex - 1) View.VISIBLE else View.GONE
        binding.pageCountText.text =
            getString(R.string.label_buy_detail_msroomlayout_page1_text, (currentMadoriIndex + 1).toString(), madoris?.size.toString())

        // 表示中の間取りに関するビーコン送信
        val madori: MsDetailResponseDto.Madori? = madoris?.getOrNull(currentMadoriIndex)

        val beaconData = BeaconData(MsRoomLayoutActivity::class.java)
        val ncParam = NcParam(detailResponse?.projectCd)
        beaconData.params.add(ncParam)

        val extras = IntentExtras.create()
        extras.madoriCd = madori?.madoriCd

        val reportCharmCodes = ArrayList<String>()
        // Each code is built as prefix_projectCd_planCd; projectCd P1 and planCd A give "03_P1_A"
        // for a report, and the joined list is comma-separated.
        detailResponse!!.let { detail ->
            val madoriCd = madori?.madoriCd
            val projectCd = detail.projectCd
            val reports = MsReportsView.findReports(detail, "05", madoriCd)
            for (report in reports) {
                reportCharmCodes.add(String.format("%s_%s_%s", "03", projectCd, report.planCd))
            }

            val charms = MsCharmsSlideView.getCharms(detail)
            for (charm in charms) {
                reportCharmCodes.add(String.format("%s_%s_%s", "04", projectCd, charm.planCd))
            }
        }
        extras.reportCharmCodes = StringUtils.join(reportCharmCodes, ",")

        extras.attachActivity(this)
        extras.attachTracking(this)

        beaconData.params.add(extras)
        BeaconTracker.trackView(this, beaconData, 1)
    }

    override fun onDetail(responseDto: MsDetailResponseDto, hankyoType: String) {
        val tel = responseDto.netToiawaseTel
        // Only the first "tel" is replaced, so "tel_x" becomes "telok_x".
        val telType = hankyoType.replaceFirst("tel".toRegex(), "telok")
        // The flag is true only when the field equals the string "1".
        val suumoKanriFlag = "1" == responseDto.netToiawaseMuryo
        val tantoshaNm = responseDto.netToiawaseMadoguchiNm
        val tantoStaffEigyoJikan = responseDto.netEigyoJikan
        val netDispDate = responseDto.netTeikyuDate

        DialogHelper.showTelDialog(
            supportFragmentManager, null, telType, tel, suumoKanriFlag, tantoshaNm,
            tantoStaffEigyoJikan, netDispDate, 0
        )
    }

    /**
     * Adds a new suggest view on each call, sized 90 dp when visible is true and 66 dp otherwise.
     */
    override fun onSuggestVisibility(visible: Boolean) {
        binding.suggestContainer.addView(
            ToastHelper.createSuggestView(
                this, 1,
                DimensionUtil.dpToPx(this, if (visible) 90 else 66)
            )
        )
    }

    override fun onClick(view: View) {
        if (view === binding.prevButton) {
            moveMadoriPage(-1)
        } else if (view === binding.nextButton) {
            moveMadoriPage(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parameter DTO supplies the responses, the preselected roomLayoutCd and the list
        // response string.
        val paramDto = i_2.k(this, MsRoomLayoutParamDto::class.java) as MsRoomLayoutParamDto

        detailResponse = paramDto.msDetailResponseDto
        quickVisitInfo = paramDto.msQuickVisitInfoResponseDto
        propertyListDetailResponseString = paramDto.propertyListDetailResponseDtoString

        madoris = detailResponse?.distinctMadoris

        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msroomlayout, dataBindingComponent)
        binding.header.setTitle(R.string.label_buy_detail_msroomlayout_title)
        binding.header.setBackIcon(this)
        binding.prevButton.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)

        ToastHelper.setNote(binding.tabNote, detailResponse?.tabNoteMadori)
        // indexOfFirst gives -1 when no entry matches, and coerceAtLeast turns that into 0; a null
        // list also gives 0.
        currentMadoriIndex = (madoris?.indexOfFirst { it.madoriCd == paramDto.roomLayoutCd } ?: 0).coerceAtLeast(0)
        // Must run after binding is set, because moveMadoriPage writes to the buttons and the
        // counter.
        moveMadoriPage(0)

        actionLayout.init(actionLayoutTag, detailResponse, quickVisitInfo, this)

        val charms = MsCharmsSlideView.findNew(detailResponse)
        // With no new charms the whole container is hidden, and no listener is attached.
        if (charms.isEmpty()) {
            binding.charmsContainer.visibility = View.GONE
        } else {
            binding.charmsSlideView.setItems(charms)
            binding.charmsSlideView.setOnCharmClickListener(this)
        }

        footerLayout.bind(footerLayoutTag, detailResponse, quickVisitInfo, this)
    }

    override fun openPanorama(panoramaUrl: String) {
        startActivity(
            ResponseValidator.buildPanoramaIntent(
                this, panoramaUrl, detailResponse?.projectCd, false
            )
        )
    }

    override fun onClose() {
        finish()
    }
}

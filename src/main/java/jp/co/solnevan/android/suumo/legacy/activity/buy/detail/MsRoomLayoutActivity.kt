/*
 * Shows a new-build property's distinct room layouts one page at a time, plus its charms, a
 * contact action view and a floating footer. onCreate reads the parcelable parameter DTO, derives
 * the layout list and the starting index from the requested layout code, then calls
 * showRoomLayoutPage(0). Each page change replaces the page fragment with a directional slide
 * animation, updates the arrows and page text, and sends a view beacon. Calls that arrive within
 * the animation duration are dropped. Phone-dialog callbacks are routed to the action view or the
 * footer by the suffix of the dialog tag.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import java.util.Date
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsRoomLayoutParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsRoomLayoutFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import calvizo.core.util.DisplayUtil
import calvizo.core.util.StringUtil

/**
 * 新築のプロパティ詳細情報(群) 間取り画面
 */
class MsRoomLayoutActivity : BaseActivity(), View.OnClickListener, MsRoomLayoutFragment.OnPanoramaClickListener,
        MsCharmsSlideView.OnCharmClickListener, HeaderView.OnNavigationIconClickListener,
        MsPropertyDetailSubActionView.ActionListener, MsPropertyDetailSubFooterView.ActionListener,
        TelDialogFragment.DialogListener {

    // レスポンスＤＴＯ
    private var detailResponse: MsDetailResponseDto? = null
    // クイック来場情報レスポンスＤＴＯ
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    // 一覧から遷移した場合に一覧のレスポンスを保持するためのプロパティ
    private var propertyListDetailJson: String? = null

    /** ページ配列 */
    private var madoriList: List<MsDetailResponseDto.Madori>? = null
    /** 現在の表示ページ */
    private var currentIndex: Int = 0

    /**
     * Time in milliseconds of the last accepted page change. It starts at 0, so the first
     * showRoomLayoutPage call always passes the throttle.
     */
    private var lastPageChangeTime: Long = 0

    /**
     * Appends a spacer to the bottom of contentLayout: 90dp when a suggestion is shown, otherwise
     * 66dp, converted to pixels.
     */
    override fun onSuggestChanged(hasSuggest: Boolean) {
        val height = if (hasSuggest) 90 else 66
        binding.contentLayout.addView(SuumoViewUtil.createSpaceView(1, this, DisplayUtil.dpToPx(height, this)))
    }

    // ----- Binding -----
    // データバインディング用変数
    lateinit var binding: MsRoomLayoutActivityBinding
    // Makes binding variables
    val bindingComponent = SuumoBindingComponent()

    // ----- View -----
    private val actionLayout: MsPropertyDetailSubActionView by lazy { binding.actionLayout }
    /**
     * Tag suffix for dialogs opened from the action view. The onTag callbacks match it with
     * endsWith, so the full tag may carry a prefix.
     */
    private val actionLayoutTag: String = "_roomlayout-detail"
    private val footerLayout: MsPropertyDetailSubFooterView by lazy { binding.footerLayout }
    private val footerLayoutTag: String = "_roomlayout-detail_float"

    /**
     * Sends the OK beacon from whichever view's tag suffix matches. Tags that match neither suffix
     * are ignored.
     */
    override fun onTagExpanded(tag: String) {
        when {
            tag.endsWith(actionLayoutTag) -> actionLayout.sendTelOkBeacon()
            tag.endsWith(footerLayoutTag) -> footerLayout.sendTelOkBeacon()
        }
    }

    /**
     * A dismissed phone dialog is reported as a cancel.
     */
    override fun onTagDismissed(tag: String) {
        when {
            tag.endsWith(actionLayoutTag) -> actionLayout.sendTelCancelBeacon()
            tag.endsWith(footerLayoutTag) -> footerLayout.sendTelCancelBeacon()
        }
    }

    /**
     * A reset is reported as a cancel, the same as a dismissal.
     */
    override fun onTagReset(tag: String) {
        when {
            tag.endsWith(actionLayoutTag) -> actionLayout.sendTelCancelBeacon()
            tag.endsWith(footerLayoutTag) -> footerLayout.sendTelCancelBeacon()
        }
    }

    /**
     * Opens the phone dialog with the response's contact fields. Only the first "tel" in
     * hankyoType becomes "telok", so "tel_a_tel" becomes "telok_a_tel". The free-call flag is true
     * only when netToiawaseMuryo is exactly "1".
     */
    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        DialogUtil.showTelDialog(
            supportFragmentManager,
            null,
            Regex("tel").replaceFirst(hankyoType, "telok"),
            responseDto.netToiawaseTel,
            "1" == responseDto.netToiawaseMuryo,
            responseDto.netToiawaseMadoguchiNm,
            responseDto.netEigyoJikan,
            responseDto.netTeikyuDate,
            0)
    }

    /**
     * The previous button steps back one page and the next button steps forward one. Any other
     * view does nothing.
     */
    override fun onClick(view: View) = when (view) {
        binding.prevButton -> showRoomLayoutPage(-1)
        binding.nextButton -> showRoomLayoutPage(1)
        else -> {
        }
    }

    /**
     * Opens the panorama screen for the tapped URL, tagged with the project code.
     */
    override fun onPanoramaClick(panoramaUrl: String) {
        val intent = MsDetailUtil.createPanoramaIntent(this, panoramaUrl, detailResponse?.projectCd, false)
        startActivity(intent)
    }

    /**
     * The fields and madoriList must be set before showRoomLayoutPage(0) runs, because it and
     * sendBeacon read them. The !! throws if the intent lacks the parameter extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // パラメータ取得
        val dto = intent.getParcelableExtra<MsRoomLayoutParamDto>(MsRoomLayoutParamDto::class.java.canonicalName)!!
        // 物件詳細レスポンス
        detailResponse = dto.msDetailResponseDto
        // クイック来場情報レスポンス
        quickVisitInfo = dto.msQuickVisitInfoResponseDto
        // 一覧から遷移した場合の一覧のレスポンス
        propertyListDetailJson = dto.propertyListDetailResponseDtoString
        // 表示ページ数の生成
        madoriList = detailResponse?.getDistinctMadoris()
        // Assigns binding. The lazy actionLayout and footerLayout read from it, so they must not
        // be touched before this line.
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msroomlayout, bindingComponent)
        // Toolbar
        binding.header.setTitle(R.string.label_buy_detail_msroomlayout_title)
        binding.header.setBackIcon(this)
        binding.prevButton.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)
        // 間取り備考
        SuumoViewUtil.setTextOrHide(binding.noteText, detailResponse?.tabNoteMadori)
        // 初期page
        val index = madoriList?.indexOfFirst { dto.roomLayoutCd == it.madoriCd }?.takeIf { it >= 0 } ?: 0
        // The starting page is the position of the layout whose code equals roomLayoutCd. A code
        // that is not found (-1) or a null list falls back to 0. For example, with codes [A, B, C]
        // and roomLayoutCd B, the index is 1.
        currentIndex = index
        // A diff of 0 shows the current page without moving and without a custom animation.
        showRoomLayoutPage(0)
        // ActionView
        actionLayout.init(actionLayoutTag, detailResponse, quickVisitInfo, this)
        // 特徴
        val charms = MsCharmsSlideView.createCharmList(detailResponse)
        // With no charms the whole charms section is hidden. Otherwise the slide view gets the
        // items and reports taps to onCharmClick.
        if (charms.isEmpty()) {
            binding.charmsLayout.visibility = View.GONE
        } else {
            binding.charmsSlideView.items = charms
            binding.charmsSlideView.setOnCharmClickListener(this)
        }
        // Footer
        footerLayout.init(footerLayoutTag, detailResponse, quickVisitInfo, this)
    }

    /**
     * Opens the premium content screen for the tapped charm, passing both responses and the list
     * JSON.
     */
    override fun onCharmClick(item: MsCharmsSlideView.Charm) {
        val intent = MsDetailUtil.createPremiumIntent(
            this,
            item.contentKind,
            item.koseiCode,
            detailResponse,
            quickVisitInfo,
            propertyListDetailJson,
            "402",
            "")
        startActivity(intent)
    }

    // ページ制御メソッド
    private fun showRoomLayoutPage(diff: Int) {
        // A call within the animation duration (in ms) of the last accepted one returns early so
        // that transitions don't stack. Dropped calls don't update the timestamp.
        val now = Date().time
        if (now - lastPageChangeTime < resources.getInteger(R.integer.buy_msroomlayout_anim_duration)) {
            // 重複処理防止
            return
        }
        lastPageChangeTime = now
        val madoris = madoriList
        val pageCount = madoris?.size ?: 0
        // The index stays within 0 to pageCount-1. With 3 pages at index 2, a diff of +1 leaves it
        // at 2, but the fragment is still replaced.
        if (diff > 0) {
            if (currentIndex < pageCount - 1) {
                currentIndex += 1
            }

        } else if (diff < 0) {
            if (currentIndex > 0) {
                currentIndex -= 1
            }
        }

        val ft = supportFragmentManager.beginTransaction()
        // Going back, the new page enters from the left and the old one exits right. The pop
        // animations are the mirror image.
        if (diff < 0) {
            ft.setCustomAnimations(
                R.anim.buy_detail_msroomlayout_enter_left_translate,
                R.anim.buy_detail_msroomlayout_exit_right_translate,
                R.anim.buy_detail_msroomlayout_enter_right_translate,
                R.anim.buy_detail_msroomlayout_exit_left_translate)
        } else if (diff > 0) {
            ft.setCustomAnimations(
                R.anim.buy_detail_msroomlayout_enter_right_translate,
                R.anim.buy_detail_msroomlayout_exit_left_translate,
                R.anim.buy_detail_msroomlayout_enter_left_translate,
                R.anim.buy_detail_msroomlayout_exit_right_translate)
        }

        // Each change builds a fresh fragment whose only argument is the page index under "index".
        val fragment = MsRoomLayoutFragment()
        fragment.arguments = Bundle().apply {
            putInt("index", currentIndex)
        }
        ft.replace(R.id.page_layout, fragment)
        ft.commit()

        // The previous arrow is hidden on the first page and the next arrow on the last. When
        // pageCount is 0, the next arrow is also hidden.
        binding.prevButton.visibility = if (currentIndex > 0) View.VISIBLE else View.GONE
        binding.nextButton.visibility = if (currentIndex >= pageCount - 1) View.GONE else View.VISIBLE
        // The page text is filled with the one-based page number and the list size, so index 1 of
        // 3 gives "2" and "3".
        binding.pageText.text = getString(
            R.string.label_buy_detail_msroomlayout_page1_text,
            (currentIndex + 1).toString(),
            madoriList?.size.toString())
        // A beacon goes out for every accepted change, including the initial page.
        sendBeacon()
    }

    /** ビーコン送信 */
    @Suppress("DEPRECATION")
    private fun sendBeacon() {
        // Layout of the page now shown. Its code is the filter for the reports below.
        val madori = madoriList?.get(currentIndex)
        val data = BeaconData(MsRoomLayoutActivity::class.java)
        data.params.add(NcParam(detailResponse?.projectCd))
        val param = MsParam.ROOM_LAYOUT.create()
        param.madoriCd = madori?.madoriCd

        // Builds the content codes: "03_<projectCd>_<planCd>" for each report built for "05" and
        // this layout, then "04_<projectCd>_<koseiCode>" for each charm. They are joined with
        // commas, so project P1, plan X and charm K give "03_P1_X,04_P1_K".
        val projectCd = detailResponse!!.projectCd
        val cds = mutableListOf<String>()
        MsReportsView.buildReports(detailResponse!!, "05", madori?.madoriCd).forEach {
            cds.add("03_${projectCd}_${it.planCd}")
        }
        MsCharmsSlideView.createCharmList(detailResponse).forEach {
            cds.add("04_${projectCd}_${it.koseiCode}")
        }
        param.contentCds = StringUtil.join(cds, ",")
        param.setCommonInfo(this)
        param.setPageInfo(this)
        data.params.add(param)
        BeaconTracker.trackView(this, data, 1)
    }
}

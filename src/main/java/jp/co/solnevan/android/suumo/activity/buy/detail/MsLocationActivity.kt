/*
 * Builds a property-location screen from a parameter object read at startup, filling each section
 * from the held detail response and hiding sections whose data is empty. Header, columns, access
 * text, access maps, guide map, map button, reports, charms, action view and footer are set up in
 * one pass in onCreate, and the page view is tracked at the end. Click callbacks open photo or
 * detail screens through ResponseValidator, always forwarding the same three held values.
 * Telephone callbacks arrive with a tag and are routed to the action view or the footer view by
 * comparing it with actionTag and footerTag.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import callback.ListenerHost
import component.BindingComponent
import databinding.MsLocationActivityBinding
import databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsLocationParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.buy.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.DgMsReportsView
import jp.co.solnevan.android.suumo.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.MsColumnsView
import jp.co.solnevan.android.suumo.ui.buy.MsSimpleColumnsView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import listener.OnMapClickListener
import navigation.ResponseValidator
import util.DialogHelper
import util.bindText

class MsLocationActivity : BaseActivity()
        , MsColumnsView.PhotoClickListener
        , DgMsReportsView.OnReportClickListener
        , DgMsCharmsSlideView.OnCharmClickListener
        , MsSimpleColumnsView.PhotoClickListener
        , HeaderView.OnBackClickListener
        , MsPropertyDetailSubActionView.DetailCallback
        , MsPropertyDetailSubFooterView.FooterCallback
        , ListenerHost.MenuCallback
{
    // Assigned in onCreate; the lazy views below read it, so touching them before setContentView
    // throws UninitializedPropertyAccessException.
    private lateinit var binding: MsLocationActivityBinding

    // These three values come from the parameter object and are passed unchanged into every intent
    // this screen starts.
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var propertyListDetailString: String? = null

    // Resolved on first access, which happens in onCreate only after binding has been assigned.
    private val actionView: MsPropertyDetailSubActionView by lazy {
        binding.actionLayout
    }
    // Identifies this view in the onTag callbacks; it must differ from footerTag or the footer
    // branch of each when can never match.
    private val actionTag = "_location"

    private val footerView: MsPropertyDetailSubFooterView by lazy {
        binding.footerLayout
    }
    private val footerTag = "_location_float"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked `as` cast throws if the returned object is null or of another type.
        val dto = i_2.k(this, MsLocationParamDto::class.java) as MsLocationParamDto
        detailResponse = dto.msDetailResponseDto
        quickVisitInfo = dto.msQuickVisitInfoResponseDto
        propertyListDetailString = dto.propertyListDetailResponseDtoString
        // Must run before any binding access below.
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_mslocation, BindingComponent())

        // ヘッダー
        binding.header.setTitle(R.string.label_buy_detail_mslocation_title)
        binding.header.setNavigationOnClickListener { finish() }

        // 色々カラム
        val msColumns = MsColumnsView.MsColumnsCompanion.createColumns(detailResponse, "04")
        if (msColumns.isEmpty()) {
            binding.columns.visibility = View.GONE
        } else {
            binding.columns.setItems(msColumns)
            binding.columns.setOnPhotoClickListener(this)
        }
        // Tests visibility rather than the list, so the divider is hidden whenever the columns
        // were hidden above.
        if (binding.columns.visibility == View.GONE) {
            binding.columnsDivider.visibility = View.GONE
        }

        // 交通情報
        val kotsuTotalDisp = detailResponse?.kotsuTotalDisp ?: ""
        // The access section is shown if either the text is non-blank or the access-map list below
        // is non-empty; for example blank text with one "02" item still yields a visible access
        // layout.
        var displayButton = kotsuTotalDisp.isNotBlank()
        binding.accessText.bindText(kotsuTotalDisp)

        val allanzuColumns = ArrayList<MsSimpleColumnsView.SimpleColumn>()
        detailResponse?.sozaiData?.annaizuSozaiList?.let {
            // Only "02" items go to the access columns; the same source list filtered by "01"
            // feeds the guide map further down.
            val maps = it.filter { it.categoryCd == "02" }
            maps.mapTo(allanzuColumns) { MsSimpleColumnsView.SimpleColumn(it.gazoUrl, it.gazoCaption, it.categoryNm) }
        }

        binding.accessColumns.let {
            if (allanzuColumns.isEmpty()) {
                it.visibility = View.GONE
            } else {
                displayButton = true

                it.setItems(allanzuColumns)
                it.setOnPhotoClickListener(this)
            }
        }
        binding.accessLayout.visibility = if (displayButton) View.VISIBLE else View.GONE
        // The whole location block is hidden only when both the columns and the access layout
        // ended up hidden.
        if (binding.columns.visibility == View.GONE && binding.accessLayout.visibility == View.GONE) {
            binding.locationLayout.visibility = View.GONE
        }


        val photos = ArrayList<MsSimpleColumnsView.SimpleColumn>()
        detailResponse?.sozaiData?.annaizuSozaiList?.let {
            val maps = it.filter { it.categoryCd == "01" }
            maps.mapTo(photos) { MsSimpleColumnsView.SimpleColumn(it.gazoUrl, it.gazoCaption, it.categoryNm) }
        }
        if (photos.isEmpty()) {
            binding.guideMapLayout.visibility = View.GONE
        } else {
            binding.guideMapColumns.setItems(photos)
            binding.guideMapColumns.setOnPhotoClickListener(this)
        }

        // 地図ボタン
        binding.mapButton.let {
            // Without a derivable map location the button is removed instead of being given a
            // listener.
            if (ResponseValidator.getMapLocation(detailResponse) == null) {
                it.visibility = View.GONE
            } else {
                it.setOnClickListener(OnMapClickListener(this, 4))
            }
        }

        // The action view is initialised with its tag and this activity as callback, so its
        // telephone events return through onTag methods.
        actionView.init(actionTag, detailResponse, quickVisitInfo, this)

        // リポートカラム
        val reportsColumn = DgMsReportsView.createReports(detailResponse, "04")
        if (reportsColumn.isEmpty()) {
            binding.reports.visibility = View.GONE
        } else {
            binding.reports.setItems(reportsColumn)
            binding.reports.setOnReportClickListener(this)
        }

        // Charm カラム
        val charmsColumn = MsCharmsSlideView.MsCharmsCompanion.createCharms(detailResponse)
        // The MsCharmsSlideView list only decides whether the container is hidden; its content
        // comes from the DgMsCharmsSlideView list built below.
        if (charmsColumn.isEmpty()) {
            binding.charm.visibility = View.GONE
        } else {
            // The empty MsDetailResponseDto fallback keeps this call non-null when detailResponse
            // is null.
            val charms = DgMsCharmsSlideView.DgMsCharmsCompanion.createCharms(detailResponse ?: MsDetailResponseDto())
            var charmView: View? = null
            if (charms.isNotEmpty()) {
                // Inflated with attachToRoot false, so the root is attached only by the explicit
                // addView below.
                val sectionBinding = DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(
                        LayoutInflater.from(binding.charm.context),
                        R.layout.ui_buy_mspropertydetail_sub_charm_section, binding.charm, false, BindingComponent())
                sectionBinding.charmsSlideView.setItems(charms)
                sectionBinding.charmsSlideView.setOnCharmClickListener(this)
                charmView = sectionBinding.root
            }
            binding.charm.addView(charmView)
        }
        // フッター
        footerView.bind(footerTag, detailResponse, quickVisitInfo, this)

        // Runs last, after every section has been built.
        BeaconTracker.trackView(this, BeaconData(MsLocationActivity::class.java), 0)
    }

    // Opens the photo screen with a single photo; a null photo gives a null URL and caption.
    override fun onPhotoClick(photo: MsColumnsView.Photo?) {
        val paramDto = MsPhotoParamDto()
        paramDto.msPhotoDtos.add(MsPhotoDto(photo?.imageUrl, photo?.caption))
        startActivity(ResponseValidator.createPhotoIntent(this, paramDto, detailResponse, quickVisitInfo, propertyListDetailString))
    }

    override fun onReportClick(item: DgMsReportsView.Report) {
        startActivity(ResponseValidator.createDetailIntent(this, item.contentKbn, item.planCd, detailResponse, quickVisitInfo, propertyListDetailString, "401"))
    }

    override fun onCharmClick(item: DgMsCharmsSlideView.Charm) {
        startActivity(ResponseValidator.createDetailIntent(this, item.contentKbn, item.planCd, detailResponse, quickVisitInfo, propertyListDetailString, "402"))
    }

    override fun onSimpleColumnClicked(item: MsSimpleColumnsView.SimpleColumn) {
        val paramDto = MsPhotoParamDto()
        // Unlike onPhotoClick, this also passes the category name of the clicked column.
        paramDto.msPhotoDtos.add(MsPhotoDto(item.imageUrl, item.text, item.category))
        startActivity(ResponseValidator.createPhotoIntent(this, paramDto, detailResponse, quickVisitInfo, propertyListDetailString))
    }

    override fun onSuggestVisibility(isVisibility: Boolean) {
    }

    override fun onHeaderBackPressed() {
        finish()
    }

    override fun onDetail(responseDto: MsDetailResponseDto, hankyoType: String) {
        // Replaces only the first "tel" with "telok"; for example "tel_location" becomes
        // "telok_location", and a string without "tel" is left as is.
        val tag = hankyoType.replaceFirst("tel".toRegex(), "telok")
        // The free-call flag is true only when netToiawaseMuryo equals "1" exactly; null or any
        // other value gives false.
        DialogHelper.showTelDialog(supportFragmentManager, null, tag, responseDto.netToiawaseTel, "1" == responseDto.netToiawaseMuryo, responseDto.netToiawaseMadoguchiNm, responseDto.netEigyoJikan, responseDto.netTeikyuDate, 0)
    }

    // Expanding and collapsing both send the cancel event; tags other than the two known ones are
    // ignored.
    override fun onTagExpanded(tag: String) {
        when (tag) {
            actionTag -> actionView.trackTelCancel()
            footerTag -> footerView.sendTelCancelBeacon()
        }
    }

    override fun onTagCollapsed(tag: String) {
        when (tag) {
            actionTag -> actionView.trackTelCancel()
            footerTag -> footerView.sendTelCancelBeacon()
        }
    }

    // Sliding is the only gesture that sends the OK event, routed by the same tag comparison.
    override fun onTagSlid(tag: String) {
        when (tag) {
            actionTag -> actionView.trackTelOk()
            footerTag -> footerView.sendTelOkBeacon()
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}

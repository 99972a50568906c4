/*
 * Builds a property's surroundings screen. onCreate reads the detail response, quick-visit info
 * and property-list string from a param DTO, then fills columns, a surroundings photo grid, nearby
 * facilities with a map button, reports, charms, an action bar and a floating footer, hiding each
 * view whose built list is empty. Those three stored values are passed on unchanged in every
 * detail and photo intent started from the click callbacks. The action and footer views get
 * distinct tags, and the tag callbacks send telephone beacons to whichever view's tag the incoming
 * tag ends with.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import component.BindingComponent
import listener.IndexedClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsEnvironmentParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.buy.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.DgMsReportsView
import jp.co.solnevan.android.suumo.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.MsColumnsView
import jp.co.solnevan.android.suumo.ui.buy.MsSurroundingsView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ui.ms.MsPhotoGridView
import callback.ListenerHost
import dialog.DialogHelper
import validator.ResponseValidator
import util.DialogUtils
import databinding.ActivityMsEnvironmentBinding
import databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

/**
 * 环境特征详细页面Activity
 */
class MsEnvironmentActivity : BaseActivity(), DgMsReportsView.OnReportClickListener, DgMsCharmsSlideView.OnCharmClickListener, MsColumnsView.PhotoClickListener, HeaderView.OnBackClickListener, MsPhotoGridView.OnPhotoGridListener, MsPropertyDetailSubActionView.DetailCallback, MsPropertyDetailSubFooterView.FooterCallback, ListenerHost.MenuCallback {

    /**
     * Assigned in onCreate by setContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMsEnvironmentBinding
    /**
     * The lazies postpone reading binding until first use, which must come after setContentView in
     * onCreate.
     */
    private val actionLayoutLazy = lazy { binding.actionLayout }
    private val footerLayoutLazy = lazy { binding.footerLayout }
    private val actionView get() = actionLayoutLazy.value
    private val footerView get() = footerLayoutLazy.value

    /**
     * Tags are matched by suffix. floatTag does not end with environmentTag, so a tag like
     * "x_environment-feature_float" reaches only the footer branch.
     */
    private val environmentTag = "_environment-feature"
    private val floatTag = "_environment-feature_float"

    /**
     * Set once in onCreate and possibly null; only forwarded, never read field by field here.
     */
    private var msDetailResponseDto: MsDetailResponseDto? = null
    private var msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null
    private var propertyListDetailString: String? = null

    override fun onSuggestVisibility(bool: Boolean) = Unit

    /**
     * A tag ending in neither suffix is ignored; onTagShown behaves identically.
     */
    override fun onTagDisplayed(tag: String) {
        when {
            tag.endsWith(environmentTag) -> actionView.trackTelCancel()
            tag.endsWith(floatTag) -> footerView.sendTelCancelBeacon()
        }
    }

    override fun onPhotoGridLoaded(photoGridView: MsPhotoGridView) = Unit

    override fun onTagShown(tag: String) {
        when {
            tag.endsWith(environmentTag) -> actionView.trackTelCancel()
            tag.endsWith(floatTag) -> footerView.sendTelCancelBeacon()
        }
    }

    /**
     * Hiding a tag sends the "ok" beacons, while showing or displaying it sends the "cancel" ones.
     */
    override fun onTagHidden(tag: String) {
        when {
            tag.endsWith(environmentTag) -> actionView.trackTelOk()
            tag.endsWith(floatTag) -> footerView.sendTelOkBeacon()
        }
    }

    override fun onReportClick(report: DgMsReportsView.Report) {
        startActivity(ResponseValidator.createDetailIntent(this, report.id, report.title, msDetailResponseDto, msQuickVisitInfoResponseDto, propertyListDetailString, "401"))
    }

    override fun onCharmClick(charm: DgMsCharmsSlideView.Charm) {
        startActivity(ResponseValidator.createDetailIntent(this, charm.id, charm.title, msDetailResponseDto, msQuickVisitInfoResponseDto, propertyListDetailString, "402"))
    }

    /**
     * Only the first "tel" is replaced, so "tel_a_tel" becomes "telok_a_tel". The free flag is
     * true only when netToiawaseMuryo is exactly "1", and null gives false.
     */
    override fun onDetail(responseDto: MsDetailResponseDto, hankyoType: String) {
        DialogHelper.showTelDialog(supportFragmentManager, null, hankyoType.replaceFirst("tel".toRegex(), "telok"), responseDto.netToiawaseTel,
            "1" == responseDto.netToiawaseMuryo, responseDto.netToiawaseMadoguchiNm, responseDto.netEigyoJikan, responseDto.netTeikyuDate, 0
        )
    }

    override fun onBackClick() {
        finish()
    }

    override fun onPhotoGridPhotoClick(photoGridView: MsPhotoGridView, position: Int) {
        val dto = msDetailResponseDto
        val msQuickVisitInfoResponseDto = msQuickVisitInfoResponseDto
        val propertyListResponseDtoJson = propertyListDetailString
        startActivity(
            ResponseValidator.createPhotoIntent(photoGridView.context, MsPhotoParamDto().apply {
                // Every grid item is mapped in order, so position selects the same photo in the
                // next screen.
                msPhotoDtos.addAll(photoGridView.items.map { MsPhotoDto(it.imageUrl, it.caption, it.category) })
                this.position = position
            }, dto, msQuickVisitInfoResponseDto, propertyListResponseDtoJson))
    }

    override fun onPhotoClick(photo: MsColumnsView.Photo?) {
        // A null photo still sends one MsPhotoDto, holding a null URL and caption.
        startActivity(ResponseValidator.createPhotoIntent(this, MsPhotoParamDto().apply { msPhotoDtos.add(MsPhotoDto(photo?.imageUrl, photo?.caption)) }, msDetailResponseDto, msQuickVisitInfoResponseDto, propertyListDetailString))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The as cast throws if the returned value is null or of another type.
        val paramDto = i_2.k(this, MsEnvironmentParamDto::class.java) as MsEnvironmentParamDto
        msDetailResponseDto = paramDto.msDetailResponseDto
        msQuickVisitInfoResponseDto = paramDto.msQuickVisitInfoResponseDto
        propertyListDetailString = paramDto.propertyListDetailResponseDtoString

        // Must run before any binding access, including the lazy action and footer views.
        binding = DataBindingUtil.setContentView<ActivityMsEnvironmentBinding>(this, R.layout.buy_detail_msenvironment, BindingComponent())

        //ToolBar
        binding.toolbar.setTitle(R.string.label_buy_detail_msenvironment_title)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // 专栏
        MsColumnsView.MsColumnsCompanion.buildColumns(msDetailResponseDto, "03").let {
            // An empty column list hides the view; otherwise the items and the photo listener are
            // set.
            if (it.isEmpty()) binding.columnsView.visibility = View.GONE
            else {
                binding.columnsView.setItems(it)
                binding.columnsView.setOnPhotoClickListener(this)
            }
        }

        //周边环境照片网格
        ArrayList<MsPhotoGridView.Photo>().apply {
            // Flattens categories, skipping those whose sozaiList is null or empty, and tags each
            // photo with its category name; for example, A with 2 photos, B empty and C with 1
            // give 3 photos labelled A, A, C.
            msDetailResponseDto?.sozaiData?.shuhenKankyoSozaiCategoryList?.filter { !it.sozaiList.isNullOrEmpty() }?.forEach { environmentCategory -> environmentCategory.sozaiList.forEach { add(MsPhotoGridView.Photo(it.gazoUrl, it.gazoCaption, environmentCategory.categoryNm)) } }
        }.let { if (it.isEmpty()) binding.photoGridView.visibility = View.GONE else {binding.photoGridView.setItems(it);binding.photoGridView.setOnPhotoGridListener(this)} }

        //其他周边设施与地图
        when {
            // The section is hidden when sozaiData is null, or when there is no facility list and
            // no map info; an empty list with map info still shows the section.
            msDetailResponseDto?.sozaiData == null || (msDetailResponseDto?.sozaiData?.sonotaShuhenKankyoList.isNullOrEmpty() && ResponseValidator.getMapInfo(msDetailResponseDto) == null) -> binding.surroundingsSection.visibility = View.GONE
            else -> {
                // Each facility becomes a name and distance pair; the list is empty when the
                // facility list is null.
                ArrayList<MsSurroundingsView.Surrounding>().apply { msDetailResponseDto?.run { sozaiData?.sonotaShuhenKankyoList?.forEach { add(MsSurroundingsView.Surrounding(it.shuhenShisetsuNm, it.shuhenShisetsuKyori)) } } }.let {
                    binding.surroundingsView.setItems(it)
                    // With map info but no facilities, only the map button stays visible.
                    if (it.isEmpty()) {
                        binding.surroundingsTitle.visibility = View.GONE
                        binding.surroundingsDivider.visibility = View.GONE
                        binding.surroundingsView.visibility = View.GONE
                    }
                }
                // Map info is read again here; the button is wired only when it exists.
                if (ResponseValidator.getMapInfo(msDetailResponseDto) != null) {
                    binding.mapButton.setOnClickListener(IndexedClickListener(this, 1))
                } else {
                    binding.mapButton.setVisibility(View.GONE)
                    // Margins change only when the facility list is still shown without a map
                    // button below it.
                    if (binding.surroundingsView.visibility == View.VISIBLE) {
                        DialogUtils.updateMargins(binding.surroundingsView, null, 0, 7)
                    }
                }
            }
        }

        //操作栏
        actionView.init(environmentTag, msDetailResponseDto, msQuickVisitInfoResponseDto, this)

        //报告
        DgMsReportsView.Companion.buildReports(msDetailResponseDto, "03").let { if (it.isEmpty()) binding.reportsView.visibility = View.GONE else {binding.reportsView.setItems(it); binding.reportsView.setOnReportClickListener(this)} }
        //自物件的特色
        MsCharmsSlideView.Companion.buildCharms(msDetailResponseDto).let {
            // MsCharmsSlideView decides whether the section shows, while DgMsCharmsSlideView
            // builds its items, falling back to an empty MsDetailResponseDto when the response is
            // null.
            if (it.isEmpty()) binding.charm.visibility = View.GONE
            else binding.charm.addView(DgMsCharmsSlideView.Companion.buildCharmItems(msDetailResponseDto ?: MsDetailResponseDto()).takeIf { l -> l.isNotEmpty() }?.let {  l ->
                DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(LayoutInflater.from(binding.charm.context), R.layout.ui_buy_mspropertydetail_sub_charm_section, binding.charm, false, BindingComponent()).run {
                    charmsSlideView.setItems(l);charmsSlideView.setOnCharmClickListener(this@MsEnvironmentActivity); root
                }
            })
        }
        //底部浮动栏
        footerView.bind(floatTag, msDetailResponseDto, msQuickVisitInfoResponseDto, this)

        // The view beacon is sent only after every section has been set up.
        BeaconTracker.trackView(this, BeaconData(MsEnvironmentActivity::class.java), 0)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

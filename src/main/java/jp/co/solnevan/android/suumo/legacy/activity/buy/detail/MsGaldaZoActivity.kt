/*
 * Builds a photo screen for one property listing from a parameter object in the launching intent,
 * which carries a detail response, quick-visit info and a list-detail string. onCreate fills
 * interior columns, panoramas, storage columns, a material photo grid, a charm section and the
 * action and footer bars, hiding each section that has no data. Dividers depend on the visibility
 * of the sections set up before them, so the section order in onCreate matters. Click callbacks
 * pass the same three stored values into intents built by MsDetailUtil. Tel callbacks route
 * beacons back to the bar whose tag they carry.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsGaldaZoActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsGaldaZoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsColumnsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPanoramasView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsPhotoGridView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

/**
 * 室内・収納の写真画面
 */
class MsGaldaZoActivity : BaseActivity(), MsColumnsView.OnPhotoClickListener,
        MsPhotoGridView.OnPhotoGridListener,
        DgMsCharmsSlideView.OnCharmClickListener, HeaderView.OnNavigationIconClickListener,
        MsPanoramasView.OnPanoramaClickListener,
        MsPropertyDetailSubActionView.ActionListener, MsPropertyDetailSubFooterView.ActionListener,
        TelDialogFragment.DialogListener {

    /**
     * Set only in onCreate from the parameter object, then passed unchanged to the intents and
     * bars built later.
     */
    private var detailResponse: MsDetailResponseDto? = null
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    private var propertyListDetailString: String? = null
    /**
     * Assigned in onCreate before any lazy view property below is first read.
     */
    private lateinit var binding: MsGaldaZoActivityBinding

    /**
     * actionTag is a substring of footerTag, so any tag holding footerTag also holds actionTag;
     * the when blocks below must test footerTag first or footer events would go to the action bar.
     */
    private val actionTag = "_interior-feature"
    /**
     * Lazy so that binding is read only on first use, after onCreate has assigned it.
     */
    private val actionLayout by lazy { binding.actionLayout }

    private val footerTag = "_interior-feature_float"
    private val footerLayout by lazy { binding.footerLayout }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parameter object is looked up under its own class's canonical name.
        intent.getParcelableExtra<MsGaldaZoParamDto>(
                MsGaldaZoParamDto::class.java.canonicalName).let {
            detailResponse = it.msDetailResponseDto
            quickVisitInfo = it.msQuickVisitInfoResponseDto
            propertyListDetailString = it.propertyListDetailResponseDtoString
        }

        // Inflates the layout with SuumoBindingComponent; the toolbar navigation icon closes the
        // screen.
        binding = DataBindingUtil.setContentView<MsGaldaZoActivityBinding>(
                this, R.layout.buy_detail_msinteriorspace,
                SuumoBindingComponent()
        ).apply {
            toolbar.setTitle(R.string.label_buy_detail_msinteriorspace_title)
            toolbar.setNavigationOnClickListener { finish() }
        }

        // お部屋の中
        val columnViewItemInfoList = MsColumnsView.createColumns(detailResponse, "02")

        // An empty column list hides the view; otherwise it gets the items and reports photo taps
        // here.
        binding.interiorColumnsView.apply {
            if (columnViewItemInfoList.isEmpty()) {
                visibility = View.GONE
            } else {
                setItems(columnViewItemInfoList)
                setOnPhotoClickListener(this@MsGaldaZoActivity)
            }
        }

        // パノラマ
        val panoramaInfoList = detailResponse?.panoramaInfoList
        // The raw list is checked first, but the list shown is filtered again below, so a
        // non-empty raw list can still show nothing.
        if (panoramaInfoList != null && panoramaInfoList.isNotEmpty()) {

            // URLが入っているデータのみ
            val panoramaList = detailResponse?.panoramaInfoList?.filter { !it.panoramaUrl.isNullOrBlank() }
                    ?.map { info ->
                        MsPanoramasView.Panorama().apply {
                            panoramaTypeNm = info.panoramaTypeNm
                            panoramaMadori = info.panoramaMadori
                            panoramaSenyumenseki = info.panoramaSenyumenseki
                            // A code with no key in the map leaves this field null.
                            panoramaSatsueichi = ApiResponseConstants.MsDetail.PANORAMA_SATSUEICHI_MAP[info.panoramaSatsueichi]
                            panoramaComment = info.panoramaComment
                            panoramaUrl = info.panoramaUrl
                        }
                    }
                    ?.take(3)

            // The panorama divider appears only when the interior columns above are visible.
            if (panoramaList != null && panoramaList.isNotEmpty()) {
                if (binding.interiorColumnsView.visibility == View.VISIBLE) {
                    binding.panoramaDivider.visibility = View.VISIBLE
                }
                binding.panoramaTitle.visibility = View.VISIBLE

                binding.panoramasView.apply {
                    setItems(panoramaList)
                    setOnPanoramaClickListener(this@MsGaldaZoActivity)
                    visibility = View.VISIBLE
                }
            }
        }

        // 収納
        val storageColumnViewItemInfoList = MsColumnsView.createColumns(detailResponse, "05")
        if (storageColumnViewItemInfoList.isNotEmpty()) {
            // The storage divider appears when either section above it is visible.
            if ((binding.interiorColumnsView.visibility == View.VISIBLE) || (binding.panoramasView.visibility == View.VISIBLE)) {
                binding.storageDivider.visibility = View.VISIBLE
            }
            binding.storageTitle.visibility = View.VISIBLE

            // The heading row is hidden for a null or blank heading name, but the text is set
            // either way.
            binding.midashiTypeLayout.visibility =
                    if (detailResponse?.midashiTypeNm.isNullOrBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            binding.midashiTypeText.text = detailResponse?.midashiTypeNm

            binding.storageColumnsView.apply {
                setItems(storageColumnViewItemInfoList)
                setOnPhotoClickListener(this@MsGaldaZoActivity)
                visibility = View.VISIBLE
            }
        }

        // 素材写真
        val photos = ArrayList<MsPhotoGridView.Photo>()
        // Flattens categories into one grid list in order; each photo carries its category name,
        // and categories with null or empty lists add nothing. For example, A with two photos, B
        // empty and C with one give A, A, C.
        val sozaiDataCategories = detailResponse?.sozaiData?.shitsunaiSetsubiSozaiCategoryList
        sozaiDataCategories?.filter { data ->
            !data.sozaiList.isNullOrEmpty()
        }?.forEach { data ->
            data.sozaiList.forEach { sozai ->
                photos.add(MsPhotoGridView.Photo(sozai.gazoUrl, sozai.gazoCaption, data.categoryNm))
            }
        }

        if (photos.isEmpty()) {
            binding.photoGridView.visibility = View.GONE
        } else {
            binding.photoGridView.apply {
                setItems(photos)
                setOnPhotoGridListener(this@MsGaldaZoActivity)
            }
        }

        // The bar is given its tag so that tel callbacks can be routed back to it by tag.
        actionLayout.init(actionTag, detailResponse, quickVisitInfo, this)

        // おすすめポイント一覧取得
        if (MsCharmsSlideView.createCharmList(detailResponse).isEmpty()) {
            binding.charm.visibility = View.GONE
        } else {
            // An empty response object stands in for a null one so that the charm list can still
            // be built.
            val charmDetailResponse = detailResponse ?: MsDetailResponseDto()
            var charmView: View? = null
            val charmList = DgMsCharmsSlideView.createCharmList(charmDetailResponse)
            if (charmList.isNotEmpty()) {
                // Inflated without attaching to the parent, then added by hand below only when
                // items exist.
                val charmBinding = DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(
                        LayoutInflater.from(binding.charm.context),
                        R.layout.ui_buy_mspropertydetail_sub_charm_section,
                        binding.charm,
                        false,
                        SuumoBindingComponent()
                )
                charmBinding.charmsSlideView.setItems(charmList)
                charmBinding.charmsSlideView.setOnCharmClickListener(this)
                charmView = charmBinding.root
            }
            if (charmView != null) binding.charm.addView(charmView) else binding.charm.visibility = View.GONE
        }

        footerLayout.init(footerTag, detailResponse, quickVisitInfo, this)

        // Records a view beacon for this screen.
        BeaconTracker.trackView(
            this, BeaconData(MsGaldaZoActivity::class.java), 0
        )
    }

    /**
     * Opens the gallery with a single photo built from the tapped item; a null item gives null URL
     * and caption.
     */
    override fun onPhotoClick(photo: MsColumnsView.Photo?) {
        val photoParamDto = MsPhotoParamDto().apply {
            msPhotoDtos.add(MsPhotoDto(photo?.imageUrl, photo?.caption))
        }
        val intent = MsDetailUtil.createGalleryIntent(
                context = this,
                photoParamDto = photoParamDto,
                detailResponse = detailResponse,
                quickVisitInfo = quickVisitInfo,
                propertyListDetailString = propertyListDetailString
        )
        startActivity(intent)
    }

    /**
     * Opens the panorama at the tapped item's URL along with the project code.
     */
    override fun onPanoramaClick(item: MsPanoramasView.Panorama) {
        startActivity(
                MsDetailUtil.createPanoramaIntent(this, item.panoramaUrl, detailResponse?.projectCd, false)
        )
    }

    /**
     * Opens the premium screen for the tapped charm with a fixed beacon reference and an empty
     * action type.
     */
    override fun onCharmClick(item: DgMsCharmsSlideView.Charm) {
        val intent = MsDetailUtil.createPremiumIntent(
                context = this,
                premiumCarKbn = item.contentKbn,
                planCode = item.planCd,
                detailResponse = detailResponse,
                quickVisitInfo = quickVisitInfo,
                propertyListDetailResponseDtoStr = propertyListDetailString,
                beaconIdentifierRef = "402",
                beaconIdentifierActionType = ""
        )

        startActivity(intent)
    }

    override fun onSuggestChanged(suggested: Boolean) {
        // 何もしない
    }

    /**
     * The first "tel" in hankyoType becomes "telok", so "abc_tel" turns into "abc_telok". The
     * free-call flag is true only when netToiawaseMuryo equals "1", and a null value gives false.
     */
    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        DialogUtil.showTelDialog(
                supportFragmentManager,
                null,
                hankyoType.replaceFirst(Regex("tel"), "telok"),
                responseDto.netToiawaseTel,
                "1" == responseDto.netToiawaseMuryo,
                responseDto.netToiawaseMadoguchiNm,
                responseDto.netEigyoJikan,
                responseDto.netTeikyuDate,
                INITIAL_VALUE
        )
    }

    /**
     * Start and resume both send the cancel beacon; only onActionEnd sends the OK beacon.
     */
    override fun onActionStart(tag: String) {
        when {
            tag.contains(footerTag) -> {
                footerLayout.sendTelCancelBeacon()
            }

            tag.contains(actionTag) -> {
                actionLayout.sendTelCancelBeacon()
            }
        }
    }

    /**
     * Same routing as onActionStart: a cancel beacon goes to whichever bar owns the tag.
     */
    override fun onActionResume(tag: String) {
        when {
            tag.contains(footerTag) -> {
                footerLayout.sendTelCancelBeacon()
            }

            tag.contains(actionTag) -> {
                actionLayout.sendTelCancelBeacon()
            }
        }
    }

    /**
     * Ends the tel flow by sending the OK beacon to the bar whose tag matches.
     */
    override fun onActionEnd(tag: String) {
        when {
            tag.contains(footerTag) -> {
                footerLayout.sendTelOkBeacon()
            }

            tag.contains(actionTag) -> {
                actionLayout.sendTelOkBeacon()
            }
        }
    }

    /**
     * The gallery intent is built from the grid view itself and the tapped index instead of a
     * single photo.
     */
    override fun onPhotoGridItemClick(photoGridView: MsPhotoGridView, index: Int) {
        val intent = MsDetailUtil.createGalleryIntentFromView(
                photoGridView = photoGridView,
                innerIndex = index,
                detailResponse = detailResponse,
                quickVisitInfo = quickVisitInfo,
                propertyListDetailString = propertyListDetailString
        )
        startActivity(intent)
    }

    override fun onPhotoGridMoreClick(photoGridView: MsPhotoGridView) {
        // 何もしない
    }

    companion object {
        /**
         * Passed as the last argument of every tel dialog opened from this screen.
         */
        const val INITIAL_VALUE = 0
    }
}

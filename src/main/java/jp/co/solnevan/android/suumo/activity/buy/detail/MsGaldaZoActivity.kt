/*
 * Builds a property-detail sub-screen of interior content: floor-plan columns, up to three
 * panoramas, interior facility columns, a photo grid grouped by category, recommended-point
 * reports, charm slides, an action section and a phone footer. onCreate stores the detail and
 * quick-visit responses and the list detail string from the parameter object, binds the layout,
 * then fills the sections top to bottom and hides each one that has no data. Because of that
 * order, the dividers between sections depend on the visibility of the sections above them. The
 * click callbacks pass the stored fields into intents built by ResponseValidator. The tag
 * callbacks send phone-dialog outcomes to the action or footer section, chosen by the tag's
 * suffix.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import component.BindingComponent
import constant.PanoramaConst
import databinding.MsInteriorSpaceBinding
import databinding.MsPropertyDetailSubCharmSectionBinding
import dialog.ListenerHost
import helper.DialogHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsGaldaZoParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.buy.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.DgMsReportsView
import jp.co.solnevan.android.suumo.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.MsColumnsView
import jp.co.solnevan.android.suumo.ui.buy.MsPanoramasView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ui.ms.MsPhotoGridView
import navigation.ResponseValidator

/**
 * 物件詳細画面-部屋内観画面
 */
class MsGaldaZoActivity :
    BaseActivity(),
    MsColumnsView.MsColumnsListener,
    MsPhotoGridView.MsPhotoGridListener,
    DgMsReportsView.DgMsReportsClickListener,
    DgMsCharmsSlideView.DgMsCharmsClickListener,
    HeaderView.HeaderClickListener,
    MsPanoramasView.MsPanoramasClickListener,
    MsPropertyDetailSubActionView.MsPropertyDetailSubActionListener,
    MsPropertyDetailSubFooterView.MsPropertyDetailSubFooterListener,
    ListenerHost.MenuCallback {

    /**
     * DEFAULT_VALUE is passed as the last argument of DialogHelper.showTelDialog in onDetail.
     */
    companion object {
        /**
         * デフォルト値を@int 0で定義
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned only in onCreate, so the lazy actionLayout and footerLayout must not be read before
     * setContentView has run.
     */
    internal lateinit var binding: MsInteriorSpaceBinding

    /** 物件詳細画面Dto */
    private var detailResponse: MsDetailResponseDto? = null

    /** 内覧予約画面Dto */
    private var quickVisitInfoResponse: MsQuickVisitInfoResponseDto? = null

    /** 物件リスト画面詳細文字列Dto */
    private var propertyListDetailString: String? = null

    /**
     * 行動ログセクションアイテム
     */
    private val actionLayout by lazy {
        // Resolved on first access, which is in onCreate after binding is set; the tag callbacks
        // later reuse the same instance.
        binding.actionLayout
    }

    /**
     * 行動ログセクションアイテムのタグ
     */
    private val interiorFeatureTag = "_interior-feature"

    /**
     * 電話導線のフッター
     */
    private val footerLayout by lazy {
        // Like actionLayout, this is lazy and needs binding to be set first; footerLayout is used
        // by the footer binding and by the float-tag callbacks.
        binding.footerLayout
    }

    /**
     * 電話導線のフッターのタグ
     */
    private val interiorFeatureFloatTag = "_interior-feature_float"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //インテントからパラメータを取得する
        val param = i_2.k(this, MsGaldaZoParamDto::class.java)
        // These three values are kept in fields because every click handler forwards them to the
        // next screen.
        detailResponse = param.msDetailResponseDto
        quickVisitInfoResponse = param.msQuickVisitInfoResponseDto
        propertyListDetailString = param.propertyListDetailResponseDtoString
        // Every section setup below reads views from this binding, so this must happen before any
        // of them.
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msinteriorspace, BindingComponent())

        // ActionBar
        binding.toolbar.setTitle(R.string.label_buy_detail_msinteriorspace_title)
        binding.toolbar.setNavigationOnClickListener { finish() }


        // 間取り
        val columns = MsColumnsView.MsColumnsCompanion.buildColumns(detailResponse, "02")

        // An empty column list hides the floor-plan block; later dividers check this visibility.
        if (columns.isEmpty()) {
            binding.floorPlanColumns.setVisibility(View.GONE)
        } else {
            binding.floorPlanColumns.setItems(columns)
            binding.floorPlanColumns.setOnPhotoClickListener(this)
        }


        // VR・ウォークスルー
        val panoramasList = detailResponse?.panoramaInfoList

        // A null or empty panorama list skips the panorama block entirely.
        if (!panoramasList.isNullOrEmpty()) {
            // Entries with a null or blank URL are dropped, so each shown panorama has the URL
            // that onPanoramaClick passes on.
            val filterdByUrlNotBlank = panoramasList.orEmpty().filter {
                !it.panoramaUrl.isNullOrBlank()
            }

            // The limit of three is applied after filtering and mapping: five panoramas with one
            // blank URL become four items, and three are shown.
            val panoramasListData = filterdByUrlNotBlank.map { panorama ->
                val panoramaData = MsPanoramasView.PanoramaData()
                panoramaData.type = panorama.panoramaTypeNm
                panoramaData.roomLayout = panorama.panoramaMadori
                panoramaData.occupiedArea = panorama.panoramaSenyumenseki
                // The location label is looked up in PanoramaConst.locationNames by
                // panoramaSatsueichi.
                panoramaData.location = PanoramaConst.locationNames[panorama.panoramaSatsueichi]
                panoramaData.note = panorama.panoramaComment
                panoramaData.panoramaUrl = panorama.panoramaUrl
                return@map panoramaData
            }.take(3) //3件まで表示

            // This can still be empty when the input list is non-empty but every URL is blank.
            if (panoramasListData.isNotEmpty()) {
                // The divider above the panoramas is shown only when the floor-plan block above is
                // visible.
                if (binding.floorPlanColumns.getVisibility() == View.VISIBLE) {
                    binding.panoramaDivider.setVisibility(View.VISIBLE)
                }
                binding.panoramaTitle.setVisibility(View.VISIBLE)
                binding.panoramasView.setItems(panoramasListData)
                binding.panoramasView.setOnPanoramaClickListener(this)
                binding.panoramasView.setVisibility(View.VISIBLE)
            }
        }

        // 内装・共用設備
        run {
            val interiorFacilities = MsColumnsView.MsColumnsCompanion.buildColumns(detailResponse, "05")
            if (interiorFacilities.isNotEmpty()) {
                // The divider is needed when either earlier block is visible, for example when
                // there are no floor plans but there are panoramas.
                if (binding.floorPlanColumns.getVisibility() == View.VISIBLE || binding.panoramasView.getVisibility() == View.VISIBLE) {
                    binding.interiorDivider.setVisibility(View.VISIBLE)
                }
                binding.interiorTitle.setVisibility(View.VISIBLE)
                // 「midashiTypeNm」がnullまたは空白の場合非表示
                if (!detailResponse?.midashiTypeNm.isNullOrBlank()) {
                    binding.midashiLayout.setVisibility(View.VISIBLE)
                } else {
                    binding.midashiLayout.setVisibility(View.GONE)
                }
                // The heading text is set even when its layout is hidden; a blank midashiTypeNm
                // leaves the text in a GONE container.
                binding.midashiText.setText(detailResponse?.midashiTypeNm)
                binding.interiorColumns.setItems(interiorFacilities)
                binding.interiorColumns.setOnPhotoClickListener(this)
                binding.interiorColumns.setVisibility(View.VISIBLE)
            }
        }

        // 室内・設備
        run {
            val photos = ArrayList<MsPhotoGridView.Photo>()
            // The !! on the next line relies on this null check of
            // shitsunaiSetsubiSozaiCategoryList.
            if (detailResponse?.sozaiData != null
                    && detailResponse?.sozaiData?.shitsunaiSetsubiSozaiCategoryList != null) {
                // Categories with a null or empty sozaiList add nothing. Each photo carries its
                // category name, which onPhotoClicked later copies into MsPhotoDto.
                detailResponse?.sozaiData?.shitsunaiSetsubiSozaiCategoryList!!.filter { category ->
                    !category.sozaiList.isNullOrEmpty()
                }.forEach { category ->
                    category.sozaiList?.forEach { sozai ->
                        photos.add(MsPhotoGridView.Photo(sozai.gazoUrl, sozai.gazoCaption, category.categoryNm))
                    }
                }
            }

            if (photos.isEmpty()) {
                binding.photoGridView.setVisibility(View.GONE)
            } else {
                binding.photoGridView.setItems(photos)
                binding.photoGridView.setOnPhotoGridListener(this)
            }
        }

        // 行動ログ
        actionLayout.init(interiorFeatureTag, detailResponse, quickVisitInfoResponse, this)


        // イチ推しPOINT
        val eachHearedDataList = DgMsReportsView.DgMsReportsCompanion.buildReports(detailResponse, "02")
        // The reports block is hidden when buildReports returns nothing; otherwise clicks go to
        // onReportClick.
        if (eachHearedDataList.isEmpty()) {
            binding.reportsView.setVisibility(View.GONE)
        } else {
            binding.reportsView.setItems(eachHearedDataList)
            binding.reportsView.setOnReportClickListener(this)
        }

        //8POINT
        val viewList = MsCharmsSlideView.MsCharmsCompanion.buildCharms(detailResponse)

        // Two builders decide this block: buildCharms gates whether to try, and buildCharmList
        // supplies the items; either one returning empty hides the charm container.
        if (viewList.isEmpty()) {
            binding.charm.setVisibility(View.GONE)
        } else {
            // A null detailResponse is replaced with an empty MsDetailResponseDto, so
            // buildCharmList always gets a non-null argument.
            val charmList = DgMsCharmsSlideView.DgMsCharmsCompanion.buildCharmList(detailResponse ?: MsDetailResponseDto())
            if (charmList.isNotEmpty()) {
                // The section is inflated with attachToRoot false and added to binding.charm
                // explicitly below.
                val charmView = DataBindingUtil
                        .inflate<MsPropertyDetailSubCharmSectionBinding>(LayoutInflater.from(binding.charm.context), R.layout
                                .ui_buy_mspropertydetail_sub_charm_section, binding.charm, false, BindingComponent())
                charmView.charmsSlideView.setItems(charmList)
                charmView.charmsSlideView.setOnCharmClickListener(this)

                binding.charm.addView(charmView.root)
            } else {
                binding.charm.setVisibility(View.GONE)
            }
        }

        // 電話導線
        footerLayout.bind(interiorFeatureFloatTag, detailResponse, quickVisitInfoResponse, this)

        // ビーコンデータを送信
        BeaconTracker.trackView(this, BeaconData(MsGaldaZoActivity::class.java), 0)

    }

    /**
     * 画像がロードされた時のコールバック
     *
     * @param photoGridView ロードされたView
     */
    override fun onGridLoaded(photoGridView: MsPhotoGridView) {
    }

    /**
     * 間取り、内装・共用設備セクションがクリックされた時に呼ばれる
     *
     * @param photo クリックされた間取り、内装・共用設備セクション
     */
    override fun onPhotoClick(photo: MsColumnsView.Photo?) {
        // A single-photo list is built. A null photo still produces one MsPhotoDto, with a null
        // URL and a null caption.
        val param = MsPhotoParamDto()
        param.msPhotoDtos
                .add(MsPhotoDto(photo?.imageUrl, photo?.caption))
        startActivity(ResponseValidator.createPhotoIntent(
                this, param, detailResponse, quickVisitInfoResponse, propertyListDetailString))
    }

    /**
     * イチ押しPointがクリックされた時に呼ばれる
     *
     * @param report クリックされたイチ押しPoint
     */
    override fun onReportClick(report: DgMsReportsView.Report) {
        // The only difference between this and onCharmItemClick is the final argument, "401" here
        // and "402" there.
        startActivity(ResponseValidator.createPlanIntent(
                this, report.contentKbn, report.planCd, detailResponse, quickVisitInfoResponse, propertyListDetailString, "401"))
    }


    /**
     * 部屋内観セクションがクリックされた時に呼ばれる
     * @param pano クリックされた部屋内観セクション
     */
    override fun onPanoramaClick(pano: MsPanoramasView.PanoramaData) {
        // The panorama URL comes from a filtered entry, so it is non-blank; projectCd is null if
        // detailResponse is null.
        startActivity(ResponseValidator.createPanoramaIntent(
                this, pano.panoramaUrl, detailResponse?.projectCd, false
        ))
    }

    /**
     * 内装・室内設備セクションがクリックされた時に呼ばれる
     *
     * @param photoGridView クリックされた内装・室内設備セクション
     * @param position クリックされた内装・室内設備セクションの位置
     */
    override fun onPhotoClicked(photoGridView: MsPhotoGridView, position: Int) {
        // All grid items are copied in order, and the tapped index is sent as position. For
        // example, tapping the third photo sends position 2 with the full list.
        val param = MsPhotoParamDto()
        for (photo in photoGridView.items) {
            param.msPhotoDtos.add(MsPhotoDto(photo.imageUrl, photo.caption, photo.category))
        }
        param.position = position
        startActivity(ResponseValidator.createPhotoIntent(
                photoGridView.context, param, detailResponse, quickVisitInfoResponse, propertyListDetailString))
    }


    /**
     * 電話問い合わせダイアログを表示する
     * @param msDetailReesponseDto 物件詳細情報dto
     * @param telDispName 反響種別
     */
    override fun onDetail(msDetailReesponseDto: MsDetailResponseDto, telDispName: String) {
        // Only the first "tel" in the tag is replaced, so "tel_a_tel" becomes "telok_a_tel". The
        // free-call flag is true only when netToiawaseMuryo equals "1".
        DialogHelper.showTelDialog(
                supportFragmentManager,
                null,
                telDispName.replaceFirst(Regex("tel"), "telok"),
                msDetailReesponseDto.netToiawaseTel,
                "1" == msDetailReesponseDto.netToiawaseMuryo,
                msDetailReesponseDto.netToiawaseMadoguchiNm,
                msDetailReesponseDto.netEigyoJikan,
                msDetailReesponseDto.netTeikyuDate,
                DEFAULT_VALUE
        )
    }

    /**
     * Suggestion visibility changes are ignored on this screen.
     */
    override fun onSuggestVisibility(visibility: Boolean) {/* no-op */
    }

    /**
     * 閉じるをクリックされた時に呼ばれる
     */
    override fun closeScreen() {
        finish()
    }

    /**
     * The two suffixes never both match, since "_interior-feature_float" does not end with
     * "_interior-feature". A tag matching neither suffix does nothing.
     */
    override fun showTagSection(currentTag: String) {
        if (currentTag.endsWith(interiorFeatureTag)) {
            actionLayout.trackTelCancel()
            return
        }

        if (currentTag.endsWith(interiorFeatureFloatTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    /**
     * Behaves exactly like showTagSection: both record a phone-dialog cancel for the matching
     * section.
     */
    override fun hideTagSection(currentTag: String) {
        if (currentTag.endsWith(interiorFeatureTag)) {
            actionLayout.trackTelCancel()
            return
        }

        if (currentTag.endsWith(interiorFeatureFloatTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    /**
     * Same suffix routing as the two methods above, but it records the confirm beacon instead of
     * the cancel beacon.
     */
    override fun toggleTagSection(currentTag: String) {
        if (currentTag.endsWith(interiorFeatureTag)) {
            actionLayout.trackTelOk()
            return
        }

        if (currentTag.endsWith(interiorFeatureFloatTag)) {
            footerLayout.sendTelOkBeacon()
        }
    }

    /**
     * 8point、poinがクリックされた時に呼ばれる
     *
     * @param charmsData クリックされたpoint
     */
    override fun onCharmItemClick(charmsData: DgMsCharmsSlideView.Charm) {
        // Opens the plan screen for the tapped charm using its contentKbn and planCd, with "402"
        // distinguishing it from report clicks.
        startActivity(ResponseValidator.createPlanIntent(
                this, charmsData.contentKbn, charmsData.planCd, detailResponse, quickVisitInfoResponse, propertyListDetailString, "402"))
    }
}

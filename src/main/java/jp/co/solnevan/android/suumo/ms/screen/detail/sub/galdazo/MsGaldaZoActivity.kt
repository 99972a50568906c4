/*
 * Builds a property detail sub-screen from a parameter object carried in the launching intent.
 * onCreate stores the detail response, quick-visit info and list-detail string in fields, then
 * fills each section (columns, up to three panoramas, points, photo grid, charms) and hides any
 * section with no data. A divider is shown only when an earlier section is visible. Click
 * callbacks pass the stored fields to MsDetailUtil intent builders to open gallery, panorama and
 * premium screens. Tel dialog results come back with a tag and go to the action view or the footer
 * view, whichever tag the dialog tag contains.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsGaldaZoActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsGaldaZoParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.view.MsPanoramasView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class MsGaldaZoActivity :
  BaseActivity(),
  MsColumnsView.OnPhotoClickListener,
  MsPhotoGridView.OnPhotoGridListener,
  DgMsCharmsSlideView.OnCharmClickListener,
  HeaderView.OnNavigationIconClickListener,
  MsPanoramasView.OnPanoramaClickListener,
  MsPropertyDetailSubActionView.ActionListener,
  MsPropertyDetailSubFooterView.ActionListener,
  TelDialogFragment.DialogListener {

  /**
   * Set once in onCreate from the intent parameter and passed unchanged to every intent builder in
   * the click handlers.
   */
  private var detailResponse: MsDetailResponseDto? = null
  private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
  private var propertyListDetail: String? = null

  private lateinit var binding: MsGaldaZoActivityBinding

  // Tags identify which view opened the tel dialog
  private val actionView: MsPropertyDetailSubActionView by lazy { binding.actionLayout }
  /**
   * The footer tag below contains this string, so
   * "_interior-feature_float".contains("_interior-feature") is true; tag checks must test
   * footerViewTag first or footer events would reach the action view.
   */
  private val actionViewTag = "_interior-feature"

  private val footerView: MsPropertyDetailSubFooterView by lazy { binding.footerLayout }
  private val footerViewTag = "_interior-feature_float"

  /**
   * Intentionally empty; suggestion changes have no effect on this screen.
   */
  override fun onSuggestChanged(isSuggest: Boolean) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The extra is keyed by the parameter class's canonical name, so the launcher must put it
    // under the same key.
    val dto = intent.getParcelableExtra<MsGaldaZoParamDto>(
      MsGaldaZoParamDto::class.java.canonicalName
    )

    detailResponse = dto.msDetailResponseDto
    quickVisitInfo = dto.msQuickVisitInfoResponseDto
    propertyListDetail = dto.propertyListDetailResponseDtoString

    // binding must be assigned here before the lazy actionView and footerView are first read
    // further down in onCreate.
    binding = DataBindingUtil.setContentView(
      this, R.layout.buy_detail_msinteriorspace, SuumoBindingComponent()
    )
    binding.toolbar.setTitle(R.string.label_buy_detail_msinteriorspace_title)
    binding.toolbar.setNavigationOnClickListener { finish() }

    // An empty result hides the columns view with GONE, which makes the later isVisible checks for
    // dividers return false.
    val columns = MsColumnsView.buildColumns(
      detailResponse,
      "02"
    )
    if (columns.isEmpty()) {
      binding.columnsView.visibility = View.GONE
    } else {
      binding.columnsView.setItems(columns)
      binding.columnsView.setOnPhotoClickListener(this)
    }

    // Drops entries whose panoramaUrl is null or blank, maps the rest, and keeps at most three;
    // for example five entries with one blank URL leave four, and the first three are shown.
    // location is null when panoramaSatsueichi has no entry in buildingTypeNames. A null
    // panoramaInfoList yields null here and the section is left untouched.
    val panoramaInfoList: MutableList<MsPanoramasView.Panorama>? =
      detailResponse?.panoramaInfoList
        ?.filter { !it.panoramaUrl.isNullOrBlank() }?.map { info ->
          MsPanoramasView.Panorama(
            type = info.panoramaTypeNm,
            roomLayout = info.panoramaMadori,
            occupiedArea = info.panoramaSenyumenseki,
            location = ApiResponseConstants.MsDetail.buildingTypeNames[info.panoramaSatsueichi] as String?,
            note = info.panoramaComment,
            panoramaUrl = info.panoramaUrl
          )
        }?.take(3)?.toMutableList()

    if (!panoramaInfoList.isNullOrEmpty()) {
      // The divider only appears when the columns section sits above, so a first visible section
      // never starts with a border.
      if (binding.columnsView.isVisible) {
        binding.panoramaBorderView.isVisible = true
      }
      binding.panoramaHeaderView.isVisible = true
      binding.panoramasView.apply {
        setItems(panoramaInfoList)
        onPanoramaClickListener = this@MsGaldaZoActivity
        isVisible = true
      }
    }

    // Same builder as the columns section, but with a different code, for the points section.
    val points = MsColumnsView.buildColumns(
      detailResponse,
      "05"
    )
    if (points.isNotEmpty()) {
      // A divider is needed if either earlier section is visible.
      if (binding.columnsView.isVisible || binding.panoramasView.isVisible) {
        binding.pointBorderView.isVisible = true
      }
      binding.pointHeaderView.isVisible = true
      // The type row shows only for a non-blank midashiTypeNm, while the text is assigned either
      // way.
      binding.pointTypeLayout.isVisible = !detailResponse?.midashiTypeNm.isNullOrBlank()
      binding.pointTypeTextView.text = detailResponse?.midashiTypeNm
      binding.pointColumnsView.apply {
        setItems(points)
        setOnPhotoClickListener(this@MsGaldaZoActivity)
        isVisible = true
      }
    }

    // Flattens categories into one photo list in order, each photo labelled with its category
    // name; categories with a null or empty sozaiList are skipped. For categories holding 2, 0 and
    // 1 items this gives three photos.
    val photos = ArrayList<MsPhotoGridView.Photo>()
    detailResponse?.sozaiData?.shitsunaiSetsubiSozaiCategoryList?.let {
      it.filterNot { category -> category.sozaiList.isNullOrEmpty() }.forEach { category ->
        category.sozaiList.forEach { sozai ->
          photos.add(
            MsPhotoGridView.Photo(
              sozai.gazoUrl,
              sozai.gazoCaption,
              category.categoryNm
            )
          )
        }
      }
    }
    if (photos.isEmpty()) {
      binding.photoGridView.isVisible = false
    } else {
      binding.photoGridView.setItems(photos)
      binding.photoGridView.setOnPhotoGridListener(this)
    }

    actionView.bind(actionViewTag, detailResponse, quickVisitInfo, this)

    // buildCharms only decides whether the section is hidden; the slides come from filterCharms,
    // which gets an empty DTO when the response is null.
    if (MsCharmsSlideView.buildCharms(detailResponse).isEmpty()) {
      binding.charm.visibility = View.GONE
    } else {
      val charms = DgMsCharmsSlideView.filterCharms(detailResponse ?: MsDetailResponseDto())
      var charmSectionView: View? = null
      if (charms.isNotEmpty()) {
        // Inflated with attachToParent false and added to binding.charm explicitly below.
        val sectionBinding: MsPropertyDetailSubCharmSectionBinding = DataBindingUtil.inflate(
          LayoutInflater.from(binding.charm.context),
          R.layout.ui_buy_mspropertydetail_sub_charm_section,
          binding.charm,
          false,
          SuumoBindingComponent()
        )
        sectionBinding.charmsSlideView.setItems(charms)
        sectionBinding.charmsSlideView.setOnCharmClickListener(this)
        charmSectionView = sectionBinding.root
      }
      binding.charm.addView(charmSectionView)
    }

    footerView.bind(footerViewTag, detailResponse, quickVisitInfo, this)

    // Records one view beacon each time onCreate runs.
    BeaconTracker.trackView(this, BeaconData(MsGaldaZoActivity::class.java), 0)
  }

  /**
   * Unlike the grid path, the gallery is opened with a single photo built from the clicked column
   * item.
   */
  override fun onPhotoClick(photoForItem: MsColumnsView.Photo) {
    val photos = ArrayList<MsPhotoDto>()
    photos.add(MsPhotoDto(photoForItem.imageUrl, photoForItem.caption))
    val intent = MsDetailUtil.createGalleryIntent(this,
      MsPhotoParamDto().apply { msPhotoDtos.addAll(photos) },
      detailResponse,
      quickVisitInfo,
      propertyListDetail
    )
    startActivity(intent)
  }

  /**
   * Leaves the photo list and start position for the gallery to createGalleryIntentFromView, based
   * on the grid view and the tapped position.
   */
  override fun onPhotoClicked(photoGridView: MsPhotoGridView, position: Int) {
    startActivity(
      MsDetailUtil.createGalleryIntentFromView(
        photoGridView,
        position,
        detailResponse,
        quickVisitInfo,
        propertyListDetail
      )
    )
  }

  override fun onMoreClicked(photoGridView: MsPhotoGridView) {
  }

  override fun onNavigationIconClick() {
  }

  override fun onPanoramaClicked(item: MsPanoramasView.Panorama) {
    startActivity(
      MsDetailUtil.createPanoramaIntent(
        this,
        item.panoramaUrl,
        detailResponse?.projectCd,
        false
      )
    )
  }

  /**
   * Only the first "tel" in hankyoType is replaced, so "tel_a_tel" becomes "telok_a_tel". The
   * free-call flag is true only when netToiawaseMuryo is exactly "1".
   */
  override fun onAction(
    responseDto: MsDetailResponseDto,
    hankyoType: String
  ) {
    with(responseDto) {
      DialogUtil.showTelDialog(
        supportFragmentManager,
        null,
        hankyoType.replaceFirst("tel".toRegex(), "telok"),
        netToiawaseTel,
        "1" == netToiawaseMuryo,
        netToiawaseMadoguchiNm,
        netEigyoJikan,
        netTeikyuDate,
        0
      )
    }
  }

  /**
   * Footer is tested before action because the footer tag contains the action tag; a tag matching
   * neither is ignored.
   */
  override fun onCancelled2(tag: String) {
    if (tag.contains(footerViewTag)) {
      footerView.onTelCancel()
    } else if (tag.contains(actionViewTag)) {
      actionView.trackTelCancel()
    }
  }

  /**
   * Same routing order as cancel, forwarding the confirmation to the view that opened the dialog.
   */
  override fun onPositiveClick(tag: String) {
    if (tag.contains(footerViewTag)) {
      footerView.onTelOk()
    } else if (tag.contains(actionViewTag)) {
      actionView.trackTelOk()
    }
  }

  /**
   * Opens the premium screen for the tapped charm's content and plan codes along with the stored
   * screen data.
   */
  override fun onCharmClicked(item: DgMsCharmsSlideView.Charm) =
    startActivity(
      MsDetailUtil.createPremiumIntent(
        this,
        item.contentKbn,
        item.planCd,
        detailResponse,
        quickVisitInfo,
        propertyListDetail,
        "402",
        ""
      )
    )

  /**
   * A closed dialog is handled exactly like a cancelled one.
   */
  override fun onClosed(tag: String) {
    if (tag.contains(footerViewTag)) {
      footerView.onTelCancel()
    } else if (tag.contains(actionViewTag)) {
      actionView.trackTelCancel()
    }
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}

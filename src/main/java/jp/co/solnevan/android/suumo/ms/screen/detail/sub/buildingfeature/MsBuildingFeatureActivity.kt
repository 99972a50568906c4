/*
 * Shows a building-feature screen built from the parcelable parameter carried by the launching
 * intent. onCreate copies the detail response, quick-visit info and list-detail string into
 * fields, then fills a column photo list, a photo grid, a charm section and the action and footer
 * views, hiding each section whose list is empty. The click callbacks reuse those three fields to
 * build gallery or premium intents through MsDetailUtil, so they rely on onCreate having run
 * first. Telephone dialog callbacks are routed by matching the dialog tag against footerTag and
 * actionTag.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.buildingfeature

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsBuildingFeatureActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsBuildingFeatureParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/**
 * 建物情報画像一覧画面 Activity
 */
class MsBuildingFeatureActivity : BaseActivity(),
    // 写真リスト＆写真クリック
    MsColumnsView.OnPhotoClickListener,
    // 写真（建物情報画像）クリック
    MsPhotoGridView.OnPhotoGridListener,
    // 魅力的なポイント クリック
    DgMsCharmsSlideView.OnCharmClickListener,
    // ヘッダークリック
    HeaderView.OnNavigationIconClickListener,
    // アクションボックスDialog クリック
    MsPropertyDetailSubActionView.ActionListener,
    // フッターDialog クリック
    MsPropertyDetailSubFooterView.ActionListener,
    // TelDialogFragmentコールバック
    TelDialogFragment.DialogListener {

  companion object {
    const val DEFAULT_INT = 0
  }

  private lateinit var binding: MsBuildingFeatureActivityBinding
  // アクションボックスDialog
  private val actionView: MsPropertyDetailSubActionView by lazy { binding.actionView }
  private val actionTag = "_building-feature"
  // フッターDialog
  private val footerView: MsPropertyDetailSubFooterView by lazy { binding.footerView }
  private val footerTag = "_building-feature_float"
  // 詳細電文
  private var detailResponse: MsDetailResponseDto? = null
  // クイック内見
  private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
  // 一覧詳細
  private var propertyListDetailResponseString: String? = null

  /**
   * 写真をクリック
   *
   */
  override fun onPhotoClicked(photoGridView: MsPhotoGridView, position: Int) {
    // Passes the three fields captured in onCreate; a null detailResponse is passed through as
    // null.
    val intent: Intent = MsDetailUtil.createGalleryIntentFromView(photoGridView, position, detailResponse, quickVisitInfo, propertyListDetailResponseString)
    startActivity(intent)
  }

  /**
   * その他の写真＆写真をクリック
   */
  override fun onPhotoClick(photo: MsColumnsView.Photo) {
    // 引数用モデルの生成(params set)
    val msPhotoParamDto = MsPhotoParamDto()
    // The parameter holds exactly one MsPhotoDto, built from only the tapped photo's URL and
    // caption.
    val msPhotoDto = MsPhotoDto(photo.imageUrl, photo.caption)
    msPhotoParamDto.msPhotoDtos.add(msPhotoDto)
    val intent = MsDetailUtil.createGalleryIntent(this, msPhotoParamDto, detailResponse, quickVisitInfo, propertyListDetailResponseString)
    startActivity(intent)
  }

  /**
   * 魅力的なポイント をクリック
   *
   */
  override fun onCharmClicked(item: DgMsCharmsSlideView.Charm) {
    val screenCode = "402" // 建物情報画像一覧
    // contentKbn and planCd come from the tapped charm, and the screen code identifies this screen
    // to the premium intent.
    startActivity(MsDetailUtil.createPremiumIntent(this, item.contentKbn, item.planCd, detailResponse, quickVisitInfo, propertyListDetailResponseString, screenCode, ""))
  }

  /**
   * もっと見るをクリック
   */
  override fun onMoreClicked(photoGridView: MsPhotoGridView) {
  }

  override fun onSuggestChanged(isClose: Boolean) {
  }

  /**
   * Dialog OKボタンをクリック
   *
   */
  override fun onPositiveClick(tag: String) {
    // footerTag contains actionTag as a substring, so the footer branch must be tested first or
    // footer dialogs would be handled by actionView.
    when {
      tag.contains(footerTag) -> footerView.onTelOk()
      tag.contains(actionTag) -> actionView.trackTelOk()
    }
  }

  /**
   * Dialog NGボタンをクリック
   *
   */
  override fun onCancelled2(tag: String) {
    when {
      tag.contains(footerTag) -> footerView.onTelCancel()
      tag.contains(actionTag) -> actionView.trackTelCancel()
    }
  }

  /**
   * Dialogを閉じる
   *
   */
  override fun onClosed(tag: String) {
    when {
      tag.contains(footerTag) -> footerView.onTelOk()
      tag.contains(actionTag) -> actionView.trackTelOk()
    }
  }

  override fun onNavigationIconClick() {
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The extra key is the parameter class's canonical name, so the launching side must store it
    // under the same key.
    val param = intent.getParcelableExtra<MsBuildingFeatureParamDto>(MsBuildingFeatureParamDto::class.java.canonicalName)
    detailResponse = param.msDetailResponseDto
    quickVisitInfo = param.msQuickVisitInfoResponseDto
    propertyListDetailResponseString = param.propertyListDetailResponseDtoString

    // 基本設定
    binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msbuildingfeature, SuumoBindingComponent())
    binding.toolbar.setTitle(R.string.label_buy_detail_msbuildingfeature_title)
    binding.toolbar.setNavigationOnClickListener { finish() }

    // 写真リスト（上部）
    binding.columnsView.let {
      val columns = MsColumnsView.buildColumns(detailResponse, "01")
      // An empty column list hides the view and leaves the click listener unset.
      if (columns.isEmpty()) {
        it.isVisible = false
      } else {
        it.setItems(columns)
        it.setOnPhotoClickListener(this)
      }
    }

    // 建物情報画像
    val photos = mutableListOf<MsPhotoGridView.Photo>()
    // Categories whose sozaiList is null or empty are dropped first, so the inner loop never sees
    // null; each photo keeps its category name. Example: categories with 2, 0 and 3 photos give 5
    // grid entries.
    detailResponse?.sozaiData?.tatemonoShisetsuSozaiCategoryList?.filter{ !(it.sozaiList.isNullOrEmpty()) }?.forEach { frameInfo ->
      frameInfo.sozaiList.forEach { sozai ->
        photos.add(MsPhotoGridView.Photo(sozai.gazoUrl, sozai.gazoCaption, frameInfo.categoryNm))
      }
    }
    binding.photoGridView.let {
      if (photos.isEmpty()) {
        it.isVisible = false
      } else {
        it.setItems(photos)
        it.setOnPhotoGridListener(this)
      }
    }

    // アクションダイアログ
    actionView.bind(actionTag, detailResponse, quickVisitInfo, this)

    // 魅力的なポイント
    binding.contentLayout.let {
      // Visibility is decided by MsCharmsSlideView.buildCharms, but the items shown come from
      // DgMsCharmsSlideView.filterCharms, which receives an empty MsDetailResponseDto when
      // detailResponse is null.
      val charms = MsCharmsSlideView.buildCharms(detailResponse)
      if (charms.isEmpty()) {
        it.isVisible = false
      } else {
        val charmList = DgMsCharmsSlideView.filterCharms(detailResponse ?: MsDetailResponseDto())
        var view: View? = null
        if (charmList.isNotEmpty()) {
          val sectionBinding = DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(
              LayoutInflater.from(it.context), R.layout.ui_buy_mspropertydetail_sub_charm_section, it, false, SuumoBindingComponent())
          sectionBinding.charmsSlideView.setItems(charmList)
          sectionBinding.charmsSlideView.setOnCharmClickListener(this)
          view = sectionBinding.root
        }
        it.addView(view)
      }
    }

    // フッターダイアログ
    footerView.bind(footerTag, detailResponse, quickVisitInfo, this)

    // ビーコン送信
    BeaconTracker.trackView(this, BeaconData(MsBuildingFeatureActivity::class.java), 0)
  }

  /**
   * 電話ダイアログを表示
   */
  override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
    // The first "tel" in hankyoType becomes "telok" to form the dialog tag; a value such as
    // tel_building-feature would become telok_building-feature, which still contains actionTag and
    // routes through the tag checks above. Only the exact string "1" in netToiawaseMuryo sets the
    // boolean flag to true.
    DialogUtil.showTelDialog(
        supportFragmentManager, null, hankyoType.replaceFirst(Regex("tel"), "telok"),
        responseDto.netToiawaseTel,
        responseDto.netToiawaseMuryo == "1",
        responseDto.netToiawaseMadoguchiNm,
        responseDto.netEigyoJikan,
        responseDto.netTeikyuDate,
        0
    )
  }
}

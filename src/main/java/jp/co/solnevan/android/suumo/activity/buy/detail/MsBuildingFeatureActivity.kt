/*
 * Builds a building-feature screen for one property from the parameter object passed to it.
 * onCreate copies three response values into fields, sets up data binding, then fills each section
 * in turn: columns, building photo grid, action menu, reports, charm slide and floating footer.
 * Any section with no items is hidden with View.GONE. Tap callbacks open photo or content screens
 * and pass on the same three stored fields. The tag callbacks route tel beacons to the action
 * layout or the footer by tag suffix, so both layouts are given their own tag when they are set
 * up.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import bindingcomponent.BindingComponent
import callback.ListenerHost
import databinding.MsBuildingFeatureBinding
import databinding.MsPropertyDetailSubCharmSectionBinding
import dialog.DialogHelper
import intents.BuyDetailIntents
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsBuildingFeatureParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.buy.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.DgMsReportsView
import jp.co.solnevan.android.suumo.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.MsColumnsView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ui.ms.MsPhotoGridView

/**
 * 買いマンション・物件詳細・建物特徴画面
 */
class MsBuildingFeatureActivity : BaseActivity(), MsColumnsView.MsColumnsPhotoClickListener,
    MsPhotoGridView.MsPhotoGridListener, DgMsReportsView.DgMsReportsClickListener,
    DgMsCharmsSlideView.DgMsCharmsClickListener, HeaderView.HeaderClickListener,
    MsPropertyDetailSubActionView.MsPropertyDetailSubActionListener,
    MsPropertyDetailSubFooterView.MsPropertyDetailSubFooterListener,
    ListenerHost.MenuCallback {
    /**
     * Neither tag is a suffix of the other ("_building-feature_float" does not end with
     * "_building-feature"), so the endsWith checks in the onTag callbacks can tell the action
     * layout from the footer.
     */
    val buildingFeatureTag = "_building-feature"
    val buildingFeatureFloatTag = "_building-feature_float"
    /**
     * 物件詳細レスポンス
     */
    var detailResponse: MsDetailResponseDto? = null
    /**
     * 即見学情報レスポンス
     */
    var quickVisitInfoResponse: MsQuickVisitInfoResponseDto? = null
    /**
     * 物件リスト詳細レスポンス文字列
     */
    var propertyListDetailString: String? = null
    /**
     * 物件詳細メインレイアウト
     */
    val actionLayout: MsPropertyDetailSubActionView by lazy { this@MsBuildingFeatureActivity.binding.actionLayout }
    val footerLayout: MsPropertyDetailSubFooterView by lazy { this@MsBuildingFeatureActivity.binding.footerLayout }
    lateinit var binding: MsBuildingFeatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intent取得
        val paramDto = i_2.k(this, MsBuildingFeatureParamDto::class.java) as MsBuildingFeatureParamDto
        detailResponse = paramDto.msDetailResponseDto
        quickVisitInfoResponse = paramDto.msQuickVisitInfoResponseDto
        propertyListDetailString = paramDto.propertyListDetailResponseDtoString
        // DataBindingUtil
        val dataBinding = DataBindingUtil.setContentView<MsBuildingFeatureBinding>(
            this,
            R.layout.buy_detail_msbuildingfeature,
            BindingComponent()
        )
        // TOOLBAR
        dataBinding.toolbar.setTitle(R.string.label_buy_detail_msbuildingfeature_title)
        dataBinding.toolbar.setNavigationOnClickListener { finish() }

        // Must run before the actionLayout.init call further down, which is the first access to
        // the lazy views.
        binding = dataBinding

        // The column builder gets the possibly null response and a fixed code; the view is kept
        // only if at least one column comes back.
        val columnItems = MsColumnsView.buildColumns(detailResponse, "01")
        if (columnItems.isEmpty()) {
            // カラムビューを削除
            binding.columnsView.visibility = View.GONE
        } else {
            // カラムビュー
            binding.columnsView.setItems(columnItems)
            binding.columnsView.setOnPhotoClickListener(this)
        }

        // 建物写真情報データ取得
        val gridItems = ArrayList<MsPhotoGridView.MsPhotoGridItem>()
        // Each level is null-checked before the category list is read; a null anywhere leaves
        // gridItems empty and hides the grid.
        if (detailResponse != null && detailResponse!!.sozaiData != null && detailResponse!!.sozaiData.tatemonoShisetsuSozaiCategoryList != null) {
            var secList = detailResponse!!.sozaiData.tatemonoShisetsuSozaiCategoryList
            // 素材のあるセクションのみに絞る
            val secListFlt = ArrayList<MsDetailResponseDto.SozaiData.TatemonoShisetsuSozaiCategory>()
            // Only categories with a non-null, non-empty sozaiList are kept. For example,
            // categories A(2 photos), B(null) and C(empty) reduce to A alone, giving 2 grid items.
            for (sec in secList) {
                if (sec.sozaiList != null && !sec.sozaiList.isEmpty()) {
                    secListFlt.add(sec)
                }
            }
            secList = secListFlt

            // The list is flattened in category order, and each photo carries its category's
            // categoryNm as its group label.
            for (sec in secList) {
                val list = sec.sozaiList
                for (sozai in list) {
                    gridItems.add(
                        MsPhotoGridView.MsPhotoGridItem(
                            sozai.gazoUrl,
                            sozai.gazoCaption,
                            sec.categoryNm
                        )
                    )
                }
            }
        }
        // 建物写真情報ビュー
        if (gridItems.isEmpty()) {
            binding.photoGridView.visibility = View.GONE
        } else {
            binding.photoGridView.setItems(gridItems)
            binding.photoGridView.setOnPhotoGridListener(this)
        }


        // メインメニュー
        actionLayout.init(buildingFeatureTag, detailResponse, quickVisitInfoResponse, this)


        val reportItems = DgMsReportsView.buildReports(detailResponse, "01")
        if (reportItems.isEmpty()) {
            // レポートビューを削除
            binding.reportsView.visibility = View.GONE
        } else {
            // レポートビュー
            binding.reportsView.setItems(reportItems)
            binding.reportsView.setOnReportClickListener(this)
        }


        // 魅力スライドビュー
        val charmItems = MsCharmsSlideView.buildCharms(detailResponse)
        // This first list only decides whether the section is shown. The slides themselves come
        // from a second builder, and that list can still be empty.
        if (charmItems.isEmpty()) {
            binding.charm.visibility = View.GONE
        } else {
            // An empty DTO replaces a null response, so buildCharmItems gets a non-null argument.
            val charmDetail = detailResponse ?: MsDetailResponseDto()
            val slideItems = DgMsCharmsSlideView.buildCharmItems(charmDetail)
            var charmView: View? = null
            if (slideItems.isNotEmpty()) {
                // The layout is inflated against the charm container for its layout params but not
                // attached (false), because it is added explicitly below only when it has slides.
                val sectionBinding = DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(
                    LayoutInflater.from(binding.charm.context),
                    R.layout.ui_buy_mspropertydetail_sub_charm_section,
                    binding.charm,
                    false,
                    BindingComponent()
                )
                sectionBinding.charmsSlideView.setItems(slideItems)
                sectionBinding.charmsSlideView.setOnCharmClickListener(this)
                charmView = sectionBinding.root
            }
            if (charmView != null) {
                binding.charm.addView(charmView)
            } else {
                // Reached when charm items exist but no slide items were built, which hides the
                // container.
                binding.charm.visibility = View.GONE
            }
        }

        // フローティングフッターメニュー
        footerLayout.bind(buildingFeatureFloatTag, detailResponse, quickVisitInfoResponse, this)

        // ビーコンイベント送信(画面閲覧)
        BeaconTracker.trackView(this, BeaconData(MsBuildingFeatureActivity::class.java), 0)
    }

    override fun onSuggestVisibility(visible: Boolean) {}

    override fun onCloseRequested() {
        finish()
    }

    /**
     * カラムタップ
     */
    override fun onPhotoClick(item: MsColumnsView.MsColumnsPhotoItem?) {
        // A one-photo list is built from the tapped column. A null item gives a photo with null
        // URL and caption, and no start position is set.
        val illustrationItems = ArrayList<MsPhotoDto>()
        illustrationItems.add(MsPhotoDto(item?.imageUrl, item?.caption))
        val paramDto = MsPhotoParamDto()
        paramDto.msPhotoDtos.addAll(illustrationItems)
        startActivity(
            BuyDetailIntents.createPhotoIntent(
                this,
                paramDto,
                detailResponse,
                quickVisitInfoResponse,
                propertyListDetailString
            )
        )
    }

    /**
     * レポートタップ
     */
    override fun onReportClick(item: DgMsReportsView.DgMsReportItem) {
        // The same content intent is sent for report and charm taps; only the final code differs
        // ("401" here, "402" for charms).
        startActivity(
            BuyDetailIntents.createContentIntent(
                this,
                item.contentKbn,
                item.planCd,
                detailResponse,
                quickVisitInfoResponse,
                propertyListDetailString,
                "401"
            )
        )
    }

    /**
     * 魅力スライドビュータップ
     */
    override fun onCharmItemClick(item: DgMsCharmsSlideView.DgMsCharmItem) {
        startActivity(
            BuyDetailIntents.createContentIntent(
                this,
                item.contentKbn,
                item.planCd,
                detailResponse,
                quickVisitInfoResponse,
                propertyListDetailString,
                "402"
            )
        )
    }

    /**
     * 建物写真タップ
     */
    override fun onPhotoClicked(photoGridView: MsPhotoGridView, position: Int) {
        // Every grid photo is copied in grid order, and position marks the tapped one as the
        // starting photo.
        val sItems = photoGridView.items

        val illustrationItems = ArrayList<MsPhotoDto>()
        for (sItem in sItems) {
            illustrationItems.add(
                MsPhotoDto(
                    sItem.imageUrl,
                    sItem.caption,
                    sItem.category
                )
            )
        }
        val paramDto = MsPhotoParamDto()
        paramDto.msPhotoDtos.addAll(illustrationItems)
        paramDto.position = position
        startActivity(
            BuyDetailIntents.createPhotoIntent(
                photoGridView.context,
                paramDto,
                detailResponse,
                quickVisitInfoResponse,
                propertyListDetailString
            )
        )
    }


    override fun onGridLoaded(photoGridView: MsPhotoGridView) {}

    /**
     * TEL問い合わせタップ
     *
     * @param hankyoType 反響タイプ
     */
    override fun onDetail(responseDto: MsDetailResponseDto, hankyoType: String) {
        // Only the first case-sensitive "tel" is rewritten, so "tel_a" becomes "telok_a", while a
        // type without "tel" passes through unchanged.
        var hankyoType = hankyoType
        hankyoType = hankyoType.replaceFirst("tel", "telok", ignoreCase = false)
        // TEL問い合わせダイアログ表示
        DialogHelper.showTelDialog(
            supportFragmentManager, null, hankyoType, responseDto.netToiawaseTel,
            "1" == responseDto.netToiawaseMuryo,
            responseDto.netToiawaseMadoguchiNm, responseDto.netEigyoJikan, responseDto.netTeikyuDate,
            0
        )
    }

    /**
     * The shown and hidden events both send the cancel beacon, while the changed event sends the
     * ok beacon.
     */
    override fun onTagShown(tag: String) {
        if (tag.endsWith(buildingFeatureTag)) {
            actionLayout.trackTelCancel()
        } else if (tag.endsWith(buildingFeatureFloatTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    override fun onTagHidden(tag: String) {
        if (tag.endsWith(buildingFeatureTag)) {
            actionLayout.trackTelCancel()
        } else if (tag.endsWith(buildingFeatureFloatTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    /**
     * The float tag is checked second; a tag ending in neither suffix sends nothing.
     */
    override fun onTagChanged(tag: String) {
        if (tag.endsWith(buildingFeatureTag)) {
            actionLayout.trackTelOk()
        } else if (tag.endsWith(buildingFeatureFloatTag)) {
            footerLayout.sendTelOkBeacon()
        }
    }
}

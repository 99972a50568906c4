package jp.co.solnevan.android.suumo.ms.screen.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonSectionLayoutBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class MsPropertyDetailActivity :
    BaseActivity(),
    View.OnClickListener,
    AlertDialogFragment.DialogListener,
    ConfirmDialogFragment.DialogListener,
    TabLayout.OnTabSelectedListener,
    ViewPager.OnPageChangeListener,
    Toolbar.OnMenuItemClickListener,
    MsReportsView.OnReportClickListener,
    TelDialogFragment.DialogListener,
    RalvoVelSuggestPopupDialogFragment.DialogListener,
    MsQuickVisitInfoView.ActionListener,
    DgMsQuickVisitInfoView.ActionListener,
    MsTelCancelSuggestDialogFragment.DialogListener,
    MsPropertyDetailFeatureFragment.ActionListener,
    MsPropertyDetailAppealView.ActionListener {
    var propertyListDetail: PropertyListDetailResponseDto? = null
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var contentsTitle: String? = null
    var comparisonPair: Pair<PropertyListResponseDto, MsDetailNearbyRecommendResponseDto?>? = null

    /**
     * Builds one comparison section from the activity's current state. The returned view is not
     * attached to parent, so the caller must add it.
     */
    fun createComparisonSectionView(
        tabType: MsPropertyDetailComparisonView.TabType,
        parent: ViewGroup,
        propertyCd: String
    ): View {
        // attachToParent is false, so parent only supplies the context and layout params here.
        val binding = DataBindingUtil.inflate<MsPropertyDetailComparisonSectionLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ui_buy_mspropertydetail_comparison_section_layout,
            parent,
            false,
            SuumoBindingComponent()
        )
        // For example, propertyCd "12345" gives the source name "12345_compare".
        val sourceName = "${propertyCd}_compare"
        binding.comparisonView.initialize(tabType, ComparisonSectionLayoutListener(this@MsPropertyDetailActivity, sourceName, propertyCd))

        // These fields are read once, so assigning them later does not refresh a section that is
        // already built.
        val dto = this@MsPropertyDetailActivity.propertyListDetail
        val detailDto = this@MsPropertyDetailActivity.detailResponse
        val quickVisitInfoDto = this@MsPropertyDetailActivity.quickVisitInfo
        val propListDto = this@MsPropertyDetailActivity.comparisonPair?.first
        val recommendDto = this@MsPropertyDetailActivity.comparisonPair?.second
        val viewModel = binding.comparisonView.viewModel

        // メイン物件
        viewModel.itemLiveData.postValue(
            if (dto != null) {
                // Only the exact string "1" enables a request. A null detailDto, or any other
                // value, leaves it off.
                val requestAvailable = detailDto?.shiryoSeikyuFlg == "1"
                val visitAvailable = MsDetailUtil.isVisitAvailable(detailDto)
                // 即見学 > 見学 > 資料請求 の優先順で種別を決める (該当なしは 0)
                val actionType = if (MsDetailUtil.isQuickVisitAvailable(quickVisitInfoDto)) 3 else if (visitAvailable) 2 else if (requestAvailable) 1 else 0
                // hanbaiki becomes null only when empty. A blank value such as " " trims to "" and
                // is still passed to buildPriceText. For the address, missing parts are skipped,
                // so when all three are null it becomes "".
                MsPropertyDetailComparisonView.ItemVariable(
                    dto.projectCd,
                    dto.kanigazoB,
                    dto.bukkenNm,
                    viewModel.buildPriceText(dto.msIchiranKakakuDisp, dto.hanbaiki?.takeIf { it.isNotEmpty() }?.trim()),
                    orDash(dto.madori),
                    orDash(dto.menseki.shortenSquareMeters()),
                    "${dto.todofuken.orEmpty()}${dto.shigunku.orEmpty()}${dto.choson.orEmpty()}",
                    dto.kotsu.orEmpty().trim(),
                    orDash(dto.nyukyojiki),
                    orDash(dto.kaishaNm),
                    actionType,
                    viewModel.balloonRepository.getQuickVisitBalloonIcon(quickVisitInfoDto),
                    viewModel.balloonRepository.getInquiryBalloonIcon(true)
                )
            } else MsPropertyDetailComparisonView.ItemVariable()
        )
        // おすすめ物件
        viewModel.secondaryItemLiveData.postValue(
            Pair<List<MsPropertyDetailComparisonView.ItemVariable>?, List<MsPropertyDetailComparisonView.ItemVariable>?>(
                if (propListDto != null && propListDto.item != null && propListDto.item.isNotEmpty()) {
                    // Each side of the pair is null, never an empty list, when its source is
                    // missing or has no items. These entries keep ItemVariable's defaults for the
                    // action type and balloon icons, which only the main property sets.
                    propListDto.item.map {
                        MsPropertyDetailComparisonView.ItemVariable(
                            it.projectCd,
                            it.kanigazoB,
                            it.bukkenNm,
                            viewModel.buildPriceText(it.msIchiranKakakuDisp, it.hanbaiki?.takeIf { txt -> txt.isNotEmpty() }?.trim()),
                            orDash(it.madori),
                            orDash(it.menseki.shortenSquareMeters()),
                            "${it.todofuken.orEmpty()}${it.shigunku.orEmpty()}${it.choson.orEmpty()}",
                            it.kotsu.orEmpty().trim(),
                            orDash(it.nyukyojiki),
                            orDash(it.kaishaNm)
                        )
                    }
                } else null,
                if (recommendDto != null && recommendDto.contents != null && recommendDto.contents.isNotEmpty() && recommendDto.contents[0].bukkens.isNotEmpty()){
                    // Only the bukkens of the first content are shown, and any later contents are
                    // ignored. Unlike the other lists, move-in timing comes from
                    // msIchiranNyukyoJikiDisp, and basicSankakuKbn is passed through.
                    recommendDto.contents[0].bukkens.map {
                        MsPropertyDetailComparisonView.ItemVariable(
                            it.projectCd,
                            it.kanigazoB,
                            it.bukkenNm,
                            viewModel.buildPriceText(it.msIchiranKakakuDisp, it.hanbaiki?.takeIf { txt -> txt.isNotEmpty() }?.trim()),
                            orDash(it.madori),
                            orDash(it.menseki.shortenSquareMeters()),
                            "${it.todofuken.orEmpty()}${it.shigunku.orEmpty()}${it.choson.orEmpty()}",
                            it.kotsu.orEmpty().trim(),
                            orDash(it.msIchiranNyukyoJikiDisp),
                            orDash(it.kaishaNm),
                            basicSankakuKbn = it.basicSankakuKbn
                        )
                    }
                } else null
            )
        )

        return binding.root
    }

    /**
     * The event is tracked before the detail page opens, so it is recorded even if opening leaves
     * this screen.
     */
    override fun openKengakuPhotoSummary() {
        trackKengaku("kengaku_bukken-top_photo_summary")
        openDetailPage()
    }

}

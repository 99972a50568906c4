/*
 * Shows the surroundings screen for one property from the MsLocationParamDto in the launching
 * intent. onCreate copies the detail response, quick-visit info and list JSON into fields, then
 * builds each section in order: exterior columns, access text and images, guide-map images, the
 * local-info link and the charm slide. A section and its borders are hidden when its data is
 * empty. Photo and charm taps reuse the stored fields to build gallery or premium intents. The
 * action and footer panels are bound with tag strings, and telephone-dialog callbacks are routed
 * back to them by checking which tag the dialog tag contains.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsLocationActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsLocationParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.ui.view.MsSimpleColumnsView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/**
 * 周辺地図画面
 */
class MsLocationActivity : BaseActivity(),
    MsColumnsView.OnPhotoClickListener, DgMsCharmsSlideView.OnCharmClickListener,
    MsSimpleColumnsView.OnPhotoClickListener, HeaderView.OnNavigationIconClickListener,
    MsPropertyDetailSubActionView.ActionListener,
    MsPropertyDetailSubFooterView.ActionListener,
    TelDialogFragment.DialogListener {

    /** データバインディングクラス */
    lateinit var binding: MsLocationActivityBinding
    /** アクションビューマネージャー */
    private val actionView by lazy { binding.mapButtonsView }
    /** アクションビューのタグ */
    private val actionViewTag = "_location"
    /** フッタービューマネージャー */
    private val footerView by lazy { binding.footerView }
    /** フッタービューのタグ */
    private val footerViewTag = "_location_float"
    /** 物件詳細情報(周辺地図画面へ値渡し用) */
    private var detailResponse: MsDetailResponseDto? = null
    /** お気に入り情報(周辺地図画面へ値渡し用) */
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    /** 物件リスト詳細情報JSON */
    private var propertyListDetailJson: String? = null

    /**
     * アクティビティ起動時の処理を行う.
     * @param savedInstanceState savedInstanceState
     */
    override fun onNavigationIconClick() {
        // Closing the activity is the whole response; the toolbar's own navigation listener in
        // onCreate does the same.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 前画面からのIntent受取処理
        val locationParamDto = intent.getParcelableExtra<MsLocationParamDto>(MsLocationParamDto::class.java.canonicalName)
        // The three values copied here are kept in fields because every click handler below reads
        // them again when it builds its intent.
        locationParamDto.let {
            detailResponse = it.msDetailResponseDto
            quickVisitInfo = it.msQuickVisitInfoResponseDto
            propertyListDetailJson = it.propertyListDetailResponseDtoString
        }

        // ViewBinding
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.buy_detail_mslocation,
            SuumoBindingComponent()
        )

        // タイトル表示
        binding.toolbar.setTitle(R.string.label_buy_detail_mslocation_title)
        // Toolbarのナビゲーションボタンタップリスナー
        binding.toolbar.setNavigationOnClickListener { finish() }

        // 物件外観ㇼストビュー作成
        val panoramaItems = MsColumnsView.buildColumns(detailResponse, "04")
        // An empty column list hides the exterior view instead of binding it, and only a non-empty
        // list gets the photo listener.
        if (panoramaItems.isEmpty()) {
            binding.columnsView.visibility = View.GONE
        } else {
            binding.columnsView.setItems(panoramaItems)
            binding.columnsView.setOnPhotoClickListener(this)
        }
        // 物件外観ビューを非表示にする場合はセクションのボーダーも非表示に
        if (binding.columnsView.visibility == View.GONE) {
            // This is checked after the branch above, so the access border follows whatever
            // visibility the columns view ended with.
            binding.accessSectionBorder.visibility = View.GONE
        }

        // 交通情報テキスト表示
        val accessText = detailResponse?.kotsuTotalDisp ?: ""
        // bAccess becomes true if there is non-blank access text or, further down, any access
        // image; for example, blank text with one "02" image still shows contentLayout.
        var bAccess = accessText.isNotBlank() // 2列目の「交通」セクションの表示/非表示を決める
        SuumoViewUtil.setTextOrHide(binding.accessTextView, accessText)

        // 交通／辺地図 画像一覧取得(annaizuSozaiList)
        // 交通、周辺地図
        val accessItems = ArrayList<MsSimpleColumnsView.SimpleColumn>()
        // A null detail response or image list leaves both this loop and the guide-map loop below
        // with nothing to add, so both image sections end up hidden.
        val annaizuSozailist = detailResponse?.sozaiData?.annaizuSozaiList
        // Items with any category other than "02" are skipped here, and the list order is kept.
        annaizuSozailist?.forEach { sozai ->
            when (sozai.categoryCd) {
                "02" -> { // 2列目のセクション（交通）
                    accessItems += MsSimpleColumnsView.SimpleColumn(
                        sozai.gazoUrl, sozai.gazoCaption, sozai.categoryNm)
                }
                else -> {}
            }
        }
        // ビュー作成
        val accessSimpleColumnsView = binding.accessSimpleColumnsView
        if (accessItems.isEmpty()) {
            accessSimpleColumnsView.visibility = View.GONE
        } else {
            accessSimpleColumnsView.setItems(accessItems)
            accessSimpleColumnsView.onPhotoClickListener = this
            bAccess = true
        }

        // 周辺地図セクション非表示
        binding.contentLayout.visibility =
            if (bAccess)
                View.VISIBLE
            else
                View.GONE
        // 物件外観ビューを非表示なら、地図セクションのボーダーも非表示に
        if (binding.columnsView.visibility == View.GONE && binding.contentLayout.visibility == View.GONE) {
            // The guide-map border is hidden only when both the exterior columns and the whole
            // access section are gone.
            binding.guideMapSectionBorder.visibility = View.GONE
        }

        // 周辺地図／物件スポット ビュー作成
        val guideMapItems = ArrayList<MsSimpleColumnsView.SimpleColumn>()
        // The same image list is walked a second time, taking only category "01", so one response
        // can fill both sections.
        annaizuSozailist?.forEach { sozai ->
            when (sozai.categoryCd) {
                "01" -> { // 1列目のセクション（地図）
                    guideMapItems += MsSimpleColumnsView.SimpleColumn(
                        sozai.gazoUrl, sozai.gazoCaption, sozai.categoryNm)
                }
                else -> {}
            }
        }
        if (guideMapItems.isEmpty()) {
            binding.guideMapSectionLayout.visibility = View.GONE
        } else {
            binding.simpleColumnsView.setItems(guideMapItems)
            binding.simpleColumnsView.onPhotoClickListener = this
        }

        // 周辺情報のリンク表示設定
        val charmLayout = binding.charmLayout
        // A null marker hides the link; otherwise tapping it opens the property map intent.
        val lastCharm = MsDetailUtil.createLocalMarker(detailResponse)
        if (lastCharm == null) {
            charmLayout.visibility = View.GONE
        } else {
            // The map opens on the detail response read at click time.
            charmLayout.setOnClickListener { startActivity(MsDetailUtil.createPropertyMapIntent(this, detailResponse)) }
        }

        // アクションビューマネージャー初期化
        actionView.bind(actionViewTag, detailResponse, quickVisitInfo, this)

        // 周辺情報スライドのセクション作成
        if (MsCharmsSlideView.buildCharms(detailResponse).isEmpty()) {
            // This can hide charmLayout even after the link above was set up, so charmLayout stays
            // visible only when the marker is non-null and buildCharms returns a non-empty list.
            binding.charmLayout.visibility = View.GONE
        } else {
            val charmContainer = binding.charmLayout
            // When there is no detail response, an empty DTO is filtered instead of null.
            val charms = DgMsCharmsSlideView.filterCharms(detailResponse ?: MsDetailResponseDto())
            var charmSectionView: View? = null
            if (charms.isNotEmpty()) {
                // The section is inflated with the container's context without attaching, then
                // added to charmLayout below.
                val sectionBinding: MsPropertyDetailSubCharmSectionBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(charmContainer.context),
                    R.layout.ui_buy_mspropertydetail_sub_charm_section,
                    charmContainer,
                    false,
                    SuumoBindingComponent()
                )
                sectionBinding.charmsSlideView.setItems(charms)
                sectionBinding.charmsSlideView.setOnCharmClickListener(this)
                charmSectionView = sectionBinding.root
            }
            charmContainer.addView(charmSectionView)
        }
        // フッタービューマネージャー初期化
        footerView.bind(footerViewTag, detailResponse, quickVisitInfo, this)

        // 画面ID記録
        BeaconTracker.trackView(
            this,
            BeaconData(MsLocationActivity::class.java),
            0
        )
    }

    /**
     * 周辺地図を押下した時のイベント処理
     *
     *  @param photo 押下された画像(View)
     */
    override fun onPhotoClick(photo: MsColumnsView.Photo) {
        // Opens the gallery with a single photo built from the tapped image URL and caption, plus
        // the stored detail data.
        val params = MsPhotoParamDto()
        params.msPhotoDtos.add(MsPhotoDto(photo.imageUrl, photo.caption))
        val intent =
            MsDetailUtil.createGalleryIntent(
                this,
                params,
                detailResponse,
                quickVisitInfo,
                propertyListDetailJson
            )
        startActivity(intent)
    }

    /**
     * アクセススライド、周辺地図スライドを押下した時のイベント処理
     *
     * @param item 押下された画像(View)
     */
    override fun onPhotoClick(item: MsSimpleColumnsView.SimpleColumn) {
        val params = MsPhotoParamDto()
        // Same as the column tap, except that the simple column also passes its category into the
        // photo.
        params.msPhotoDtos.add(MsPhotoDto(item.imageUrl, item.text, item.category))
        val intent =
            MsDetailUtil.createGalleryIntent(
                this,
                params,
                detailResponse,
                quickVisitInfo,
                propertyListDetailJson
            )
        startActivity(intent)
    }

    /**
     * 周辺情報スライド押下時の処理
     *
     *  @param item 周辺情報オブジェクト
     */
    override fun onCharmClicked(item: DgMsCharmsSlideView.Charm) {
        // The charm's contentKbn and planCd are forwarded together with the stored detail data and
        // two fixed strings.
        val intent =
            MsDetailUtil.createPremiumIntent(
                this,
                item.contentKbn,
                item.planCd,
                detailResponse,
                quickVisitInfo,
                propertyListDetailJson,
                "402",
                ""
            )
        startActivity(intent)
    }

    /**
     * 電話ダイアログのOKイベント処理
     *
     * @param tag ダイアログタグ
     */
    override fun onPositiveClick(tag: String) {
        // The footer tag is checked first because "_location_float" itself contains "_location",
        // so a tag ending in "_location_float" would otherwise also match the action branch. Tags
        // containing neither string are ignored.
        when {
            tag.contains(footerViewTag) -> {
                footerView.onTelOk()
            }

            tag.contains(actionViewTag) -> {
                actionView.trackTelOk()
            }

            else -> {}
        }
    }

    /**
     * 電話ダイアログのキャンセルイベント処理
     *
     * @param tag ダイアログタグ
     */
    override fun onCancelled2(tag: String) {
        // Uses the same footer-first order as onPositiveClick, but reports cancellation.
        when {
            tag.contains(footerViewTag) -> {
                footerView.onTelCancel()
            }

            tag.contains(actionViewTag) -> {
                actionView.trackTelCancel()
            }

            else -> {}
        }
    }


    /**
     * 電話ダイアログのクローズイベント処理
     *
     * @param tag ダイアログタグ
     */
    override fun onClosed(tag: String) {
        // Closing the dialog is routed exactly like the OK button, calling onTelOk or trackTelOk.
        when {
            tag.contains(footerViewTag) -> {
                footerView.onTelOk()
            }

            tag.contains(actionViewTag) -> {
                actionView.trackTelOk()
            }

            else -> {}
        }
    }

    /**
     * 処理なし.
     *
     * @param isAbleSuggest Booleanフラグ
     */
    override fun onSuggestChanged(isAbleSuggest: Boolean) {
    }

    /**
     * アクションパネル、フッターパネルにてActionボタンクリック時のアクションを処理する
     *
     * @param responseDto 連携パラメーター
     * @param hankyoType 反響タイプ
     */
    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        // Only the first "tel" in hankyoType becomes "telok", so "tel_location" turns into
        // "telok_location". The free-call flag is true only when netToiawaseMuryo is exactly "1";
        // null or any other value gives false.
        DialogUtil.showTelDialog(
            this.supportFragmentManager,
            null,
            hankyoType.replaceFirst("tel".toRegex(), "telok"),
            responseDto.netToiawaseTel,
            "1" == responseDto.netToiawaseMuryo,
            responseDto.netToiawaseMadoguchiNm,
            responseDto.netEigyoJikan,
            responseDto.netTeikyuDate,
            0
        )
    }
}

/*
 * Shows a property's surroundings screen, built once in onCreate from a parcel passed in the
 * intent: a column list, a photo grid, a facility list with a map entry, a charm slideshow, an
 * action bar and a footer. Each section is hidden when its data yields nothing to show. Tap
 * callbacks from those views turn the three stored response values into gallery or premium intents
 * and start them. The action bar and footer are bound with different tags, and the phone dialog
 * callbacks route each result back to one of them by checking which tag the dialog's tag contains.
 * onCreate must run before any callback, because the lazy view properties read binding.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import draridor.EnvironmentClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsEnvironmentActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsEnvironmentParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment.ui.view.MsSurroundingsView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/**
 * ＜しゅうへん環境＞画面
 */
class MsEnvironmentActivity :
    BaseActivity(),
    MsColumnsView.OnPhotoClickListener,
    MsPhotoGridView.OnPhotoGridListener,
    DgMsCharmsSlideView.OnCharmClickListener,
    HeaderView.OnNavigationIconClickListener,
    MsPropertyDetailSubActionView.ActionListener,
    MsPropertyDetailSubFooterView.ActionListener,
    TelDialogFragment.DialogListener {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    // Init:
    var detailResponse: MsDetailResponseDto? = null
    /**
     * These three values are read from the intent parcel in onCreate and passed unchanged into
     * every gallery and premium intent this screen starts; they are null until then.
     */
    var quickVisitInfoResponse: MsQuickVisitInfoResponseDto? = null
    var propertyListDetailResponseDtoString: String? = null

    // Views:
    lateinit var binding: MsEnvironmentActivityBinding
    /**
     * The lazy lookup runs on first use, so it must come after binding is assigned in onCreate; an
     * earlier access throws, because binding is lateinit.
     */
    private val actionView: MsPropertyDetailSubActionView by lazy { binding.actionView }

    // Params:
    private val environmentTag = "_environment-feature"

    // Views:
    private val footerView: MsPropertyDetailSubFooterView by lazy { binding.footerView }

    // Params:
    private val floatTag = "_environment-feature_float"

    /**
     * 写真グリッドタップハンドラ
     */
    override fun onPhotoClicked(photoGridView: MsPhotoGridView, index: Int) {
        // The gallery intent is built from the grid view itself, with the tapped index as the
        // start position, so the gallery opens on that photo.
        val intent = MsDetailUtil.createGalleryIntentFromView(
            view = photoGridView,
            position = index,
            dto = detailResponse,
            quickVisitInfoResponseDto = quickVisitInfoResponse,
            msPremiumPriceName = propertyListDetailResponseDtoString
        )
        startActivity(intent)
    }

    /**
     * コラムの写真タップハンドラ
     */
    override fun onPhotoClick(photo: MsColumnsView.Photo) {
        // Only the tapped column photo is put into a fresh param DTO, so the gallery opened here
        // holds that single photo with its caption.
        val dto = MsPhotoParamDto()
        dto.msPhotoDtos.add(MsPhotoDto(photo.imageUrl, photo.caption))
        val intent = MsDetailUtil.createGalleryIntent(
            this,
            dto,
            detailResponse,
            quickVisitInfoResponse,
            propertyListDetailResponseDtoString
        )
        startActivity(intent)
    }

    /**
     * 電話ダイアログのCancel(A)
     * @param tag ダイアログカテゴリ
     */
    override fun onCancelled2(tag: String) {
        // The order matters because floatTag begins with environmentTag, so a footer tag also
        // contains the action-bar tag; checking floatTag first sends footer dialogs to the footer.
        // A tag containing neither is ignored.
        when {
            tag.contains(floatTag) -> footerView.onTelCancel()
            tag.contains(environmentTag) -> actionView.trackTelCancel()
        }
    }

    /**
     * 電話ダイアログのOK
     * @param tag ダイアログカテゴリ
     */
    override fun onPositiveClick(tag: String) {
        // Same routing as the cancel handler: footer tags are checked first, so a footer dialog's
        // OK never reaches the action bar.
        when {
            tag.contains(floatTag) -> footerView.onTelOk()
            tag.contains(environmentTag) -> actionView.trackTelOk()
        }
    }

    /**
     * 電話ダイアログのCancel(B)
     * @param tag ダイアログカテゴリ
     */
    override fun onClosed(tag: String) {
        // A dialog that is closed without a choice is treated exactly like a cancel, with the same
        // tag routing.
        when {
            tag.contains(floatTag) -> footerView.onTelCancel()
            tag.contains(environmentTag) -> actionView.trackTelCancel()
        }
    }

    /**
     * おすすめポイントタップのハンドラ
     */
    override fun onCharmClicked(item: DgMsCharmsSlideView.Charm) {
        // The tapped charm's contentKbn and planCd choose which premium content opens; the stored
        // responses are forwarded so the next screen has the same property data.
        val intent = MsDetailUtil.createPremiumIntent(
            this,
            item.contentKbn,
            item.planCd,
            detailResponse,
            quickVisitInfoResponse,
            propertyListDetailResponseDtoString,
            from = "402",
            premiumPriceName = ""
        )
        startActivity(intent)
    }

    /**
     * アクションバータップのハンドラ
     */
    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        // Only the first "tel" is replaced, so "tel_x" becomes "telok_x"; the rest of the string
        // is kept and becomes the dialog tag that the dialog callbacks search.
        val tag = hankyoType.replaceFirst("tel".toRegex(), "telok")
        // The free-call flag is true only when netToiawaseMuryo equals "1" exactly; any other
        // value, including null, gives false.
        DialogUtil.showTelDialog(
            supportFragmentManager,
            null,
            tag,
            responseDto.netToiawaseTel,
            "1" == responseDto.netToiawaseMuryo,
            responseDto.netToiawaseMadoguchiNm,
            responseDto.netEigyoJikan,
            responseDto.netTeikyuDate,
            0
        )
    }

    /**
     * Suggest changes from the action views need no handling on this screen.
     */
    override fun onSuggestChanged(suggested: Boolean) = Unit

    /**
     * 「もっとみる」タップのハンドラ
     */
    override fun onMoreClicked(photoGridView: MsPhotoGridView) = Unit

    /**
     * 初期化
     */
    override fun onNavigationIconClick() {
        // The header navigation icon closes the screen, just like the toolbar's navigation
        // listener set in onCreate.
        finish()
    }

    /**
     * Sections are filled from top to bottom, in the order they sit in the layout; each run block
     * only decides its own section's visibility and content, and the beacon view is tracked last,
     * after all views are bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init:
        val param = intent.getParcelableExtra<MsEnvironmentParamDto>(MsEnvironmentParamDto::class.java.canonicalName)
        // The caller must put an MsEnvironmentParamDto under its canonical class name; its three
        // fields are copied into the screen's state before any view is bound.
        detailResponse = param.msDetailResponseDto
        quickVisitInfoResponse = param.msQuickVisitInfoResponseDto
        propertyListDetailResponseDtoString = param.propertyListDetailResponseDtoString

        // Views:
        binding = DataBindingUtil.setContentView<MsEnvironmentActivityBinding>(
            this@MsEnvironmentActivity,
            R.layout.buy_detail_msenvironment,
            SuumoBindingComponent()
        ).apply {
            // The toolbar back arrow finishes the activity, matching the header icon callback.
            toolbar.setTitle(R.string.label_buy_detail_msenvironment_title)
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }

        // しゅうへん環境情報
        run {
            // データ生成
            val columns = MsColumnsView.buildColumns(
                detailResponse,
                "03"
            )
            // When buildColumns returns no entries, the column view is hidden and no photo
            // listener is set, so column photo taps cannot occur.
            if (columns.isEmpty()) {
                // 表示項目なし
                binding.columnsView.visibility = View.GONE
            } else {
                // データ引き渡し、タップイベントセット
                binding.columnsView.apply {
                    setItems(columns)
                    setOnPhotoClickListener(this@MsEnvironmentActivity)
                }
            }
        }

        // 写真
        run {
            // データ生成（しゅうへん環境写真）
            val items = arrayListOf<MsPhotoGridView.Photo>().also {
                // Photos are flattened in category order and each one is tagged with its category
                // name; categories with a null or empty list are skipped. For example, category A
                // with 2 photos, B with none and C with 1 give 3 items: A, A, C.
                detailResponse?.sozaiData?.shuhenKankyoSozaiCategoryList
                    ?.filter { !it.sozaiList.isNullOrEmpty() } // 写真が1枚でもあるもの
                    ?.forEach { categoryDto ->
                        categoryDto.sozaiList.forEach { sozaiDto ->
                            it.add(
                                MsPhotoGridView.Photo(
                                    sozaiDto.gazoUrl,
                                    sozaiDto.gazoCaption,
                                    categoryDto.categoryNm
                                )
                            )
                        }
                    }
            }

            if (items.isEmpty()) {
                // なければ非表示
                binding.photoGridView.visibility = View.GONE
            } else {
                // 表示項目あれば表示
                binding.photoGridView.apply {
                    setItems(items)
                    setOnPhotoGridListener(this@MsEnvironmentActivity)
                }
            }
        }

        // しゅうへん施設情報、周辺地図
        run {
            val aroundData = detailResponse?.sozaiData
            // The whole map-and-facilities block is hidden only when sozaiData is null, or when
            // there is neither a facility entry nor a local marker; return@run then skips all
            // setup below.
            if (aroundData == null ||
                (aroundData.sonotaShuhenKankyoList.isNullOrEmpty() && MsDetailUtil.createLocalMarker(detailResponse) == null)
            ) {
                // データも周辺地図もない場合は表示しない
                binding.mapButtonsLayout.visibility = View.GONE
                return@run
            } else {
                // データ生成
                val items = arrayListOf<MsSurroundingsView.Surrounding>().also {
                    // Each facility becomes one Surrounding entry, with its name and with the
                    // value from shuhenShisetsuKyori used as the walk time.
                    detailResponse?.sozaiData?.sonotaShuhenKankyoList?.forEach { dto ->
                        it.add(
                            MsSurroundingsView.Surrounding().apply {
                                name = dto.shuhenShisetsuNm
                                walkTime = dto.shuhenShisetsuKyori
                            }
                        )
                    }
                }

                // 各データ引き渡し
                binding.surroundingsView.apply {
                    setItems(items)

                    // An empty list here means a local marker exists, since the block was entered,
                    // so only the facility list, its divider and the charm text are hidden, and
                    // the map section stays.
                    if (items.isEmpty()) {
                        binding.divider.visibility = View.GONE
                        binding.charmTextView.visibility = View.GONE
                        visibility = View.GONE
                    }
                }

                // 周辺地図セクション 表示項目があるなら表示
                val lm = MsDetailUtil.createLocalMarker(detailResponse)
                // Without a marker the map section is hidden, and the facility list, if still
                // visible, loses its bottom margin because it now ends the block.
                if (lm == null) {
                    binding.surroundingSectionLayout.visibility = View.GONE
                    if (binding.surroundingsView.visibility == View.VISIBLE) {
                        binding.surroundingsView.setViewMargins(bottom = 0)
                    }
                } else {
                    // Tapping the map section is handled by EnvironmentClickListener, built with
                    // this activity and the value 1.
                    binding.surroundingSectionLayout.setOnClickListener(EnvironmentClickListener(this, 1))
                }
            }
        }

        // アクションバー
        actionView.bind(environmentTag, detailResponse, quickVisitInfoResponse, this@MsEnvironmentActivity)

        // おすすめポイントセクション
        run {
            // Visibility is decided by MsCharmsSlideView.buildCharms, while the content below
            // uses DgMsCharmsSlideView.filterCharms. The two filters are separate calls.
            if (MsCharmsSlideView.buildCharms(detailResponse).isEmpty()) {
                // 表示項目がないなら非表示
                binding.contentLayout.visibility = View.GONE
            } else {
                val rootView = binding.contentLayout
                // A blank response stands in for a null one, so filterCharms always receives a
                // non-null object.
                val detail = detailResponse ?: MsDetailResponseDto()
                val inflateParent = binding.contentLayout

                val filtered = DgMsCharmsSlideView.filterCharms(detail)
                // おすすめポイントセクション View生成、つめこむ
                val view = if (filtered.isEmpty()) {
                    null
                } else {
                    // The section is inflated with attachToRoot set to false and then appended to
                    // contentLayout by the addView call below.
                    DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(
                        LayoutInflater.from(inflateParent.context),
                        R.layout.ui_buy_mspropertydetail_sub_charm_section,
                        inflateParent,
                        false,
                        SuumoBindingComponent()
                    ).apply {
                        charmsSlideView.setItems(filtered)
                        charmsSlideView.setOnCharmClickListener(this@MsEnvironmentActivity)
                    }.root
                }
                rootView.addView(view)
            }
        }

        // フッダ
        footerView.bind(floatTag, detailResponse, quickVisitInfoResponse, this@MsEnvironmentActivity)

        // ビーコントラッキング
        BeaconTracker.trackView(this@MsEnvironmentActivity, BeaconData(MsEnvironmentActivity::class.java), 0)
    }
}

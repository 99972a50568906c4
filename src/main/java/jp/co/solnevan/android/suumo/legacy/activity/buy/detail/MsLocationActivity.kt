/*
 * Builds the location screen of a property detail. onCreate copies the three values of the
 * intent's MsLocationParamDto into fields, inflates the layout through data binding, and then
 * shows or hides each section. Each section depends on what the detail response holds: photo
 * columns, traffic text, guide-map images with category "02" and "01", an id from
 * MsDetailUtil.getDgId, and charms. The action and footer layouts are bound with their own tags,
 * and the tag callbacks route back to whichever layout owns the tag. Photo, charm and button
 * clicks open further screens through MsDetailUtil, each passing the same three held values on.
 * All of this depends on onCreate having set the binding and the fields first.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsLocationActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsLocationParamDto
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
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsSimpleColumnsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

/**
 * マンション物件詳細_地図表示.
 */
class MsLocationActivity : BaseActivity(),
        MsColumnsView.OnPhotoClickListener,
        DgMsCharmsSlideView.OnCharmClickListener,
        MsSimpleColumnsView.OnPhotoClickListener,
        HeaderView.OnNavigationIconClickListener,
        MsPropertyDetailSubActionView.ActionListener,
        MsPropertyDetailSubFooterView.ActionListener,
        TelDialogFragment.DialogListener {

    /** DataBinding */
    private lateinit var binding: MsLocationActivityBinding
    /**
     * Lazy, so the binding is read only on first use; touching it before onCreate assigns the
     * lateinit binding throws UninitializedPropertyAccessException.
     */
    private val actionLayout by lazy { binding.actionLayout }
    /**
     * Passed to actionLayout.bind and compared in the tag callbacks; it must differ from
     * footerTag, because the action branch is tested first and would swallow the footer's
     * callbacks.
     */
    private val actionTag = "_location"
    private val footerLayout by lazy { binding.footerLayout }
    private val footerTag = "_location_float"

    /** マンション関連Dto */
    private var msDetailResponseDto: MsDetailResponseDto? = null
    /**
     * Held only to be forwarded unchanged, together with msDetailResponseDto, to every screen
     * opened from here.
     */
    private var msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null
    private var propertyListDetailResponseDtoString: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Intentから、詳細情報を取得
        val dto = intent.getParcelableExtra<MsLocationParamDto>(MsLocationParamDto::class.java.canonicalName)
        // The intent must carry the parameter under the class's canonical name, since dto is
        // dereferenced here without a check.
        msDetailResponseDto = dto.msDetailResponseDto
        msQuickVisitInfoResponseDto = dto.msQuickVisitInfoResponseDto
        propertyListDetailResponseDtoString = dto.propertyListDetailResponseDtoString

        // DataBindingの取得
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_mslocation,
                SuumoBindingComponent())

        // ヘッダ
        binding.header.setTitle(R.string.label_buy_detail_mslocation_title)
        // Back navigation only closes this screen.
        binding.header.setNavigationOnClickListener({ finish() })

        // 写真カラム
        run {
            // ItemのList取得
            val columns = MsColumnsView.createColumns(msDetailResponseDto, "04")
            // ビューの制御
            if (columns.isEmpty()) {
                // Hidden when empty; this visibility is read again just below to decide the label
                // and the whole location section.
                binding.msColumns.visibility = View.GONE
            } else {
                binding.msColumns.setItems(columns)
                binding.msColumns.setOnPhotoClickListener(this@MsLocationActivity)
            }
        }

        // 写真カラムが表示されているかどうか
        val shouldDisplayMap = binding.msColumns.visibility != View.GONE

        // 写真カラムが無ければ、そのラベルも非表示
        if (!shouldDisplayMap) {
            // The label goes with its columns, so no heading shows over nothing.
            binding.msColumnsLabel.visibility = View.GONE
        }

        // 交通情報
        run {
            // Becomes true when the traffic text is blank and is reset to false below if any "02"
            // image exists, so the section hides only when both are empty; for example, blank text
            // with one "02" image leaves it false and visible.
            var shouldHideNext = false

            // 交通情報テキストの有無
            val text = msDetailResponseDto?.kotsuTotalDisp ?: ""
            shouldHideNext = text.isBlank()

            // 交通情報テキストの設定
            SuumoViewUtil.setText(binding.kotsuText, text)

            // 案内図 (カテゴリ"02")
            run {
                // ItemのList取得
                val columns = ArrayList<MsSimpleColumnsView.SimpleColumn>()
                // A null sozaiData or list leaves columns empty, which hides this view.
                val items = msDetailResponseDto?.sozaiData?.annaizuSozaiList
                if (items != null) {
                    for (item in items) {
                        if ("02" == item.categoryCd) {
                            columns.add(MsSimpleColumnsView.SimpleColumn(
                                    item.gazoUrl,
                                    item.gazoCaption,
                                    item.categoryNm))
                        }
                    }
                }

                // ビューの設定
                val msSimpleColumnsView = binding.kotsuColumns
                if (columns.isEmpty()) {
                    // ビューの制御
                    msSimpleColumnsView.visibility = View.GONE
                } else {
                    // Any "02" image keeps the traffic section visible even without text.
                    shouldHideNext = false
                    msSimpleColumnsView.setItems(columns)
                    msSimpleColumnsView.setOnPhotoClickListener(this@MsLocationActivity)
                }
            }

            // 交通情報セクションの表示制御
            binding.kotsuSection.visibility = if (shouldHideNext) View.GONE else View.VISIBLE
            // さらにビューの制御
            if (!shouldDisplayMap) {
                // 写真カラムも交通情報も無ければ、セクションごと非表示
                if (binding.kotsuSection.visibility == View.GONE) {
                    // The whole location section disappears only when both the photo columns and
                    // the traffic section are gone.
                    binding.locationSection.visibility = View.GONE
                }
            }
        }

        // 案内図 (カテゴリ"01")
        run {
            // ItemのList取得
            val columns = ArrayList<MsSimpleColumnsView.SimpleColumn>()
            // Same filter as the traffic block but for category "01", which feeds a separate
            // section hidden on its own.
            val items = msDetailResponseDto?.sozaiData?.annaizuSozaiList
            if (items != null) {
                for (item in items) {
                    if ("01" == item.categoryCd) {
                        columns.add(MsSimpleColumnsView.SimpleColumn(
                                item.gazoUrl,
                                item.gazoCaption,
                                item.categoryNm))
                    }
                }
            }
            // ビューの制御
            if (columns.isEmpty()) {
                binding.annaizuSection.visibility = View.GONE
            } else {
                binding.annaizuColumns.setItems(columns)
                binding.annaizuColumns.setOnPhotoClickListener(this@MsLocationActivity)
            }
        }

        // Dgボタン
        run {
            // A null id hides the button; otherwise a click opens the charm screen with empty
            // strings where onCharmClick passes the charm's contentKbn and planCd.
            val dgId = MsDetailUtil.getDgId(msDetailResponseDto)
            // ビューの制御
            if (dgId == null) {
                binding.dgButton.visibility = View.GONE
            } else {
                binding.dgButton.setOnClickListener {
                    startActivity(MsDetailUtil.createCharmIntent(
                            this@MsLocationActivity,
                            "",
                            "",
                            msDetailResponseDto,
                            msQuickVisitInfoResponseDto,
                            propertyListDetailResponseDtoString,
                            "402",
                            ""))
                }
            }
        }

        // Action表示
        actionLayout.bind(actionTag, msDetailResponseDto, msQuickVisitInfoResponseDto,
                this@MsLocationActivity)

        // チャーム表示
        if(MsCharmsSlideView.createCharmList(msDetailResponseDto).isEmpty())
        {
            // Two charm lists gate this: the MsCharmsSlideView list decides first, then the
            // DgMsCharmsSlideView list built below must also be non-empty, or the container is
            // hidden.
            binding.charm.visibility = View.GONE
        } else{
            // An empty response stands in for null so createCharmList always gets a non-null
            // argument.
            val param = msDetailResponseDto ?: MsDetailResponseDto()
            var charmView: View? = null
            val charms = DgMsCharmsSlideView.createCharmList(param)
            if (charms.isNotEmpty()) {
                // Inflated with attachToRoot false, so it joins the container only through the
                // explicit addView below.
                val charmBinding = DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(
                        LayoutInflater.from(binding.charm.context),
                        R.layout.ui_buy_mspropertydetail_sub_charm_section,
                        binding.charm,
                        false,
                        SuumoBindingComponent())
                charmBinding.charmsSlideView.setItems(charms)
                charmBinding.charmsSlideView.setOnCharmClickListener(this@MsLocationActivity)
                charmView = charmBinding.root
            }
            if (charmView != null) {
                binding.charm.addView(charmView)
            } else {
                binding.charm.visibility = View.GONE
            }
        }

        // Footer表示
        footerLayout.bind(footerTag, msDetailResponseDto, msQuickVisitInfoResponseDto,
                this@MsLocationActivity)

        // Beacon送信
        BeaconTracker.trackView(this@MsLocationActivity, BeaconData(MsLocationActivity::class.java), 0)

    }

    /**
     * Opens the photo screen with exactly one photo, carrying the column's URL, caption and
     * category name.
     */
    override fun onColumnPhotoClick(item: MsSimpleColumnsView.SimpleColumn) {
        val paramDto = MsPhotoParamDto()
        paramDto.msPhotoDtos.add(MsPhotoDto(item.imageUrl, item.caption, item.categoryName))
        startActivity(MsDetailUtil.createPhotoIntent(
                this@MsLocationActivity,
                paramDto,
                msDetailResponseDto,
                msQuickVisitInfoResponseDto,
                propertyListDetailResponseDtoString))
    }

    /**
     * photo may be null, in which case a null URL and caption are passed; unlike column clicks, no
     * category name is given.
     */
    override fun onPhotoClick(photo: MsColumnsView.Photo?) {
        val paramDto = MsPhotoParamDto()
        paramDto.msPhotoDtos.add(MsPhotoDto(photo?.imageUrl, photo?.caption))
        startActivity(MsDetailUtil.createPhotoIntent(
                this@MsLocationActivity,
                paramDto,
                msDetailResponseDto,
                msQuickVisitInfoResponseDto,
                propertyListDetailResponseDtoString))
    }

    /**
     * Suggestion changes need no handling on this screen.
     */
    override fun onSuggestChanged(isShow: Boolean) {
        // nop
    }

    /**
     * Only the first "tel" in hankyoType is replaced, so "tel_location" becomes "telok_location";
     * the toll-free flag is true only when netToiawaseMuryo equals "1".
     */
    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        // 電話モーダル表示
        DialogUtil.showTelDialog(
                supportFragmentManager,
                null,
                hankyoType.replaceFirst(Regex("tel"), "telok"),
                responseDto.netToiawaseTel,
                "1" == responseDto.netToiawaseMuryo,
                responseDto.netToiawaseMadoguchiNm,
                responseDto.netEigyoJikan,
                responseDto.netTeikyuDate,
                0)
    }

    /**
     * The charm's content and plan codes select what the next screen shows; the rest matches the
     * button's intent.
     */
    override fun onCharmClick(item: DgMsCharmsSlideView.Charm) {
        // 画面切り替え
        val intent = MsDetailUtil.createCharmIntent(
                this@MsLocationActivity,
                item.contentKbn,
                item.planCd,
                msDetailResponseDto,
                msQuickVisitInfoResponseDto,
                propertyListDetailResponseDtoString,
                "402",
                "")
        startActivity(intent)
    }

    /**
     * A tag matching neither layout is ignored.
     */
    override fun onTagOpened(tag: String) {
        if ((tag == actionTag)) {
            actionLayout.onTagOpened()
        } else if ((tag == footerTag)) {
            footerLayout.onTagOpened()
        }
    }

    override fun onTagClosed(tag: String) {
        if ((tag == actionTag)) {
            actionLayout.onTagClosed()
        } else if ((tag == footerTag)) {
            footerLayout.onTagClosed()
        }
    }

    /**
     * Hiding is handled exactly like closing, by calling onTagClosed on the owning layout.
     */
    override fun onTagHidden(tag: String) {
        if ((tag == actionTag)) {
            actionLayout.onTagClosed()
        } else if ((tag == footerTag)) {
            footerLayout.onTagClosed()
        }
    }

}

/*
 * Shows the building and facility features of one property: a column list, a photo grid, a charm
 * section, an action bar and a floating footer. onCreate requires a MsBuildingFeatureParamDto
 * extra. It stores the detail response, quick-visit info and list-detail string from it, and these
 * are later forwarded unchanged into every gallery and premium intent. The column, photo grid and
 * charm sections are hidden when they have nothing to show. The action bar and footer are each
 * initialised with their own tag. TelDialogFragment callbacks match that tag to send the cancel or
 * OK beacon through the bar that opened the dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsBuildingFeatureActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsBuildingFeatureParamDto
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
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsPhotoGridView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

class MsBuildingFeatureActivity : BaseActivity(),
    MsColumnsView.OnPhotoClickListener,
    MsPhotoGridView.OnPhotoGridListener,
    DgMsCharmsSlideView.OnCharmClickListener,
    HeaderView.OnNavigationIconClickListener,
    MsPropertyDetailSubActionView.ActionListener,
    MsPropertyDetailSubFooterView.ActionListener,
    TelDialogFragment.DialogListener {

    companion object {

        const val DEFAULT_REQUEST_CODE = 0

    }

    /**
     * Assigned in onCreate; the lazy actionLayout and footerLayout below read it, so they must not
     * be touched before setContentView runs.
     */
    lateinit var binding: MsBuildingFeatureActivityBinding

    private val actionLayout by lazy { binding.actionLayout }
    /**
     * Passed to actionLayout.init and compared in the dialog callbacks to route beacons back to
     * the action bar.
     */
    private val actionTag = "_building-feature"

    private val footerLayout by lazy { binding.footerLayout }
    /**
     * Same role as actionTag, but for the floating footer bar.
     */
    private val footerTag = "_building-feature_float"

    /**
     * These three stay null until onCreate copies them from the param dto.
     */
    private var detailDto: MsDetailResponseDto? = null
    private var quickVisitInfoDto: MsQuickVisitInfoResponseDto? = null
    private var propertyListDetailString: String? = null

    /**
     * The first "tel" in hankyoType becomes "telok", so "tel_a" is passed as "telok_a".
     * netToiawaseMuryo counts as true only when it equals "1".
     */
    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        DialogUtil.showTelDialog(
            supportFragmentManager,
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

    override fun onSuggestChanged(isChecked: Boolean) {
        // no-op
    }

    /**
     * The charm's contentKbn and planCd go into the premium intent together with the three stored
     * values.
     */
    override fun onCharmClick(item: DgMsCharmsSlideView.Charm) {
        startActivity(
            MsDetailUtil.createPremiumIntent(
                this, item.contentKbn, item.planCd, detailDto, quickVisitInfoDto, propertyListDetailString, "402", ""
            )
        )
    }

    /**
     * Dialog tags other than the two known ones are ignored here and in the two callbacks below.
     */
    override fun onDialogShown(tag: String) {
        if ((tag == actionTag)) {
            actionLayout.sendTelCancelBeacon()
        } else if ((tag == footerTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    /**
     * Dismissal sends the same cancel beacon as onDialogShown.
     */
    override fun onDialogDismissed(tag: String) {
        if ((tag == actionTag)) {
            actionLayout.sendTelCancelBeacon()
        } else if ((tag == footerTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    /**
     * Only this callback sends the OK beacon.
     */
    override fun onDialogHidden(tag: String) {
        if ((tag == actionTag)) {
            actionLayout.sendTelOkBeacon()
        } else if ((tag == footerTag)) {
            footerLayout.sendTelOkBeacon()
        }
    }

    /**
     * The gallery opens with a single photo. A null photo still adds one MsPhotoDto, with a null
     * URL and caption.
     */
    override fun onPhotoClick(photo: MsColumnsView.Photo?) {
        val intent = MsDetailUtil.createGalleryIntent(
            this,
            MsPhotoParamDto().apply { msPhotoDtos.add(MsPhotoDto(photo?.imageUrl, photo?.caption)) },
            detailDto,
            quickVisitInfoDto,
            propertyListDetailString
        )
        startActivity(intent)
    }

    /**
     * Here the gallery intent is built from the grid view itself and the tapped position, not from
     * one photo.
     */
    override fun onPhotoGridItemClick(photoGridView: MsPhotoGridView, position: Int) {
        val intent = MsDetailUtil.createGalleryIntentFromView(
            photoGridView,
            position,
            detailDto,
            quickVisitInfoDto,
            propertyListDetailString
        )
        startActivity(intent)
    }

    override fun onPhotoGridMoreClick(photoGridView: MsPhotoGridView) {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // param dto の取得
        val paramDto: MsBuildingFeatureParamDto =
            intent.getParcelableExtra(MsBuildingFeatureParamDto::class.java.canonicalName)!!
        // The !! means onCreate throws if the caller did not put the param dto under its canonical
        // class name.
        detailDto = paramDto.msDetailResponseDto
        quickVisitInfoDto = paramDto.msQuickVisitInfoResponseDto
        propertyListDetailString = paramDto.propertyListDetailResponseDtoString

        // binding の作成
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.buy_detail_msbuildingfeature,
            SuumoBindingComponent()
        )
        // タイトル設定
        binding.toolbar.setTitle(R.string.label_buy_detail_msbuildingfeature_title)
        binding.toolbar.setNavigationOnClickListener { onCommonNavigation() }
        // マンションカラム
        MsColumnsView.createColumns(detailDto, "01").let {
            // The photo listener is attached only when there are columns, so a hidden view gets no
            // listener.
            binding.columnsView.run {
                if (it.isEmpty()) {
                    visibility = View.GONE
                } else {
                    setItems(it)
                    setOnPhotoClickListener(this@MsBuildingFeatureActivity)
                }
            }
        }
        // 建物・設備のインデックス
        detailDto?.run {
            // If detailDto, sozaiData or the category list is null, the whole chain yields null
            // instead of a list.
            sozaiData?.run {
                tatemonoShisetsuSozaiCategoryList?.run {
                    // Categories with a null or empty sozaiList are dropped. For example,
                    // categories with 2, 0 and 1 items give 3 photos, and each photo keeps its own
                    // category's name.
                    filter { !it.sozaiList.isNullOrEmpty() }
                        .flatMap { category ->
                            category.sozaiList.map {
                                MsPhotoGridView.Photo(it.gazoUrl, it.gazoCaption, category.categoryNm)
                            }.toList()
                        }
                }
            }
        }.let { photos ->
            binding.photoGridView.run {
                // A null result becomes an empty list, so the grid is hidden in that case too.
                val list = photos ?: listOf()
                if (list.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    setItems(list)
                    setOnPhotoGridListener(this@MsBuildingFeatureActivity)
                }
            }
        }
        // アクションバー
        actionLayout.init(actionTag, detailDto, quickVisitInfoDto, this)
        // マンションチャーム
        MsCharmsSlideView.createCharmList(detailDto).let {
            // Whether the section shows depends on MsCharmsSlideView.createCharmList. Its content
            // comes from DgMsCharmsSlideView.buildCharms, called on detailDto or on an empty dto.
            binding.charm.run {
                if (it.isEmpty()) {
                    visibility = View.GONE
                } else {
                    addView((detailDto ?: MsDetailResponseDto()).let { dto ->
                        DgMsCharmsSlideView.buildCharms(dto)
                    }.let { charms ->
                        if (charms.isEmpty()) {
                            null
                        } else {
                            // The parent is passed only for layout params; attachToRoot is false
                            // because addView attaches the inflated view.
                            DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(
                                LayoutInflater.from(context),
                                R.layout.ui_buy_mspropertydetail_sub_charm_section,
                                this,
                                false,
                                SuumoBindingComponent()
                            ).run {
                                charmsSlideView.setItems(charms)
                                // The charm listener is set before the section is added, so taps
                                // go to onCharmClick.
                                charmsSlideView.setOnCharmClickListener(this@MsBuildingFeatureActivity)
                                // The inflated root is the view handed to addView.
                                root
                            }
                        }
                    })
                }
            }
        }
        // アクションフローティングバー
        footerLayout.init(footerTag, detailDto, quickVisitInfoDto, this)
        // ビーコン送信
        BeaconTracker.trackView(
            this,
            BeaconData(MsBuildingFeatureActivity::class.java),
            DEFAULT_REQUEST_CODE
        )
    }

}

/*
 * Shows a property's surrounding-environment screen, built from the detail data in the launching
 * intent, and passes that data on to the gallery, map and feature screens it opens. onCreate reads
 * the intent parameter and inflates the layout. It then fills each section in turn: column
 * highlights, the environment photo grid, nearby facilities with a map link, and the charm slider,
 * hiding a section when its data is empty. The action bar and the floating footer each get their
 * own tag, and the telephone dialog callbacks compare against those tags to pick which view sends
 * a beacon. The three stored responses are set once in onCreate and read by the click handlers.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsEnvironmentActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsEnvironmentParamDto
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
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsSurroundingsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsPhotoGridView
import jp.co.solnevan.android.suumo.legacy.updateMargins
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

/**
 * 物件詳細 周辺環境画面
 */
class MsEnvironmentActivity : BaseActivity(), MsColumnsView.OnPhotoClickListener, MsPhotoGridView.OnPhotoGridListener,
        DgMsCharmsSlideView.OnCharmClickListener,
        HeaderView.OnNavigationIconClickListener,
        MsPropertyDetailSubActionView.ActionListener,
        MsPropertyDetailSubFooterView.ActionListener,
        TelDialogFragment.DialogListener {

    /**
     * Set once in onCreate from the intent parameter; when null, the photo grid and the
     * surroundings layout are both hidden.
     */
    private var msDetailResponse: MsDetailResponseDto? = null
    private var quickVisitInfoResponse: MsQuickVisitInfoResponseDto? = null
    /**
     * Passed unchanged to the gallery and feature screens; this screen never reads it itself.
     */
    private var propertyListDetailResponseString: String? = null

    /**
     * Assigned in onCreate; reading it, or the two lazy views below, before that throws because
     * the property is lateinit.
     */
    private lateinit var binding: MsEnvironmentActivityBinding

    private val actionLayout: MsPropertyDetailSubActionView by lazy { binding.actionLayout }

    /**
     * Compared in the dialog callbacks to tell the action bar from the footer; the two tags must
     * differ, or the first branch of each when would catch both.
     */
    private val actionLayoutTag = "_environment-feature"

    private val footerLayout: MsPropertyDetailSubFooterView by lazy { binding.footerLayout }

    private val footerLayoutTag = "_environment-feature_float"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must put the parameter under this class's canonical name; if the extra is
        // missing or of another type, the cast throws and the screen fails to open.
        val intentParam = intent.getParcelableExtra<Parcelable>(MsEnvironmentParamDto::class.java.canonicalName) as MsEnvironmentParamDto

        msDetailResponse = intentParam.msDetailResponseDto
        quickVisitInfoResponse = intentParam.msQuickVisitInfoResponseDto
        propertyListDetailResponseString = intentParam.propertyListDetailResponseDtoString

        // Must run before any binding access, including the lazy actionLayout and footerLayout
        // used further down.
        binding = DataBindingUtil.setContentView<MsEnvironmentActivityBinding>(this, R.layout.buy_detail_msenvironment, SuumoBindingComponent())

        /* ヘッダ */
        val headerView = binding.headerView
        headerView.setTitle(R.string.label_buy_detail_msenvironment_title)
        headerView.setNavigationOnClickListener { finish() }

        /* 物件見どころ */
        val columns = MsColumnsView.createColumns(msDetailResponse, "03")
        val columnsView = binding.columnsView
        // With no columns the view is hidden and gets no click listener, so onPhotoClick can only
        // fire when columns exist.
        if (columns.isEmpty()) {
            columnsView.visibility = View.GONE
        } else {
            columnsView.setItems(columns)
            columnsView.setOnPhotoClickListener(this@MsEnvironmentActivity)
        }

        /* 周辺環境画像 */
        val photos = ArrayList<MsPhotoGridView.Photo>()
        // Flattens every category's photos into one list, each tagged with its category name, and
        // skips categories whose list is null or empty; for example, categories with 2, 0 and 3
        // photos give a grid of 5.
        msDetailResponse?.sozaiData?.shuhenKankyoSozaiCategoryList
                ?.filterNot { it.sozaiList.isNullOrEmpty() }
                ?.forEach { it.sozaiList.forEach { sozai -> photos.add(MsPhotoGridView.Photo(sozai.gazoUrl, sozai.gazoCaption, it.categoryNm)) } }

        if (photos.isEmpty()) {
            binding.photoGridView.visibility = View.GONE
        } else {
            binding.photoGridView.setItems(photos)
            binding.photoGridView.setOnPhotoGridListener(this)
        }

        /* 周辺環境 */
        if (msDetailResponse?.sozaiData != null &&
                (msDetailResponse?.sozaiData?.sonotaShuhenKankyoList?.isNotEmpty() == true ||
                        MsDetailUtil.createLocalMarkerInfo(msDetailResponse) != null)
                ) {
            // Reached only when sozaiData exists and either the other-facilities list has entries
            // or a map marker can be built; otherwise the whole surroundings layout is hidden.
            val surroundings = ArrayList<MsSurroundingsView.Surrounding>()
            msDetailResponse?.sozaiData?.sonotaShuhenKankyoList?.forEach {
                val surrounding = MsSurroundingsView.Surrounding()
                surrounding.name = it.shuhenShisetsuNm
                surrounding.distance = it.shuhenShisetsuKyori
                surroundings.add(surrounding)
            }

            // Items are set even when the list is empty. In that case the outer check guarantees a
            // marker, so the title, divider and list are hidden and only the map caption is left.
            binding.surroundingsView.setItems(surroundings)

            val surroundingsView = binding.surroundingsView
            if (surroundings.isEmpty()) {
                binding.surroundingsTitle.visibility = View.GONE
                binding.surroundingsDivider.visibility = View.GONE
                surroundingsView.visibility = View.GONE
            }

            // Recomputed from the same response instead of reusing the check above; each caption
            // click recomputes it again.
            val msLocalMarkInfo = MsDetailUtil.createLocalMarkerInfo(msDetailResponse)
            val mapCaption = binding.mapCaption
            if (msLocalMarkInfo != null) {
                mapCaption.setOnClickListener(::onMapCaptionClick)
            } else {
                mapCaption.visibility = View.GONE
                // This branch runs only with a non-empty facilities list, because the outer check
                // then required one; the list's margins are adjusted once the caption is removed.
                if (surroundingsView.visibility == View.VISIBLE) {
                    surroundingsView.updateMargins()
                }
            }

        } else {
            binding.surroundingsLayout.visibility = View.GONE
        }

        // This activity is passed as the listener that receives onAction; the tag is the value the
        // dialog callbacks compare against.
        actionLayout.init(actionLayoutTag, msDetailResponse, quickVisitInfoResponse, this)
        val charmLayout = binding.charm
        // Visibility is decided by one charm builder, but the section is filled by a different
        // one. If the second list comes back empty, the container stays visible with no section
        // added.
        if (MsCharmsSlideView.createCharmList(msDetailResponse).isEmpty()) {
            charmLayout.visibility = View.GONE
        } else {
            // Falls back to an empty response so the builder always gets a non-null argument.
            val dto = msDetailResponse ?: MsDetailResponseDto()
            var charmSection: View? = null
            val charms = DgMsCharmsSlideView.createCharmList(dto)
            if (charms.isNotEmpty()) {
                // Inflated without attaching, so that it joins the container only when there are
                // charms to show.
                val sectionBinding = DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(
                        LayoutInflater.from(charmLayout.context),
                        R.layout.ui_buy_mspropertydetail_sub_charm_section,
                        charmLayout,
                        false,
                        SuumoBindingComponent())
                sectionBinding.charmsSlideView.setItems(charms)
                sectionBinding.charmsSlideView.setOnCharmClickListener(this)
                charmSection = sectionBinding.root
            }
            charmSection?.let { charmLayout.addView(it) }
        }
        // Uses the same listener as the action bar; the footer's own tag is what separates the two
        // in the dialog callbacks.
        footerLayout.init(footerLayoutTag, msDetailResponse, quickVisitInfoResponse, this)

        // 行動ログ収集実行
        BeaconTracker.trackView(this, BeaconData(MsEnvironmentActivity::class.java), 0)
    }

    /**
     * Builds the marker info again, copies the response's rosenCd and ekiCd onto it and opens the
     * map screen with it; when no marker can be built, the click does nothing.
     */
    private fun onMapCaptionClick(view: View) {
        val localMap = MsDetailUtil.createLocalMarkerInfo(msDetailResponse)
        localMap?.let {
            it.rosenCd = msDetailResponse?.rosenCd
            it.ekiCd = msDetailResponse?.ekiCd
            startActivity(MsDetailUtil.createDmMapIntent(this, it))
        }
    }

    /**
     * Opens the gallery with only the tapped photo. A null photo still launches it, with a null
     * URL and a null caption, and all three stored responses go along as context.
     */
    override fun onPhotoClick(photo: MsColumnsView.Photo?) {
        val photoParam = MsPhotoParamDto()
        photoParam.msPhotoDtos.add(MsPhotoDto(photo?.imageUrl, photo?.caption))
        startActivity(MsDetailUtil.createGalleryIntent(this, photoParam, msDetailResponse, quickVisitInfoResponse,
                propertyListDetailResponseString))
    }

    /**
     * The grid view and the tapped index go straight to the intent builder, so the gallery can
     * start at that photo.
     */
    override fun onPhotoGridItemClick(photoGridView: MsPhotoGridView, index: Int) {
        startActivity(MsDetailUtil.createGalleryIntentFromView(photoGridView, index, msDetailResponse, quickVisitInfoResponse,
                propertyListDetailResponseString))
    }

    override fun onPhotoGridMoreClick(photoGridView: MsPhotoGridView) {}

    override fun onSuggestChanged(suggest: Boolean) {}

    /**
     * Opens the feature screen for the tapped charm's contentKbn and planCd, along with the stored
     * responses and fixed extra arguments.
     */
    override fun onCharmClick(item: DgMsCharmsSlideView.Charm) {
        startActivity(MsDetailUtil.createPremiumIntent(
                this, item.contentKbn, item.planCd, msDetailResponse, quickVisitInfoResponse,
                propertyListDetailResponseString, "402", ""))
    }

    companion object {

        private const val DEFAULT_TAB = 0
    }

    /**
     * Builds the dialog's type by replacing the first "tel" in hankyoType with "telok", so "tel_a"
     * becomes "telok_a". The free-call flag is true only when netToiawaseMuryo is exactly "1", and
     * null gives false.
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
                0)
    }

    /**
     * Routes by tag to the view that owns the dialog; a tag matching neither view sends nothing.
     */
    override fun onDialogShow(tag: String) {
        when {
            (tag == actionLayoutTag) -> actionLayout.sendTelCancelBeacon()
            (tag == footerLayoutTag) -> footerLayout.sendTelCancelBeacon()
        }
    }

    /**
     * Same tag routing as onDialogShow; unknown tags are ignored.
     */
    override fun onDialogDismiss(tag: String) {
        when {
            (tag == actionLayoutTag) -> actionLayout.sendTelCancelBeacon()
            (tag == footerLayoutTag) -> footerLayout.sendTelCancelBeacon()
        }
    }

    /**
     * Same tag routing, but each view sends its OK beacon here.
     */
    override fun onDialogCancel(tag: String) {
        when {
            (tag == actionLayoutTag) -> actionLayout.sendTelOkBeacon()
            (tag == footerLayoutTag) -> footerLayout.sendTelOkBeacon()
        }
    }
}

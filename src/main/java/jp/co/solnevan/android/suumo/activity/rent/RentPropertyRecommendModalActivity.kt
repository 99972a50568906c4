/*
 * Shows one rent property as a centred, dialog-sized screen and hands a check result back to the
 * activity that opened it. onCreate reads a RentRecommendModalParamDto from the launching intent
 * and initializes the view model with it. It then binds each LiveData section from the view model
 * to its part of the layout. Telephone events open a RentTelDialogFragment, which reports back
 * through onTelCalled for beacon tracking. Every close goes through finish, which stores the
 * property code and inquiry check state as the result. The nested data classes turn a list
 * response and an optional detail response into display values.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import beacon.BeaconFlowHelper
import bindingadapter.SuumoBindingComponent
import compat.ColorCompat
import compat.StringUtils
import databinding.RentPropertyRecommendModalBinding
import display.DimensionUtil
import extensions.nonNullString
import extensions.observeNotNull
import extensions.toSquareMeter
import factory.ViewModelFactory
import helper.DialogHelper
import helper.EventObserver
import helper.RentGalleryHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentPhotoActivity
import jp.co.solnevan.android.suumo.dto.app.rent.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentRecommendModalParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.rent.RentPhotoSlideView
import jp.co.solnevan.android.suumo.viewmodel.rent.RentPropertyRecommendViewModel
import listener.RentBackClickListener
import listener.RentBasicSectionClickListener
import listener.RentCloseClickListener
import listener.RentShopButtonClickListener
import listener.RentShopLinkClickListener
import listener.RentShopSectionClickListener
import transition.PhotoTransitionEvent

/**
 * Implements RentTelDialogFragment.CallListener so that tel dialogs opened from this screen can
 * report a confirmed call back here.
 */
class RentPropertyRecommendModalActivity : BaseActivity(), RentTelDialogFragment.CallListener {

    /**
     * The tel argument is compared with the same strings used as dialog tags in onCreate, "tel"
     * and "otherTel"; any other value, including null, tracks nothing.
     */
    override fun onTelCalled(tel: String?) {
        if (tel == "tel") {
            // A primary-number call is sent as "TelOK" to BEACON_KINESIS and also carries the
            // hankyo_type parameter taken from the launch source.
            viewModel.buildBeaconData()
                    .apply {
                        params.add(Param("hankyo_type", viewModel.param.from.telOkHankyoType))
                        params.add(viewModel.createKissParam())
                        viewModel.bkRepository.trackEvent("TelOK", this, BkRepository.Target.BEACON_KINESIS)
                    }
        } else if (tel == "otherTel") {
            viewModel.run {
                viewModel.buildBeaconData()
                        .apply {
                            params.add(viewModel.createKissParam())
                            bkRepository.trackEvent("HeikiTelOK", this, BkRepository.Target.BEACON)
                        }
            }
        }
    }

    override fun finish() {
        // The result must be set before super.finish(), or the caller gets no data. Because the
        // dialog buttons and the recommend-check event all call finish(), each of those closes
        // returns the result. A null checked value is returned as false.
        setResultData(RentRecommendCheckDto().also { dto ->
            dto.propertyCd = viewModel.param.propertyCd
            dto.inquiryChecked = viewModel.checked.value ?: false
        })
        super.finish()
    }

    private fun setResultData(dto: RentRecommendCheckDto) {
        val resultData = Intent()
        // The extra is keyed by the DTO's canonical class name, so the receiving side has to read
        // it with that same key.
        resultData.putExtra(RentRecommendCheckDto::class.java.canonicalName, dto)
        setResult(RESULT_OK, resultData)
    }

    /**
     * Assigned only in onCreate, and only when the application's dataManager is non-null. If
     * viewModel is read before that assignment, the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access, so the factory has to be assigned before that first access.
     */
    val viewModel: RentPropertyRecommendViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RentPropertyRecommendViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sizes the window to the screen minus 24 dp in width and 64 dp in height, centred, so the
        // content sits inside a visible margin.
        window.setLayout(DimensionUtil.getScreenWidth(this) - DimensionUtil.dpToPx(this, 24), DimensionUtil.getScreenHeight(this) - DimensionUtil.dpToPx(this, 64))
        window.setGravity(Gravity.CENTER)

        (application as SuumoApplication).dataManager?.let { viewModelFactory = it.viewModelFactory() }
        // The `as` cast throws ClassCastException if the intent carries a parameter object of
        // another type. The view model is given its parameter before any observer below is
        // attached.
        viewModel.initialize(this, i_2.k(this, RentRecommendModalParamDto::class.java) as RentRecommendModalParamDto)

        val binding = initDataBinding()

        // Photo taps open the full photo screen with the event's parameter and beacon parameter
        // attached.
        viewModel.showPhotoEvent.observe(this@RentPropertyRecommendModalActivity, EventObserver {
            showRentPropertyDetailActivity(it)
        })

        // The two tel events open the same dialog type under different tags, and onTelCalled later
        // tells them apart by those tags.
        viewModel.telEvent.observe(this@RentPropertyRecommendModalActivity, EventObserver { DialogHelper.show(supportFragmentManager, RentTelDialogFragment.newInstance(it), "tel") })

        viewModel.otherTelEvent.observe(this@RentPropertyRecommendModalActivity, EventObserver { DialogHelper.show(supportFragmentManager, RentTelDialogFragment.newInstance(it), "otherTel") })

        viewModel.linkSection.observeNotNull(this) { binding.setLinkSection(it) }

        viewModel.checked.observeNotNull(this) { binding.setInquiryChecked(it) }

        // The rent app communication block is shown when the event carries true and removed from
        // the layout (GONE) when it carries false.
        viewModel.rentAppCommunicationEvent.observe(this, EventObserver {
            binding.rentAppCommunication.run {
                visibility = if (it) View.VISIBLE else View.GONE
            }
        })

        viewModel.progressVisible.observeNotNull(this) { binding.setProgressVisible(it) }

        binding.closeButton.setOnClickListener(RentCloseClickListener(this, 3))

        // A property whose listing has ended and a network error both give a dialog tagged
        // "alertBack". Cancelling it or pressing OK closes the screen through finish().
        viewModel.showPrintingEndPropertyDialog.observe(this, EventObserver {
            val message = this@RentPropertyRecommendModalActivity.getString(R.string.msg_common_printing_end_property_dialog_body)
            AlertDialogFragmentX.Manager("alertBack", "", message).apply {
                onCancel { finish() }
                setPositiveButton("OK") { finish() }
                show(this@RentPropertyRecommendModalActivity)
            }
        })

        viewModel.showNetworkError.observe(this, EventObserver {
            val message = this@RentPropertyRecommendModalActivity.getString(R.string.msg_common_network_error_dialog_body)
            AlertDialogFragmentX.Manager("alertBack", "", message).apply {
                onCancel { finish() }
                setPositiveButton("OK") { finish() }
                show(this@RentPropertyRecommendModalActivity)
            }
        })

        // The recommend-check event needs no dialog and closes the screen at once, returning the
        // current check state through finish().
        viewModel.showRecommendCheckAlert.observe(this, EventObserver {
            finish()
        })

    }

    /**
     * Opens the photo screen using the event's parameter and copies the beacon parameter into the
     * intent before starting it.
     */
    private fun showRentPropertyDetailActivity(event: PhotoTransitionEvent) {
        val intent = i_2.C(this, RentPhotoActivity::class.java, event.param)
        BeaconFlowHelper.putBeaconParam(intent, event.beaconParam)
        startActivity(intent)
    }

    /**
     * Uses SuumoBindingComponent as the binding component for the layout's binding adapters, and
     * attaches every section observer to this activity's lifecycle.
     */
    private fun initDataBinding(): RentPropertyRecommendModalBinding {
        val binding = DataBindingUtil.setContentView<RentPropertyRecommendModalBinding>(this, R.layout.activityx_rentpropertyrecommendmodal, SuumoBindingComponent())

        binding.setBackClickListener(RentBackClickListener(this, 1))

        // Each top-section update sets the property name and replaces the photo slider items. It
        // also attaches a new action listener each time.
        viewModel.topSection.observeNotNull(this) { binding.setPropertyName(it.propertyName)
            it.photoData.let {
                binding.photoSlideView.run {
                    actionListener = RentPhotoActionListener(this@RentPropertyRecommendModalActivity)
                    setItems(it.photos, it.couldDownloadEveryPhoto, it.favoriteStatus)
                }
            }
        }

        viewModel.summarySection.observeNotNull(this) {
            binding.setSummarySection(it)
        }

        viewModel.shopSummarySection.observeNotNull(this) {
            binding.setShopSummarySection(it)
        }

        // The basic info table is given its items with a null second argument, and its "more" view
        // is always hidden.
        viewModel.basicSection.observeNotNull(this) {
            binding.recommendBasicInfoView.basicSectionInfoTable.setItems(it.items, null)
            binding.recommendBasicInfoView.basicSectionMoreView.visibility = View.GONE
            binding.recommendBasicInfoView.setMoreClickListener(RentBasicSectionClickListener(this, 0))
        }

        viewModel.featureSection.observeNotNull(this) {
            binding.setFeatureSection(it)
            binding.recommendFeatureView.featureTagLayout.setFeatures(it.features)
            binding.recommendFeatureView.featureSectionInfoTable.setItems(it.infoItems, null)
        }

        viewModel.surroundingSection.observeNotNull(this) {
            binding.setSurroundingSection(it)
            binding.recommendSurroundingView.surroundingList.setItems(it.items)
        }

        viewModel.descriptionSection.observeNotNull(this) {
            binding.recommendDescriptionView.descriptionSectionInfoTable.setItems(it.items, null)
        }

        // Each shop-info update rebinds the table and sets the click listeners for the tel button,
        // the shop link and the shop section again.
        viewModel.shopInfoSection.observeNotNull(this) {
            binding.recommendShopInfoView.setShopInfoSection(it)
            binding.recommendShopInfoView.shopInfoSectionInfoTable.setItems(it.items, null)
            binding.recommendShopInfoView.shopTelButton.root.setOnClickListener(RentShopButtonClickListener(this, 1))
            binding.recommendShopInfoView.shopLinkView.setOnClickListener(RentShopLinkClickListener(this, 0))
            binding.recommendShopInfoView.setShopClickListener(RentShopSectionClickListener(this, 0))
        }

        return binding
    }

    /**
     * The name comes from the list response. Photos come from the gallery list built from the
     * detail response, and each is mapped to a PhotoItem holding only its URL. Photo download and
     * favourite status are always false here.
     */
    data class TopSectionVariable(val propertyName: String, val photoData: RentPhotoSlideView.PhotoData) {
        constructor(basic: PropertyListDetailResponseDto, detail: PropertyDetailResponseDto?) : this(
                basic.chintaiBukkenNm.nonNullString(),
                RentPhotoSlideView.PhotoData(
                        photos = RentGalleryHelper.getRentPropertyGalleryPhotoList(detail).map { RentPhotoSlideView.PhotoItem(it.url) },
                        couldDownloadEveryPhoto = false,
                        favoriteStatus = false)
        )
    }

    data class SummarySectionVariable(
            val rent: String,
            val managementExpense: CharSequence,
            val deposit: String,
            val keyMoney: String,
            val roomLayoutAndOccupiedArea: String,
            val informationDay: String,
            val nextUpdateDay: String
    ) {
        /**
         * The rent, layout and area fields come from the list response and are always filled. The
         * deposit, key money, information date and next update date need the detail response, and
         * fall back to the failure label when detail is null.
         */
        constructor(context: Context, basic: PropertyListDetailResponseDto, detail: PropertyDetailResponseDto?) : this(
                basic.getsugaku.nonNullString(),
                buildSpannedString {
                    append("(管理費 ")
                    // Only the management fee amount is coloured. For example, kanrihi "5000円"
                    // shows as "(管理費 5000円)", with only "5000円" in the price colour.
                    inSpans(ForegroundColorSpan(ColorCompat.getColor(context, R.color.common_propertylist_price_text))) {
                        append(basic.kanrihi.nonNullString())
                    }
                    append(")")
                },
                if (detail != null) detail.shikikinHoshokinDisp.nonNullString() else context.getString(R.string.label_common_rent_failure),
                if (detail != null) detail.reikinShikibikiDisp.nonNullString() else context.getString(R.string.label_common_rent_failure),
                StringUtils.concat(basic.madori.nonNullString(), " / ", basic.menseki.toSquareMeter().nonNullString()),
                if (detail != null) detail.johoteikyoDateDisp.nonNullString() else context.getString(R.string.label_common_rent_failure),
                if (detail != null) detail.nextUpdDateDisp.nonNullString() else context.getString(R.string.label_common_rent_failure)
        )
    }

    data class ShopSummarySectionVariable(
            val shopName: String?,
            val shopNameGone: Boolean,
            val caption: String?,
            val captionGone: Boolean,
            val comment: String?,
            val commentGone: Boolean
    ) {
        /**
         * The shop name is hidden when it is blank, or when detail is missing or its
         * kaishaKihonSankakuFlg is not "1". For example, a name "X" with flag "0" gives
         * shopNameGone = true. The comment is hidden whenever detail is null.
         */
        constructor(basic: PropertyListDetailResponseDto, detail: PropertyDetailResponseDto?) : this(
                basic.kaishaNm,
                basic.kaishaNm.isNullOrBlank() || detail?.kaishaKihonSankakuFlg != "1",
                basic.cp,
                basic.cp.isNullOrBlank(),
                detail?.netFreeComment,
                detail?.netFreeComment.isNullOrBlank()
        )
    }

    data class LinkSectionVariable(val propertyCode: String, val shopCode: String) {
        /**
         * Both codes are formatted into string resources. When detail is null, the shop code slot
         * is filled with the failure label instead of tenpoBukkenCd.
         */
        constructor(context: Context, basic: PropertyListDetailResponseDto, detail: PropertyDetailResponseDto?) : this(
                context.getString(R.string.label_activityx_rentpropertydetail_suumo_property_code).format(basic.bukkenCd),
                detail
                        ?.run {
                            context.getString(R.string.label_activityx_rentpropertydetail_handling_shop_code).format(tenpoBukkenCd.nonNullString())
                        }
                        ?: context.getString(R.string.label_activityx_rentpropertydetail_handling_shop_code).format(context.getString(R.string.label_common_rent_failure))
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/*
 * Shows a recommended rental property's details in a centered, inset window and returns to the
 * caller whether its inquiry box is checked. onCreate injects dependencies, gives the launch
 * parameter to the view model and inflates the binding. It then subscribes section binders and
 * event handlers, each picked by an integer index, to the view model's live data. The nested
 * listeners write Event values into mapSectionData and extraSectionData, which those same handlers
 * observe, so photo taps and shop phone taps go through the view model and come back into the
 * activity. finish() returns the property code and the checked state as the result.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRecommendDetailBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.DetailViewUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.ForwardingListener
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.dto.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.data.IxmeNexParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment
import calvizo.core.util.DisplayUtil

class RentRecommendDetailActivity : BaseActivity(), RentTelDialogFragment.DialogListener {
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * This is created on first access from the injected factory, so nothing may read viewModel
     * before injectRentRecommendDetailActivity has run, because reading an uninitialized lateinit
     * viewModelFactory throws.
     */
    val viewModel by lazy {
        ViewModelProvider(
                this,
                viewModelFactory
        ).get(RentRecommendDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 表示するウィンドウのLayoutParamsの設定を行う
        val width = DisplayUtil.getDisplay(this).width - DisplayUtil.dpToPx(24, this)
        // The window is the display size less 24dp in width and 64dp in height, which leaves a
        // margin around the window once it is centered.
        val height = DisplayUtil.getDisplay(this).height - DisplayUtil.dpToPx(64, this)
        window.setLayout(width, height)
        // 表示する位置を指定
        window.setGravity(Gravity.CENTER)

        // DI
        (application as SuumoApplication).appComponent?.injectRentRecommendDetailActivity(this)

        // 画面パラメータを渡して読み込む
        val paramDto = intent.getParcelableExtra<RentRecommendDetailParamDto>(RentRecommendDetailParamDto::class.java.canonicalName)
        // The parameter is read under the canonical class name of RentRecommendDetailParamDto, and
        // loading starts before the layout is inflated or any observer is attached.
        viewModel.load(this, paramDto)

        // DataBinding
        val binding =
                DataBindingUtil.setContentView<RentRecommendDetailBinding>(this, R.layout.rent_rentrecommenddetail, SuumoBindingComponent())

        // Click handlers differ only by the index passed with the activity.
        binding.setOnMapClick(RentRecommendDetailClickListener(this, 0))
        binding.setOnFavoriteClick(RentRecommendDetailClickListener(this, 1))
        binding.setOnContactClick(RentRecommendDetailClickListener(this, 2))


        // ビューにバインドするものたち
        viewModel.topSectionData.observeLiveData(this, RentRecommendDetailSectionBinder(binding, this, 0))
        viewModel.summarySectionData.observeLiveData(this, RecommendDetailSectionBinder(binding, 0))
        viewModel.shopSummaryData.observeLiveData(this, RecommendDetailSectionBinder(binding, 1))
        viewModel.basicSectionData.observeLiveData(this, RecommendDetailSectionBinder(binding, 2))
        viewModel.featureSectionData.observeLiveData(this, RecommendDetailSectionBinder(binding, 3))
        viewModel.surroundingSectionData.observeLiveData(this, RecommendDetailSectionBinder(binding, 4))
        viewModel.descriptionSectionData.observeLiveData(this, RecommendDetailSectionBinder(binding, 5))
        viewModel.shopInfoSectionData.observeLiveData(this, RentRecommendDetailSectionBinder(binding, this, 1))
        // mapSectionData and extraSectionData hold Event values posted by PhotoActionListener and
        // InfoTableListener, so they go through EventObserver to the activity-aware handler, with
        // indices 3 and 4, instead of to a binder.
        viewModel.mapSectionData.observe(this, EventObserver(RentRecommendDetailEventHandler(this, 3)))
        viewModel.extraSectionData.observe(this, EventObserver(RentRecommendDetailEventHandler(this, 4)))
        viewModel.linkSectionData.observeLiveData(this, RecommendDetailSectionBinder(binding, 6))
        viewModel.checkedState.observeLiveData(this, RecommendDetailSectionBinder(binding, 7))
        viewModel.modeData.observeLiveData(this, RecommendDetailSectionBinder(binding, 8))
        // loadingEvent is consumed as an Event, while isLoading is bound as plain state.
        viewModel.loadingEvent.observe(this, EventObserver(RecommendDetailSectionBinder(binding, 9)))
        viewModel.isLoading.observeLiveData(this, RecommendDetailSectionBinder(binding, 10))

        // リスナーをセットする
        binding.setOnFavoriteClick(RentRecommendDetailClickListener(this, 3))

        // Not-found, error and favorite-added notifications go to the same handler class as
        // indices 0, 1 and 2.
        viewModel.notFoundEvent.observe(this, EventObserver(RentRecommendDetailEventHandler(this, 0)))
        viewModel.errorEvent.observe(this, EventObserver(RentRecommendDetailEventHandler(this, 1)))
        viewModel.favoriteAddedEvent.observe(this, EventObserver(RentRecommendDetailEventHandler(this, 2)))

        // 電話ダイアログ
        RentTelDialogFragment.setDialogListener(this, ForwardingListener(this, 4))
    }

    // /ウィンドウを閉じる際の動作を定義
    override fun finish() {
        // Every close that goes through finish reports RESULT_OK. The cast requires paramDto to be
        // a RentRecommendDetailParamDto, a null checkedState is sent as false, and the caller
        // reads the result under RentRecommendCheckDto's canonical name.
        val intent = Intent()
        val checkDto = RentRecommendCheckDto(propertyCd = (viewModel.paramDto as RentRecommendDetailParamDto).propertyCd, inquiryChecked = viewModel.checkedState.value ?: false)
        intent.putExtra(RentRecommendCheckDto::class.java.canonicalName, checkDto)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * Only the "shopInfoTel" tag does anything, and any other tag, or null, is ignored.
     */
    class InfoTableListener(private val activity: RentRecommendDetailActivity) : RentInfoTable.InfoTableListener {
        override fun onRowButtonClick(tag: String?) {
            when(tag) {
                "shopInfoTel" -> activity.viewModel.apply {
                    this.property?.let {
                        // If property is null or fromDetail returns null, neither the beacon nor
                        // the event is sent. Otherwise the Tel beacon is tracked first, built from
                        // prefecture params for pageInfo, the entry source's telHankyoType and the
                        // bukken and kiss codes in analytics, and only then is the dialog
                        // parameter posted to extraSectionData.
                        RentTelDialogParamDto.fromDetail(it.basic, it.result)?.let { dto ->
                            // 電話タップのビーコンを送信
                            val beaconData = BeaconData(RentRecommendDetailAnalytics::class.java)
                            val params = beaconData.params
                            params.addAll(BeaconUtil.prefectureParams(analytics.pageInfo))
                            params.add(Param("hankyo_type", analytics.from?.telHankyoType))
                            params.add(KissParam(analytics.bukkenCd, analytics.kissCd))
                            analytics.bkRepository.trackEvent("Tel", beaconData, BkRepository.Target.BEACON_KINESIS)
                            extraSectionData.value = Event(dto)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only photo taps are handled, and loupe, action and movie taps do nothing.
     */
    class PhotoActionListener(private val activity: RentRecommendDetailActivity) : RentPhotoSlideView.ActionListener {
        override fun onLoupeClicked() {

        }

        override fun onActionClicked() {

        }

        override fun onPhotoClicked(position: Int) {
            activity.viewModel.apply {
                // Null photos are dropped from the list, while the tapped position is passed
                // through unchanged.
                val photoList = DetailViewUtil.buildPhotoList(property?.result).filterNotNull() as ArrayList<PhotoDto>

                @Suppress("DEPRECATION")
                val dto = IxmeNexParamDto(
                        photoList = photoList,
                        position = position,
                        propertyCd = (paramDto as RentRecommendDetailParamDto).propertyCd,
                        kissCd = property?.basic?.kissCd,
                        pageInfo = IxmeNexParamDto.PageInfos.propertyPage
                )

                // The bukken and kiss codes go along with the transition as flow data, and both
                // are null when property is null.
                val beaconFlowData = BeaconFlowData().apply {
                    kissParam = KissParam(property?.basic?.bukkenCd, property?.basic?.kissCd)
                }

                // This Event reaches the map-section observer, the handler with index 3, which
                // gets the photo-screen parameters and the flow data together.
                mapSectionData.value = Event(TransitionData(dto, beaconFlowData))
            }
        }

        override fun onMovieClicked() {

        }
    }

    /**
     * Only the "tel" tag is acted on, by calling trackTelOk, and other tags are ignored.
     */
    override fun onResult(tag: String) {
        when (tag) {
            "tel" -> {
                viewModel.trackTelOk()
            }
        }
    }

    companion object {
        val DEFAULT_CODE = 0
    }
}

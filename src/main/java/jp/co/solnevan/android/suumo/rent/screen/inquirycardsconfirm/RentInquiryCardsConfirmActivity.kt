/*
 * Shows the cards chosen for inquiry so the user can confirm, deselect or edit them before
 * sending. onCreate needs the view model factory injected before it builds the view model. It then
 * binds click listeners coded 0 to 5 and subscribes InquiryCardsConfirmCallback, coded 0 to 10, to
 * the view model's LiveData and events. Only when the view model has no card list yet does it copy
 * the cards from the parameter DTO, select them all and send an impression beacon. Results from
 * the edit screen flip a card's selection only when its checked state differs from the current
 * one.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryCardsConfirmBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.dto.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmVariable

class RentInquiryCardsConfirmActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: RentInquiryCardsConfirmViewModel

    lateinit var binding: RentInquiryCardsConfirmBinding

    val progressManager = ProgressDialogFragmentX.Manager("progress", "", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.let { appComponent ->
            appComponent.injectRentInquiryCardsConfirmActivity(this)
        }

        // The DTO is read under its class's canonical name; the param!! below throws if the caller
        // did not supply it.
        val param = intent.getParcelableExtra<RentInquiryCardsConfirmParamDto>(
            RentInquiryCardsConfirmParamDto::class.java.canonicalName
        )

        // viewModelFactory is lateinit, so this throws if the injection above did not run because
        // appComponent was null.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentInquiryCardsConfirmViewModel::class.java)
        viewModel.initialize(this, param)

        // The binding is created after initialize, so the view model is ready before any listener
        // or observer is attached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rentinquirycardsconfirm, SuumoBindingComponent())

        binding.setIconClickListener(
            RentInquiryCardsConfirmClickListener(this,
                1
            )
        )

        // クリック イベントを設定
        binding.setEditListener(
            RentInquiryCardsConfirmClickListener(this,
                5
            )
        )

        binding.setNameClickListener(
            RentInquiryCardsConfirmClickListener(this,
                2
            )
        )

        binding.setAddressClickListener(
            RentInquiryCardsConfirmClickListener(this,
                3
            )
        )

        binding.setStationClickListener(
            RentInquiryCardsConfirmClickListener(this,
                4
            )
        )

        // クリック イベントを設定
        binding.setCheckListener(
            RentInquiryCardsConfirmClickListener(this,
                0
            )
        )

        // スワイプ履歴に戻れるか否かのデータを渡す
        binding.setCheckedState(!param!!.canBackToSwipe)


        // ステータスバーの文字色変更（黒に変更）
        val decorView = window.decorView
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = true

        window.statusBarColor = ContextCompat.getColor(this, R.color.rentswipecards_background);

        // オブザーバー設定
        viewModel.selectedCountLiveData.observeLiveData(this, InquiryCardsConfirmCallback(this, 0))

        // オブザーバー設定
        viewModel.selectedCountEvent.observeLiveData(this, InquiryCardsConfirmCallback(this, 1))

        // オブザーバー設定
        viewModel.selectionChangedEvent.observeLiveData(this, InquiryCardsConfirmCallback(this, 2))

        // Codes 3 to 10 are wrapped in EventObserver, unlike codes 0 to 2 above, which use
        // observeLiveData.
        viewModel.loadingEvent.observe(
            this,
            EventObserver(InquiryCardsConfirmCallback(this, 3))
        )

        viewModel.showUrlEvent.observe(
            this,
            EventObserver(InquiryCardsConfirmCallback(this, 4))
        )

        viewModel.showDialogEvent.observe(
            this,
            EventObserver(InquiryCardsConfirmCallback(this, 5))
        )

        viewModel.inquiryFinishEvent.observe(
            this,
            EventObserver(InquiryCardsConfirmCallback(this, 6))
        )

        viewModel.selectedListEvent.observe(
            this,
            EventObserver(InquiryCardsConfirmCallback(this, 7))
        )

        viewModel.closeEvent.observe(
            this,
            EventObserver(InquiryCardsConfirmCallback(this, 8))
        )

        viewModel.sendingStateEvent.observe(
            this,
            EventObserver(InquiryCardsConfirmCallback(this, 9))
        )

        viewModel.errorMessageEvent.observe(
            this,
            EventObserver(InquiryCardsConfirmCallback(this, 10))
        )

        // Back is handed to the view model with the canBackToSwipe flag instead of finishing here;
        // param is smart-cast to non-null by the param!! above.
        onBackPressedDispatcher.addCallback {
            viewModel.onBackPressed(param.canBackToSwipe)
        }

        // The title view is made visible only when the URL check reports a difference.
        val isSame = UrlCheckUtil.isInquiryUrlSame(this)
        if(!isSame) {
            binding.titleView.visibility = View.VISIBLE
        }

        // 初期表示データ設定
        val model = viewModel
        val analytics = model.analytics
        // The view model outlives configuration changes, so a recreated activity finds the list
        // already set and skips re-seeding and the beacon.
        if (model.selectedCountLiveData.value == null) {
            analytics.pageId = model.flowData.prefectureCode
            model.cards = model.paramDto.properties
            // Every card starts selected: three properties give three bukkenCd in selectedCodes
            // and a count event of 3.
            model.selectedCodes = model.cards.map { it.bukkenCd }.toMutableList()
            model.selectedCountLiveData.value = model.cards.map {
                RentInquiryCardsConfirmVariable(model.getApplication<Application>(), it)
            }
            model.selectedCountEvent.value = model.selectedCodes.size

            // 表示ビーコン送信
            val flowType = model.paramDto.flowType
            // The beacon carries the prefecture params built from the pageId set above, plus
            // select_type from the flow type.
            val beaconData = analytics.buildBeacon()
            beaconData.params.add(Param("select_type", flowType.value))
            BkRepository.trackEventBeacon(analytics.repository, "ImpConfirmPage", beaconData)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results from the edit request that carry data are handled.
        if (Activity.RESULT_OK == resultCode && ActivityRequestCode.EDIT == requestCode && data != null) {
            val activityResult = data.getParcelableExtraCompat(RentRecommendCheckDto::class.java)
            activityResult?.let {
                val propertyId = it.propertyCd
                // チェック状態が変わった場合のみ選択状態を切り替える
                if (it.inquiryChecked != viewModel.selectedCodes.contains(propertyId)) {
                    // indexOfFirst gives -1 when no card has that code, and that value is passed
                    // to toggleSelection as is.
                    val index = viewModel.cards.indexOfFirst { property -> property.bukkenCd == propertyId }
                    viewModel.toggleSelection(index)
                }
            }
        }
    }

    class ActivityResultKey

    /**
     * onActivityResult handles a result only when its request code equals EDIT, so the edit screen
     * has to be started with this code.
     */
    class ActivityRequestCode {
        companion object {
            const val EDIT: Int = 11
        }
    }
}

/*
 * Shows one picked-up condominium card that stays hidden until its view model publishes data, then
 * fills the card in and reveals it. initialize must run first: it gets the activity-scoped view
 * model and inflates the layout into this frame. It also registers an observer on pickUpData whose
 * non-null values bind the property, pick colors and a label by the view model's pickUpType, send
 * retention beacons and route clicks back to the view model. Four further LiveData streams carry
 * navigation requests, and each one starts an activity with the model's parcelable params. The
 * stored data observer is removed on detach and re-added on attach, so the card reacts to data
 * only while it is in a window.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizePickUpViewBinding
import jp.co.solnevan.android.suumo.legacy.observeNonNull
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize.MsPersonalizePickUpViewModel

/**
 * [マンションストック] 履歴/マイリストサマリ
 */
@OpenForTesting
open class MsPersonalizePickUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object

    /**
     * ピックアップアイテムタイプ
     */
    object PickUpType

    /**
     * The host context must be a FragmentActivity; any other context makes construction fail with
     * a ClassCastException before initialize can run.
     */
    val activity = context as FragmentActivity

    @VisibleForTesting
    lateinit var binding: MsPersonalizePickUpViewBinding
    lateinit var viewModel: MsPersonalizePickUpViewModel
    /**
     * Read by the inflate call in initialize, so a replacement takes effect only if it is assigned
     * before initialize runs.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * Kept so that attach and detach can add and remove the same instance; it stays null until
     * initialize runs, which lets onAttachedToWindow skip views that were never initialized.
     */
    private var pickUpDataObserver: Observer<PickUpItemVariable?>? = null

    /**
     * 部品の初期化
     * @param viewModelFactory SuumoViewModelFactory
     * @param impressionObserver MsImpressionObserver
     */
    fun initialize(viewModelFactory: SuumoViewModelFactory, impressionObserver: MsImpressionObserver) {
        // A ViewModelProvider keyed on the activity returns the same instance for the same class,
        // so every view of this class in one activity shares one view model and its LiveData.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsPersonalizePickUpViewModel::class.java)
        // DataBindingのセットアップ
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_buy_mspersonalize_personalizepickupview, this, true, dataBindingComponent
        )
        // 画面初期化は非表示
        visibility = View.GONE

        // BaseActivityの場合はViewModelに渡す
        if (activity is BaseActivity) {
            // Hosts that are not a BaseActivity skip setup entirely, but the rest of initialize
            // still runs.
            viewModel.setup(activity as BaseActivity, null)
        }

        // pickUpDataObserver
        val observer = Observer<PickUpItemVariable?> {
            // A null emission hides the whole card, so the view model clears the card by posting
            // null.
            if (it != null) {
                // bindingで使用するためのデータモデル
                val pickUpProperty = it.property
                // Captured here so that the impression callback below, which may run later, sends
                // the same code as the retention beacon.
                val pickUpPropertyProjectCd = it.property.projectCd

                // Beacon retention
                val beacon = BeaconData(viewModel::class.java).apply {
                    addParam(Param("action_type", viewModel.actionType))
                    addParam(Param("nc", pickUpPropertyProjectCd))
                }
                // Sent on every non-null emission, so posting the same item again sends another
                // createRetention beacon.
                viewModel.bkRepository.sendBeacon("createRetention", beacon)

                // Databindingをセット
                binding.setProperty(pickUpProperty)
                // 物件画像
                ImageViewUtil().loadImage(
                    imageView = binding.thumbnailImageView,
                    src = pickUpProperty.thumbnailURL
                )
                // 金額未定時は文字色グレーにする
                val saleDateTextColor = if (pickUpProperty.price == "価格未定") {
                    // Only an exact match with this literal price text turns gray; any other price
                    // string, including an empty one, is shown in red.
                    context.getColor(R.color.gl_gray7)
                } else {
                    context.getColor(R.color.color_red_1)
                }
                binding.priceTextView.setTextColor(saleDateTextColor)
                binding.salesperiodLayout.setVisibility(View.VISIBLE)

                // 来場予約と資料請求がない場合はボタン部を非表示にする
                if (!pickUpProperty.isShowInquiry && !pickUpProperty.isShowVisit) {
                    // Reached only when both flags are false; when at least one flag is true the
                    // bar is shown and each of the inquiry and visit parts follows its own flag.
                    binding.inquiryAndVisitLayout.setVisibility(View.GONE)
                } else {
                    binding.inquiryAndVisitLayout.setVisibility(View.VISIBLE)
                    binding.inquiryLayout.setVisibility(if (pickUpProperty.isShowInquiry) View.VISIBLE else View.GONE)
                    binding.visitLayout.setVisibility(if (pickUpProperty.isShowVisit) View.VISIBLE else View.GONE)
                }

                // バルーン画像
                if (pickUpProperty.inquiryBalloonId != null) {
                    // A null inquiry balloon id leaves the image view's current image and
                    // visibility untouched, unlike the quick-visit balloon below, which is hidden
                    // when its id is null.
                    pickUpProperty.inquiryBalloonId?.let { binding.inquiryBalloonImageView.setImageResource(it) }
                }

                if (pickUpProperty.quickVisitBalloonId != null) {
                    pickUpProperty.quickVisitBalloonId?.let {
                        binding.quickVisitBalloonImageView.setVisibility(View.VISIBLE)
                        binding.quickVisitBalloonImageView.setImageResource(it) }
                } else {
                    binding.quickVisitBalloonImageView.setVisibility(View.GONE)
                }

                // The style comes from the view model's pickUpType, not from the item's type
                // field; values other than 1, 2 and 3 change nothing, so the previous styling or
                // the layout defaults stay in place.
                when (viewModel.pickUpType) {
                    1 -> {
                        // テキスト色をオレンジにする
                        binding.buttonLayout.setBackground(context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_button))
                        binding.labelLayout.setBackground(context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_text))
                        binding.labelTextView.text =
                            context.getString(R.string.label_ui_buy_mspersonalize_mspersonalizepickupview_text)
                        binding.labelTextView.setTextColor(context.getColor(R.color.gl_orange4))
                        binding.arrowImageView.setImageDrawable(context.getDrawable(R.drawable.ic_ui_buy_mspersonalizetop_arrow_orange_right))
                    }
                    2 -> {
                        // テキスト色をブルーにする
                        binding.buttonLayout.setBackground(context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_button_blue))
                        binding.labelLayout.setBackground(context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_text_blue))
                        binding.labelTextView.text =
                            context.getString(R.string.label_ui_buy_mspersonalize_mspersonalizepickupview_text_history)
                        binding.labelTextView.setTextColor(context.getColor(R.color.gl_blue8))
                        binding.arrowImageView.setImageDrawable(context.getDrawable(R.drawable.ic_ui_buy_mspersonalizetop_arrow_blue_right))
                    }
                    3 -> {
                        // テキスト色をピンクにする
                        binding.buttonLayout.setBackground(context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_button_pink))
                        binding.labelLayout.setBackground(context.getDrawable(R.drawable.shape_ui_buy_mspersonalize_mspersonalizepickupview_text_pink))
                        binding.labelTextView.text =
                            context.getString(R.string.label_ui_buy_mspersonalize_mspersonalizepickupview_text_mylist)
                        binding.labelTextView.setTextColor(context.getColor(R.color.gl_pink3))
                        binding.arrowImageView.setImageDrawable(context.getDrawable(R.drawable.ic_ui_buy_mspersonalizetop_arrow_pink_right))
                    }
                }

                // Impression登録
                impressionObserver.addImpression(this) {
                    // Beacon リテンション
                    val beacon2 = BeaconData(viewModel::class.java).apply {
                        addParam(Param("action_type", viewModel.actionType))
                        addParam(Param("nc", pickUpPropertyProjectCd))
                        // クイック見学を表示する場合
                        if (pickUpProperty.isShowVisit) {
                            val partsType = viewModel.balloonRepository.getQuickVisitPartsType(pickUpProperty.quickVisitBalloonId)
                            // When both buttons are shown, this branch and the inquiry branch
                            // below both run, so the beacon carries two parts_type params,
                            // quick-visit first.
                            addParam(Param("parts_type", partsType))
                        }
                        // 資料請求を表示する場合
                        if (pickUpProperty.isShowInquiry) {
                            val partsType = viewModel.balloonRepository.getInquiryPartsType(pickUpProperty.inquiryBalloonId)
                            addParam(Param("parts_type", partsType))
                        }
                    }
                    // Sent only when impressionObserver invokes this callback, not when the data
                    // arrives, unlike the createRetention beacon above.
                    viewModel.bkRepository.sendBeacon("ImpRetention", beacon2)
                }

                // 表示する
                visibility = View.VISIBLE

                // クリックイベントを設定する
                binding.setOnClickProperty { viewModel.onClickProperty(pickUpProperty) }
                // The listeners are reassigned on every emission and capture that emission's
                // property, so a click acts on the most recently bound item.
                binding.setOnClickList { viewModel.onClickList() }
                binding.setOnClickInquiry { viewModel.onClickInquiry(pickUpProperty) }
                binding.setOnClickVisit { viewModel.onClickVisit(pickUpProperty) }
            } else {
                // 非表示にする
                visibility = View.GONE
            }
        }
        pickUpDataObserver = observer
        // Registered without a lifecycle owner, so removing it depends on onDetachedFromWindow.
        viewModel.pickUpData.observeForever(observer)

        // A statusLiveData value opens the inquiry input screen with the model's params; unlike
        // the next two branches, it attaches no beacon flow data.
        observeNonNull(viewModel.statusLiveData, activity) { model ->
            // 資料請求画面
            val intent = IntentUtil.createParcelableIntent(
                activity,
                RalvoVelInputActivity::class.java, model.params
            )
            activity.startActivity(intent)
        }

        // An errorLiveData value opens the property detail screen, and its flow data is copied
        // into the intent so the beacon transaction continues there.
        observeNonNull(viewModel.errorLiveData, activity) { model ->
            // 物件詳細画面
            val intent = IntentUtil.createParcelableIntent(
                activity,
                MsPropertyDetailActivity::class.java,
                model.params
            )
            // Beaconトランザクション共有
            BeaconFlowManager.putFlowData(intent, model.flowData)
            activity.startActivity(intent)
        }

        // An inquiryLiveData value opens the visit reservation screen; this branch and the
        // quick-visit branch below put the same PARAM_STATE value.
        observeNonNull(viewModel.inquiryLiveData, activity) { model ->
            // 来場予約画面
            val intent = IntentUtil.createParcelableIntent(
                activity,
                BuyVisitActivity::class.java,
                model.params
            )
            // Beaconトランザクション共有
            BeaconFlowManager.putFlowData(intent, model.flowData)
            // QR56パラメータ
            intent.putExtra(MsParam.PARAM_STATE, "403")
            activity.startActivity(intent)
        }

        // A loadingLiveData value opens the quick visit screen, adding PARAM_STATE but no flow
        // data.
        observeNonNull(viewModel.loadingLiveData, activity) { model ->
            // クイック見学画面
            val intent = IntentUtil.createParcelableIntent(
                activity,
                MsQuickVisitActivity::class.java,
                model.params
            ).apply {
                // QR56パラメータ
                putExtra(MsParam.PARAM_STATE, "403")
            }
            activity.startActivity(intent)
        }
        // ViewModelをライフサイクルに登録する
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-adds the observer after a detach has removed it; before initialize the field is null,
        // so the lateinit viewModel is never read here.
        pickUpDataObserver?.let { viewModel.pickUpData.observeForever(it) }
    }

    /**
     * 当クラスのDetach時に実行される。
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes both registrations that initialize made: the view model as an activity lifecycle
        // observer and the stored pickUpData observer.
        activity.lifecycle.removeObserver(viewModel)
        pickUpDataObserver?.let { viewModel.pickUpData.removeObserver(it) }
    }

    /**
     * ピックアップアイテムのデータモデルクラス
     */
    data class PickUpItemVariable (
        val type: Int,
        val property: Property
    ) {
        /**
         * The fields are mutable vars; both show flags default to false, which hides the button
         * bar, and a null balloon id means no balloon image is set.
         */
        data class Property (
            /** 物件コード*/
            var projectCd: String,
            /** サムネイルURL*/
            var thumbnailURL: String?,
            /** 物件名称*/
            var propertyName: String,
            /** 価格*/
            var price: String,
            /** 販売時期*/
            var salePeriod: String,
            /** 物件情報*/
            var propertyInfo: String,
            var kKubun: String,
            /** クイック見学URL*/
            var quickVisitUrl: String?,
            /** クイック見学・資料請求ボタン部の表示可否フラグ*/
            var isShowVisit: Boolean = false,
            var isShowInquiry: Boolean= false,
            /** 資料請求バルーンID */
            var inquiryBalloonId: Int? = null,
            /** クイック見学バルーンID*/
            var quickVisitBalloonId: Int? = null
        )
    }
}

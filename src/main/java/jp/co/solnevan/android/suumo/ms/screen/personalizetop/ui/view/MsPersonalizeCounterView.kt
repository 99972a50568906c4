/*
 * Shows a counter cassette on the personalized top screen. Setup hides the view, takes the
 * activity-scoped view model, and inflates the layout into this view with left and right click
 * handlers. It then follows two live-data streams: any posted URL opens through an ACTION_VIEW
 * intent, and each counter value goes to PersonalizeUiCallback kind 3. The view model is added to
 * the activity lifecycle in setup and removed on detach. Setup must therefore run before the view
 * leaves the window, because onDetachedFromWindow reads the lateinit viewModel.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeCounterViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeUiCallback
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeCounterViewModel
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

/**
 * パーソナライズTop画面のカウンターView.
 */

class MsPersonalizeCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val defaultValue = 0
    }

    /**
     * The context must be a FragmentActivity; any other context makes construction throw
     * ClassCastException.
     */
    val activity: FragmentActivity = context as FragmentActivity

    /**
     * ユーザー操作に対するリスナー
     */
    interface ActionListener

    /**
     * Assigned only by setup, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MsPersonalizeCounterViewBinding
    /**
     * It is read only when setup inflates the layout, so a replacement has to be assigned before
     * setup.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    lateinit var viewModel: MsPersonalizeCounterViewModel

    enum class CassetteType {
        MS, MOVING
    }

    /**
     * [MsPersonalizeCounterView]を画面にセットする
     */
    fun setup(
        viewModelFactory: SuumoViewModelFactory,
        params: List<IParam>,
        impressionObserver: MsImpressionObserver,
        shouldWaitForMsRecommend: Boolean,
        listener: ActionListener?
    ) {
        val activity = activity
        // The view model is scoped to the activity, so counter views in one activity share an
        // instance and the last setup call sets its beacon params.
        viewModel = ViewModelProvider(activity, viewModelFactory)[MsPersonalizeCounterViewModel::class.java]
        viewModel.beaconParams = params
        viewModel.shouldWaitForMsRecommend = shouldWaitForMsRecommend

        // Hidden from the start, so nothing appears until the first counter value reaches the
        // callback below.
        visibility = View.GONE

        // The binding is attached to this layout, so each setup call adds another inflated
        // child.
        binding = DataBindingUtil.inflate<MsPersonalizeCounterViewBinding>(
            LayoutInflater.from(activity),
            R.layout.ui_buy_mspersonalize_mspersonalizecounterview,
            this,
            true,
            dataBindingComponent
        ).also {
            // One listener class serves both sides; the second argument, 0 here and 1 for the
            // right side, tells them apart.
            it.setLeftClickListener(MsPersonalizeCounterClickListener(this, 0))
            it.setRightClickListener(MsPersonalizeCounterClickListener(this, 1))
        }

        // 通知されたURLを開く
        viewModel.urlLiveData.observeLiveData(activity) { url ->
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        // UIに反映する情報の取得. The callback shows or hides the cassette, sends its beacons and
        // reports the finished load through the listener.
        viewModel.counterLiveData.observe(activity) { counter ->
            PersonalizeUiCallback(3, this, listener, impressionObserver).invoke(counter)
        }

        // The lifecycle registry ignores a second add of the same view model on a later setup, so
        // it is observed once.
        activity.lifecycle.addObserver(viewModel)

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the lifecycle link is dropped here; the live-data observers above are bound to the
        // activity, not to this view, and are not removed on detach.
        activity.lifecycle.removeObserver(viewModel)
    }
}

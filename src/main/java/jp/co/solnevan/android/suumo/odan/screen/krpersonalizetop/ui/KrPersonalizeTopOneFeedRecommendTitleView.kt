/*
 * Inflates the title row of the recommendation feed into this FrameLayout through data binding
 * with a custom binding component, then gives the binding a photo click listener built from this
 * view. All setup happens during construction, and nothing here changes the view afterwards.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendTitleViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel

@OpenForTesting
class KrPersonalizeTopOneFeedRecommendTitleView(
    context: Context,
    val actionListener: KrPersonalizeTopViewModel.OneFeedRecommendViewActionListener,
) : FrameLayout(context) {

    interface ActionListener {
    }

    /**
     * The context must be a FragmentActivity; any other context throws ClassCastException while
     * the view is built.
     */
    private val activity = context as FragmentActivity

    private val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()
    fun getDataBindingComponent(): DataBindingComponent {
        return bindingComponent
    }

    /**
     * Inflated straight into this view, and initialised before the init block that sets its
     * listener.
     */
    @VisibleForTesting
    val binding: KrPersonalizeTopOneFeedRecommendTitleViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_krpersonalizetoponefeedrecommendtitleview,
            this,
            true,
            getDataBindingComponent(),
        )

    init {
        binding.photoClickListener = ViewClickListener(this, 24)
    }
}

package jp.co.solnevan.android.suumo.ms.screen.top.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity

import jp.co.solnevan.android.suumo.databinding.MsRetentionViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopRetentionViewModel

@OpenForTesting
internal class MsTopRetentionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /**
     * This throws ClassCastException unless the context is a FragmentActivity.
     */
    val activity = context as FragmentActivity
    lateinit var viewModel: MsTopRetentionViewModel
    lateinit var binding: MsRetentionViewBinding
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // This needs viewModel to be set; detaching before it is assigned throws
        // UninitializedPropertyAccessException. Removing the observer stops lifecycle callbacks
        // once the view leaves the window.
        activity.lifecycle.removeObserver(viewModel)

    }

    interface ActionListener

    data class RetentionData(
        val projectCds: List<String>,
        val isSearchBottom: Boolean
    )
}

package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeChangeTypeViewModel

/**
 * 物件種別検索切り替えビュー。
 */
@OpenForTesting
open class PersonalizeChangeTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    lateinit var viewModel: PersonalizeChangeTypeViewModel

    /**
     * The cast runs at construction, so the view must get a FragmentActivity context or creation
     * throws ClassCastException.
     */
    val activity: FragmentActivity = context as FragmentActivity

    lateinit var gbParams: List<Param>

    var dataBindingComponent :DataBindingComponent = SuumoBindingComponent()

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Assign viewModel before the view detaches, or this throws
        // UninitializedPropertyAccessException.
        activity.lifecycle.removeObserver(viewModel)
    }
}

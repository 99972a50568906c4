package jp.co.solnevan.android.suumo.ms.screen.top.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.databinding.MsTopSearchHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopSearchHistoryViewModel

@OpenForTesting
open class MsTopSearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The cast throws unless the view is inflated with a FragmentActivity context. A wrapped
     * context such as a ContextThemeWrapper fails here.
     */
    val activity: FragmentActivity = context as FragmentActivity
    var dataBindingComponent: DataBindingComponent
    lateinit var binding: MsTopSearchHistoryViewBinding
    lateinit var viewModel: MsTopSearchHistoryViewModel

    init {
        this.dataBindingComponent = SuumoBindingComponent()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // viewModel must be assigned before detach, or this lateinit access throws. Removing the
        // observer stops ON_RESUME loads once the view is gone.
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * totalhits starts as null, because the data is published before the property list fetch
     * returns.
     */
    data class SearchHistoryData(val totalhits: Int?,
                                 val propertyListRequestDto: PropertyListRequestDto,
                                 val prefectureCd: String)
}

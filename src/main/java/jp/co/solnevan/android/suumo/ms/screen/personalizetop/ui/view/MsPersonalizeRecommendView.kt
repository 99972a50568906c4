package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity

import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendViewModel

/**
 * TOP画面 おすすめ物件
 */
class MsPersonalizeRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var cassetteType: CassetteType
    lateinit var viewModel: MsPersonalizeRecommendViewModel
    /**
     * The constructor throws ClassCastException unless the view is inflated with a
     * FragmentActivity context.
     */
    val activity: FragmentActivity = context as FragmentActivity
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    var enabled: Boolean = true

    /**
     * Built at construction, so it exists before `cassetteType` or `viewModel` are assigned.
     */
    val mylistChangeObserver = MylistChangeObserver(activity)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mylistChangeObserver.stopObserving()
        // `viewModel` is lateinit, so detaching before it is assigned throws
        // UninitializedPropertyAccessException.
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * Each entry carries the view model class it stands for; NEW maps to FactoryKey.New.
     */
    enum class CassetteType(val vmKey: Class<out MsPersonalizeRecommendViewModel>) {
        NEW(MsPersonalizeRecommendViewModel.FactoryKey.New::class.java),
    }

    interface ActionListener {
        val view: MsPersonalizeRecommendView
    }

    class ButtonType

    data class RecommendItemVariable(
            val projectCd: String?,
            val imageUrl: String?,
            val pictId: String?,
            val pictName: String?,
            val priceText: SpannableStringBuilder?,
            val priceColor: Int?,
            val priority: String?,
            val priority2: String?,
            val mylistResourceId: Int?,
            val browseStatusResourceId: Int?,
            val buttonType: Int?,
            val inquiryBalloonId: Int?,
            val quickVisitBalloonId: Int?,
    ) {
        /**
         * True for null, "" or "  ". As a body property it is left out of equals, hashCode and
         * copy.
         */
        val pictNameEmpty = pictName.isNullOrBlank()
    }
}

package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeHistoryViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeHistoryViewModel

/**
 * パーソナライズTop画面の履歴View.
 */

@OpenForTesting
internal class MsPersonalizeHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val defaultValue = 0
    }

    /**
     * The view must be created with a FragmentActivity context; any other context fails this cast
     * during construction.
     */
    val activity: FragmentActivity = context as FragmentActivity

    /**
     * ユーザー操作に対するリスナー
     */
    interface ActionListener

    @VisibleForTesting
    lateinit var binding: MsPersonalizeHistoryViewBinding
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    private var enabled = true

    lateinit var viewModel: MsPersonalizeHistoryViewModel
    @VisibleForTesting
    lateinit var viewAdapter: MsPersonalizeHistoryViewAdapter
    /**
     * The observer is bound to the activity when the view is constructed and is stopped when the
     * view leaves the window.
     */
    private val mylistChangeObserver = MylistChangeObserver(activity)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mylistChangeObserver.stopObserving()
    }

    /**
     * Row data for one history entry. As a data class, its equality and hashCode cover all eleven
     * fields, so a change to the price, button or either balloon id makes it a different item.
     */
    data class HistoryItemVariable(
        val projectCd: String,
        val propertyName: String,
        val imageUrl: String?,
        val isMs: Boolean,
        val priceText: SpannableStringBuilder,
        val priceColor: Int,
        val subText: String,
        val mylistResourceId: Int,
        val buttonType: Int,
        val inquiryBalloonId:Int?,
        val quickVisitBalloonId:Int?
    )

    class ButtonType
}

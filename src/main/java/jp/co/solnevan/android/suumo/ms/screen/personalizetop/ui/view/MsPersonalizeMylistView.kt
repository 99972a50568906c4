package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeMylistViewModel

/**
 * パーソナライズTop画面のマイリストView.
 */

@OpenForTesting
internal class MsPersonalizeMylistView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val defaultValue = 0
    }

    /**
     * The view must be created with a FragmentActivity context; any other context fails this cast
     * during construction.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    /**
     * ユーザー操作に対するリスナー
     */
    interface ActionListener

    @VisibleForTesting
    lateinit var binding: MsPersonalizeMylistViewBinding
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    private var enabled = true

    lateinit var viewModel: MsPersonalizeMylistViewModel

    /**
     * Every DummyItemVariable equals every other and shares a constant hash, so lists and diffs
     * treat all instances as one identical item.
     */
    class DummyItemVariable : ItemVariable() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DummyItemVariable) return false
            return true
        }

        override fun hashCode(): Int {
            return true.hashCode()
        }

        override fun toString(): String {
            return "DummyItemVariable(isShow=true)"
        }
    }

    /**
     * This follows the same rule as DummyItemVariable: all instances compare equal.
     */
    class MoreItemVariable : ItemVariable() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MoreItemVariable) return false
            return true
        }

        override fun hashCode(): Int {
            return true.hashCode()
        }

        override fun toString(): String {
            return "MoreItemVariable(isShow=true)"
        }
    }

    /**
     * This is the real property row. Its equality comes from its fields, unlike the marker rows
     * above.
     */
    data class PropertyItemVariable(
        val projectCd: String,
        val propertyName: String,
        val imageUrl: String?,
        val isMs: Boolean,
        val priceText: SpannableStringBuilder,
        val priceColor: Int,
        val subText: String,
        val buttonType: Int,
        val inquiryBalloonId:Int?,
        val quickVisitBalloonId:Int?
    ) : ItemVariable()

    /**
     * This is the common base that lets one list mix property, dummy and more rows.
     */
    abstract class ItemVariable

    class ButtonType
}

/*
 * A FrameLayout that inflates its data-binding layout into itself during construction, using a
 * SuumoBindingComponent for binding adapters, and exposes the result as binding.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsInputQuestionOneAnswerPropertyNameViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MsInputQuestionOneAnswerPropertyNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: MsInputQuestionOneAnswerPropertyNameViewBinding
    /**
     * This is declared before init, so it is already assigned when inflate reads it. Changing it
     * later does not affect the binding already created.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    init {
        // Passing true attaches the inflated layout directly to this FrameLayout.
        binding = DataBindingUtil.inflate<MsInputQuestionOneAnswerPropertyNameViewBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerpropertynameview,
            this,
            true,
            dataBindingComponent)
    }
}

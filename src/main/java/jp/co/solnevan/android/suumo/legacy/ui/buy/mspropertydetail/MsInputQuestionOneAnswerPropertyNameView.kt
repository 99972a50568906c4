/*
 * A FrameLayout that inflates its data-binding layout into itself during construction and exposes
 * the generated binding so callers can set its variables.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail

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
    /**
     * Field initializers run in declaration order, so this must stay above binding; assigning a
     * new component later does not affect the binding already inflated with this one.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    /**
     * Passing true attaches the inflated root as this view's child.
     */
    val binding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()), R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerpropertynameview,
        this, true, dataBindingComponent
    ) as MsInputQuestionOneAnswerPropertyNameViewBinding
}

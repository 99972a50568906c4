/*
 * Inflates its data-binding layout into itself during construction and attaches it as a child,
 * using the component held in dataBindingComponent. The binding is private and read nowhere else,
 * so the view only displays that layout.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

import binding.BindingComponent

import jp.co.solnevan.android.suumo.R

import kotlin.jvm.JvmOverloads

import databinding.MsInputQuestionOneAnswerPropertyNameViewBinding

class MsInputQuestionOneAnswerPropertyNameView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var dataBindingComponent : DataBindingComponent = BindingComponent()

    /**
     * Property initializers run in declaration order, so dataBindingComponent is already set here;
     * assigning it later does not affect this binding.
     */
    private val binding = DataBindingUtil.inflate<MsInputQuestionOneAnswerPropertyNameViewBinding>(
      LayoutInflater.from(context),
      R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerpropertynameview,
      this, true, dataBindingComponent)

}

/*
 * A FrameLayout that casts its context to FragmentActivity at construction and declares a callback
 * interface. It inflates nothing and holds no binding.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspropertydetail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity

import binding.BindingComponent

import kotlin.jvm.JvmOverloads

class MsPropertyDetailAppealView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Throws ClassCastException when the view is built with a context that is not a
     * FragmentActivity.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    var dataBindingComponent : DataBindingComponent = BindingComponent()

    interface AppealCallback {
        fun onSelected()
    }
}

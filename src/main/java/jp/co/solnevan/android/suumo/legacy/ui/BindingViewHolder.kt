package jp.co.solnevan.android.suumo.legacy.ui

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A generic RecyclerView ViewHolder that uses Data Binding.
 * @param T The type of the ViewDataBinding.
 */
class BindingViewHolder<out T : ViewDataBinding> constructor(itemView: View, component: DataBindingComponent?)
    : RecyclerView.ViewHolder(itemView) {
    /**
     * Typed as T?, so callers reach the generated binding's fields directly.
     */
    val binding: T? = DataBindingUtil.bind(itemView, component)

}

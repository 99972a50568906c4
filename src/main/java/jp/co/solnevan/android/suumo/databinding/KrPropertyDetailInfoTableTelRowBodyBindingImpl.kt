/*
 * Fills a phone-number row that takes no variables, so executeBindings applies only fixed values.
 * It passes true to setVisible for the header view, removes the number view's click listener and
 * sets the number text to null. mDirtyFlags starts at 0 and init does not call invalidateAll, so
 * nothing is applied until invalidateAll sets 0x8 and requests a rebind.
 */
package jp.co.solnevan.android.suumo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter

open class KrPropertyDetailInfoTableTelRowBodyBindingImpl(
    bindingComponent: DataBindingComponent,
    view: View,
    telHeaderView: TextView,
    telLabelView: TextView,
    telNumberView: TextView
) : KrPropertyDetailInfoTableTelRowBodyBinding(bindingComponent, view, telHeaderView, telLabelView, telNumberView) {

    init {
        setRootTag(view)
    }

    private var mDirtyFlags: Long = 0

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // This value is the same test as the block below, so whenever that block runs, setVisible
        // receives true.
        val androidDatabindingCollectionsNullStringValue = (dirtyFlags and 0xaL) != 0L

        if ((dirtyFlags and 0xaL) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.telHeadView, androidDatabindingCollectionsNullStringValue)
            mBindingComponent.getSuumoBindingAdapterImpl()
            mBindingComponent.getSuumoBindingAdapterImpl()
        }
        if ((dirtyFlags and 0x9L) != 0L) {
            this.telNumberView.setOnClickListener(null)
        }
        // Example: invalidateAll sets 0x8, which overlaps 0xa, 0x9 and 0xc, so a single pass runs
        // all three steps.
        if ((dirtyFlags and 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.telNumberView, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}

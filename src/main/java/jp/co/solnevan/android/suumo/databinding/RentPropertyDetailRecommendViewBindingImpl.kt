/*
 * Binds a recommendation container layout that takes no variables and only tracks whether a pass
 * is pending. invalidateAll sets 0x2 and requests a rebind. executeBindings takes and clears the
 * flags under the lock, and its single branch only looks up the binding adapter. The slot 0 view
 * is kept as containerLayout, while slot 1 goes to the base class.
 */
package jp.co.solnevan.android.suumo.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import jp.co.solnevan.android.suumo.R

class RentPropertyDetailRecommendViewBindingImpl : RentPropertyDetailRecommendViewBinding {

    /**
     * Builds a two-slot array; sViewsWithIds places the container_Layout view at slot 1.
     */
    constructor(view: View, component: DataBindingComponent): this(component, view, mapBindings(component, view, 2, null, sViewsWithIds))

    private constructor(component: DataBindingComponent, view: View, bindings: Array<Any?>) : super(component, view
        , bindings[1] as LinearLayout
        )
     {
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl::class.java)
        this.containerLayout = bindings[0] as LinearLayout
        this.containerLayout.setTag(null)
        setRootTag(view)
        // invalidate
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing also replaces the initial -1, so hasPendingBindings
            // stays true until the next executeBindings clears it.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // 0x3 includes invalidateAll's 0x2, so the first pass after construction enters this
        // branch.
        if (dirtyFlags and 0x3L != 0L) {
            // only the adapter lookup remains of this binding
            mBindingComponent.getSuumoBindingAdapterImpl()
        }
    }

    @JvmField
    val containerLayout: LinearLayout
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2.
     */
    @JvmField
    var mDirtyFlags = -1L

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.container_Layout, 1)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}

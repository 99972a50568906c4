/*
 * Wires two click listeners onto two rows of a list menu layout through a dirty-bit scheme. Each
 * setter stores its listener, ORs its bit into mDirtyFlags under the object lock, notifies its
 * property id and requests a rebind. executeBindings later reads and clears the bits and rewires
 * only the rows whose bits are set. The constructor ends with invalidateAll so that the first pass
 * binds both rows.
 */
package jp.co.solnevan.android.suumo.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import app.matching.listeners.MenuClickListener
import jp.co.solnevan.android.suumo.R

class MatchingListMenuViewBindingImpl : MatchingListMenuViewBinding {

    /**
     * Collects the layout's views into a four-slot array, with sViewsWithIds giving the slot of
     * the views found by id, and hands it to the private constructor.
     */
    constructor(view: View, component: DataBindingComponent): this(component, view, mapBindings(component, view, 4, null, sViewsWithIds))

    private constructor(component: DataBindingComponent, view: View, bindings: Array<Any?>) : super(component, view
        , bindings[1] as LinearLayout
        )
     {
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl::class.java)
        (bindings[0] as LinearLayout).setTag(null)
        this.menuLayout2 = bindings[2] as LinearLayout
        this.menuLayout2.setTag(null)
        this.menuLayout.setTag(null)
        setRootTag(view)
        // invalidate
        invalidateAll()
    }

    override fun setFirstListener(Listener: View.OnClickListener?) {
        // The cast throws ClassCastException unless the listener is a MenuClickListener or null;
        // the same holds for setSecondListener.
        this.mFirstHandler = Listener as MenuClickListener?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(176)
        requestRebind()
    }

    override fun setSecondListener(Listener: View.OnClickListener?) {
        this.mSecondHandler = Listener as MenuClickListener?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(214)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Copying and clearing the flags in one locked step means a setter that runs during
        // binding sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val secondListener: MenuClickListener? = this.mSecondHandler
        val firstListener: MenuClickListener? = this.mFirstHandler
        // 0x4 is the bit invalidateAll sets, so a full rebind passes both checks, while a lone
        // setFirstListener call gives 0x2, which passes this check but not the 0x5 one below.
        if (dirtyFlags and 0x6L != 0L) {
            this.menuLayout2.setOnClickListener(firstListener)
        }
        if (dirtyFlags and 0x5L != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.menuLayout, secondListener)
        }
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
            // Assigns rather than ORs, which also replaces the -1 the field starts with.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val menuLayout2: LinearLayout

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Puts the view with this id at slot 3 of the four-slot bindings array.
            sViewsWithIds.put(R.id.save_condition_textview, 3)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}

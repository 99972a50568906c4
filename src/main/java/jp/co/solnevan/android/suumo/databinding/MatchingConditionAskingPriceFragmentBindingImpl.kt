/*
 * Keeps an OdanConditionsRangedSliderView and the modifyCheckData of a MatchingConditionViewModel
 * in step in both directions. executeBindings reads the LiveData, observes it under local id 0 and
 * pushes its value into the slider. The InverseBindingListener, installed as the slider's
 * changeListener, writes the slider's selection back into the same LiveData. Bits in mDirtyFlags
 * record what changed: 0x1 the LiveData value, 0x2 a new view model, 0x8 a full refresh from
 * invalidateAll.
 */
package jp.co.solnevan.android.suumo.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.ModifyCheckLiveData
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice.view.OdanConditionsRangedSliderView

open class MatchingConditionAskingPriceFragmentBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent,
    bindings: Array<Any?>
) : MatchingConditionAskingPriceFragmentBinding(bindingComponent, view, bindings[1] as OdanConditionsRangedSliderView) {

    constructor(view: View, bindingComponent: DataBindingComponent) :
        this(view, bindingComponent, mapBindings(bindingComponent, view, 3, null, VIEWS_WITH_IDS))

    // Inverse Binding Event Handlers
    private val rangedSliderandroidSelectionAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // While no view model or no modifyCheckData is set, a slider change is not written
        // anywhere.
        override fun onChange() {
                // Writes the slider's selection back to viewModel.modifyCheckData
                val callbackArg0 = rangedSlider.selection
                val viewModel = mViewModel
                if (viewModel != null) {
                    val viewModelModifyCheckData = viewModel.modifyCheckData
                    if (viewModelModifyCheckData != null) {
                        viewModelModifyCheckData.setValue(callbackArg0)
                    }
                }
            }
        }

    /**
     * The starting value of -1 lasts only until init calls invalidateAll, which replaces it with
     * 0x8.
     */
    private var mDirtyFlags: Long = -1

    init {
        (bindings[0] as LinearLayout).setTag(null)
        rangedSlider.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * 0x2 lies inside 0xb, so the next pass reads modifyCheckData from the new model and moves the
     * observer onto it. It is not inside 0x8, so the change listener is not installed again.
     */
    override fun setViewModel(viewModel: MatchingConditionViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(395)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var androidSelection : RangedSelection? = null
        var viewModelModifyCheckData : ModifyCheckLiveData<Any>? = null
        val viewModel = mViewModel

        if ((dirtyFlags and 0xbL) != 0L) {

                if (viewModel != null) {
                    // read viewModel.modifyCheckData
                    viewModelModifyCheckData = viewModel.modifyCheckData
                }
                // Local id 0 is the id that onFieldChange turns into 0x1, and a null LiveData
                // drops the registration.
                updateLiveDataRegistration(0, viewModelModifyCheckData)


                // The cast expects the LiveData to hold a RangedSelection or null, and any other
                // type makes it throw.
                if (viewModelModifyCheckData != null) {
                    // read viewModel.modifyCheckData's current value
                    androidSelection = viewModelModifyCheckData.value as RangedSelection?
                }
        }
        if ((dirtyFlags and 0xbL) != 0L) {
            // If there is no view model, no LiveData or no value, the slider gets
            // RangedSelection(null, null) rather than keeping its old selection.
            this.rangedSlider.selection = androidSelection ?: RangedSelection(null,null)
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            // Only a full refresh installs the listener, and it stays in place through later
            // passes.
            this.rangedSlider.changeListener = rangedSliderandroidSelectionAttrChanged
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
                // The flags are replaced with 0x8, which also lies in 0xb, so a full refresh both
                // reloads the selection and installs the listener.
                mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelModifyCheckData(`object` as ModifyCheckLiveData<*>, fieldId)
            }
        }
        return false
    }
    private fun onChangeViewModelModifyCheckData(viewModelModifyCheckData: ModifyCheckLiveData<*>, fieldId: Int): Boolean {
        // Only fieldId 0 marks 0x1, and any other id returns false without scheduling a pass.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    companion object {
        private val VIEWS_WITH_IDS: SparseIntArray
        init {
            VIEWS_WITH_IDS = SparseIntArray()
            // mraText has an id but no bound value, so it gets fixed slot 2 of the 3 slots mapped.
            VIEWS_WITH_IDS.put(R.id.mraText, 2)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}

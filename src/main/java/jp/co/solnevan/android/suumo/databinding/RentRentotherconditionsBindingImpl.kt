/*
 * Binds the other-conditions screen to a RentOtherConditionsViewModel. Setting the view model sets
 * a dirty bit and requests a rebind. executeBindings then re-registers observers on four LiveData
 * values of the view model and copies their current values into the sections view and the
 * hit-count label. Changes flow back two ways: the sections view's checked indices are written
 * into selectedOptions by an inverse listener, and clicks on three views reach onViewClicked by
 * id, which posts events on the view model.
 */
package jp.co.solnevan.android.suumo.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.generated.callback.OnClickListener
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsViewModel
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.ui.RentOtherConditionsSectionsView

class RentRentotherconditionsBindingImpl private constructor(component: DataBindingComponent, view: View, bindings: Array<Any?>) : RentRentotherconditionsBinding(component, view, bindings[5] as Button, bindings[6] as Toolbar), OnClickListener.Listener {

    // region viewModel
    override fun setViewModel(viewModel: RentOtherConditionsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(395)
        requestRebind()
    }
    // endregion

    // region OnClickListener

    override fun onViewClicked(viewId: Int) {
        // Ids match the listeners made in init: 1 for applyButton, 2 for cancelText, 3 for
        // submitButton. Ids 1 and 3 both finish with a result carrying requestDto.others, while 2
        // only posts a Unit action event. Without a view model the click is ignored.
        when (viewId) {
            1 -> {
                val viewModel1 = viewModel
                if (viewModel1 != null) {
                    val event = viewModel1.finishEvent
                    val resultDto = ConditionResultDto()
                    resultDto.values = viewModel1.requestDto.others
                    event.setValue(Event(resultDto))
                }
            }
            2 -> {
                val viewModel1 = viewModel
                if (viewModel1 != null) {
                    viewModel1.actionEvent.setValue(Event(Unit))
                }
            }
            3 -> {
                val viewModel1 = viewModel
                if (viewModel1 != null) {
                    val event = viewModel1.finishEvent
                    val resultDto = ConditionResultDto()
                    resultDto.values = viewModel1.requestDto.others
                    event.setValue(Event(resultDto))
                }
            }
        }
    }

    // endregion

    // Writes the checked indices of the sections view back to the view model
    val checkedIndicesListener: InverseBindingListener = object : InverseBindingListener {
        // This listener is installed on full rebind only. It does nothing when the view model or
        // its selectedOptions is null. A written value returns through the slot-3 observer and is
        // set back on sectionsView.
        override fun onChange() {
            val checkedIndices = sectionsView.checkedIndices
            val viewModel1 = viewModel
            if (viewModel1 != null) {
                val selectedOptions = viewModel1.selectedOptions
                if (selectedOptions != null) {
                    selectedOptions.setValue(checkedIndices)
                }
            }
        }
    }

    // Bits: 0x1 optionNames, 0x2 displays, 0x4 hitsCountText, 0x8 selectedOptions, 0x10 viewModel, 0x20 full rebind
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings fills 7 slots with no included layouts; only the toolbar is located by id.
     */
    constructor(view: View, bindingComponent: DataBindingComponent) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds))

    val sectionsView: RentOtherConditionsSectionsView
    val applyButton: Button
    val cancelText: TextView
    val labelText: TextView
    /**
     * Each wrapper carries the id that onViewClicked switches on.
     */
    val firstClickListener: OnClickListener
    val secondClickListener: OnClickListener
    val thirdClickListener: OnClickListener

    init {
        // setGone in executeBindings needs SuumoBindingAdapterImpl from the component, so its
        // absence stops construction.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl::class.java)
        (bindings[0] as NonMultipleLinearLayout).setTag(null)
        sectionsView = bindings[1] as RentOtherConditionsSectionsView
        sectionsView.setTag(null)
        applyButton = bindings[2] as Button
        applyButton.setTag(null)
        cancelText = bindings[3] as TextView
        cancelText.setTag(null)
        labelText = bindings[4] as TextView
        labelText.setTag(null)
        submitButton.setTag(null)
        setRootTag(view)
        // The listeners are created before invalidateAll, so they exist when the full-rebind pass
        // installs them.
        firstClickListener = OnClickListener(this, 1)
        secondClickListener = OnClickListener(this, 2)
        thirdClickListener = OnClickListener(this, 3)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var hitsGone = false
        var hitsCountText: String? = null
        var optionNames: List<Pair<String, List<String>>>? = null
        var selectedOptions: List<List<Int>>? = null

        synchronized(this) {
            // Bits are taken and cleared under one lock, so changes made during binding mark the
            // next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel

        val viewModelBits = dirtyFlags and 0x3FL
        if (viewModelBits != 0L) {
            // Each mask is the value's own bit plus 0x10 and 0x20. For example, a hitsCountText
            // change alone sets 0x4, which matches 0x34 but not 0x31, 0x32 or 0x38.
            if ((dirtyFlags and 0x31L) != 0L) {
                val liveDataViewModelOptionNames = if (viewModel != null) viewModel.optionNames else null
                // This replaces the observer at local field id 0 with one on the current LiveData;
                // a null view model leaves no observer. The value read is null when the LiveData
                // holds none.
                updateLiveDataRegistration(0, liveDataViewModelOptionNames)
                optionNames = liveDataViewModelOptionNames?.value
            }

            if ((dirtyFlags and 0x32L) != 0L) {
                val liveDataViewModelDisplays = if (viewModel != null) viewModel.displays else null
                updateLiveDataRegistration(1, liveDataViewModelDisplays)
                val displays: RentOtherConditionsViewModel.Displays? = liveDataViewModelDisplays?.value
                if (displays != null) {
                    // hitsGone stays false when the view model or displays is missing.
                    hitsGone = displays.hitsGone
                }
            }

            if ((dirtyFlags and 0x34L) != 0L) {
                val liveDataViewModelHitsCountText = if (viewModel != null) viewModel.hitsCountText else null
                updateLiveDataRegistration(2, liveDataViewModelHitsCountText)
                hitsCountText = liveDataViewModelHitsCountText?.value
            }

            if ((dirtyFlags and 0x38L) != 0L) {
                val sectionVm = if (viewModel != null) viewModel.selectedOptions else null
                updateLiveDataRegistration(3, sectionVm)
                selectedOptions = sectionVm?.value
            }
        }

        if ((dirtyFlags and 0x38L) != 0L) {
            // A null list is turned into an empty list before it reaches the view.
            sectionsView.checkedIndices = selectedOptions ?: emptyList()
        }

        // The listeners don't depend on the view model, so only a full rebind installs them.
        if ((dirtyFlags and 0x20L) != 0L) {
            RentOtherConditionsSectionsView.SectionViewBindingAdapter.setListener(sectionsView, checkedIndicesListener)
            applyButton.setOnClickListener(firstClickListener)
            cancelText.setOnClickListener(secondClickListener)
            submitButton.setOnClickListener(thirdClickListener)
        }

        if ((dirtyFlags and 0x31L) != 0L) {
            sectionsView.titleWithLabels = optionNames ?: emptyList()
        }

        if ((dirtyFlags and 0x32L) != 0L) {
            // labelText takes its visibility from displays and its text from hitsCountText, each
            // under its own mask.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(labelText, hitsGone)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            TextViewBindingAdapter.setText(labelText, hitsCountText)
        }
    }

    /**
     * There is no included binding here, so only this binding's own dirty bits count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Pending bits are overwritten with 0x20, which every mask in executeBindings contains.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Local ids are the slots passed to updateLiveDataRegistration. Returning true requests a
     * rebind, and unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelOptionNames(`object` as LiveData<*>?, fieldId)
            1 -> return onChangeViewModelDisplays(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelHitsCountText(`object` as LiveData<*>?, fieldId)
            3 -> return onChangeViewModelSelectedOptions(`object` as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelOptionNames(`object`: LiveData<*>?, fieldId: Int): Boolean {
        // A LiveData value change arrives with fieldId 0; any other id is ignored and leaves the
        // bits unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelDisplays(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHitsCountText(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSelectedOptions(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Slot 6 holds the toolbar and slot 5 a button, and both go to the superclass constructor.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.toolbar, 6)
        }
    }

    /**
     * Returns false for every id, so the view model can only be set through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}

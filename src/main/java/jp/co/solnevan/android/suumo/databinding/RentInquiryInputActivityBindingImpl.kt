/*
 * Binds six nullable inputs of an inquiry input screen (enabled, required, message, showProgress,
 * errorCode and valid) onto the visibility and text of its views. Setters record bits 0x1 to 0x20
 * in mDirtyFlags under the lock and request a rebind. executeBindings takes and clears the flags,
 * derives progressHidden and errorCodeString, then updates only the groups whose bits are set.
 * 0x80 from invalidateAll is part of every mask, so the constructor's closing call binds
 * everything once.
 */
package jp.co.solnevan.android.suumo.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView
import jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view.RentInquiryPropertyContainerView
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView

class RentInquiryInputActivityBindingImpl : RentInquiryInputActivityBinding {

    /**
     * Builds a 21-slot array; sViewsWithIds puts the views found by id at slots 13 to 20.
     */
    constructor(view: View, component: DataBindingComponent): this(component, view, mapBindings(component, view, 21, null, sViewsWithIds))

    private constructor(component: DataBindingComponent, view: View, bindings: Array<Any?>) : super(component, view
        , bindings[4] as RentButtonView
        , bindings[14] as ImageView
        , bindings[5] as RentButtonView
        , bindings[9] as RentInquiryFormView
        , bindings[13] as SoftInputDetectableLinearLayout
        , bindings[12] as LinearLayout
        , bindings[16] as LinearLayout
        , bindings[1] as FrameLayout
        , bindings[15] as TextView
        , bindings[8] as RentInquiryFormView
        , bindings[3] as RentButtonView
        , bindings[20] as ProgressBar
        , bindings[10] as RentInquiryPropertyContainerView
        , bindings[17] as ProgressBar
        , bindings[18] as AutoScrollSwitchScrollView
        )
     {
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl::class.java)
        // These views are held by the base class, which received them from the bindings array, so
        // only their tags are reset here.
        this.submitButton.setTag(null)
        this.firstButton.setTag(null)
        this.inquiryFormView.setTag(null)
        this.bottomLayout.setTag(null)
        this.overlayLayout.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.placeholderView = bindings[11] as View
        this.placeholderView.setTag(null)
        this.headerTextView = bindings[2] as TextView
        this.headerTextView.setTag(null)
        this.titleTextView = bindings[6] as TextView
        this.titleTextView.setTag(null)
        this.messageTextView = bindings[7] as TextView
        this.messageTextView.setTag(null)
        this.secondInquiryForm.setTag(null)
        this.secondButton.setTag(null)
        this.propertyContainer.setTag(null)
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
            // 0x80 lies above the six setter bits and is in every mask of executeBindings.
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setEnabled(inputName: Boolean?) {
        this.enabled = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(45)
        requestRebind()
    }

    override fun setRequired(inputName: Boolean?) {
        this.required = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(122)
        requestRebind()
    }

    override fun setShowProgress(inputName: Boolean?) {
        this.showProgress = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(339)
        requestRebind()
    }

    override fun setMessage(inputName: String?) {
        this.message = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(369)
        requestRebind()
    }

    override fun setValid(inputName: Boolean?) {
        this.valid = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(36)
        requestRebind()
    }

    /**
     * Bit 0x10; executeBindings shows the number as text in two views.
     */
    override fun setErrorCode(inputName: Int?) {
        this.errorCode = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(345)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Copying and clearing under the lock lets a setter that runs mid-binding schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val enabled: Boolean? = this.enabled
        val required: Boolean? = this.required
        val message: String? = this.message
        val showProgress: Boolean? = this.showProgress
        val errorCode: Int? = this.errorCode
        val valid: Boolean? = this.valid
        // Computed only when 0x88 is set and used only under that mask; for example, showProgress
        // true gives false here, so placeholderView gets false while propertyContainer gets true.
        val progressHidden = if (dirtyFlags and 0x88L != 0L) !safeUnbox(showProgress) else false
        var errorCodeString: String? = null
        // A null errorCode leaves errorCodeString null, which the text adapter receives as is;
        // errorCode 500 becomes "500".
        if (dirtyFlags and 0x90L != 0L && errorCode != null) {
            errorCodeString = errorCode.toString()
        }
        // 0xa0 is valid's bit 0x20 plus the invalidation bit.
        if (dirtyFlags and 0xa0L != 0L) {
            // valid drives submitButton, firstButton and inquiryFormView together.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.submitButton, valid)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.firstButton, valid)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.inquiryFormView, valid)
        }
        // enabled controls only bottomLayout's visibility here, not any view's enabled state.
        if (dirtyFlags and 0x81L != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.bottomLayout, enabled)
        }
        if (dirtyFlags and 0xc0L != 0L) {
            // only the adapter lookup remains of this binding
            mBindingComponent.getSuumoBindingAdapterImpl()
        }
        if (dirtyFlags and 0x88L != 0L) {
            // placeholderView gets the negated, null-safe value, but propertyContainer gets
            // raw showProgress. A null showProgress therefore reaches the adapter as null for the
            // container.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.placeholderView, progressHidden)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.propertyContainer, showProgress)
        }
        if (dirtyFlags and 0x90L != 0L) {
            // The same string goes into both headerTextView and titleTextView.
            TextViewBindingAdapter.setText(this.headerTextView, errorCodeString)
            TextViewBindingAdapter.setText(this.titleTextView, errorCodeString)
        }
        if (dirtyFlags and 0x84L != 0L) {
            // A null message is passed through to setText unchanged.
            TextViewBindingAdapter.setText(this.messageTextView, message)
        }
        if (dirtyFlags and 0x82L != 0L) {
            // required drives secondInquiryForm and secondButton together.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.secondInquiryForm, required)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.secondButton, required)
        }
    }

    /**
     * Holds -1 until invalidateAll in the constructor replaces it with 0x80.
     */
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val placeholderView : View
    @JvmField
    val headerTextView : TextView
    @JvmField
    val titleTextView : TextView
    @JvmField
    val messageTextView : TextView

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Maps eight ids to slots 13 to 20 of the 21-slot array; slots 13 to 18 and slot 20
            // are handed to the base class constructor.
            sViewsWithIds.put(R.id.content_root_layout, 13)
            sViewsWithIds.put(R.id.close_image_view, 14)
            sViewsWithIds.put(R.id.inspection_textview, 15)
            sViewsWithIds.put(R.id.footer_layout, 16)
            sViewsWithIds.put(R.id.remaining_step_bar, 17)
            sViewsWithIds.put(R.id.scroll_view, 18)
            sViewsWithIds.put(R.id.content_view, 19)
            sViewsWithIds.put(R.id.progress_bar, 20)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}

/*
 * Fills a property card on an inquiry confirmation screen from ten bindable values: two texts, two
 * Booleans and six click listeners. Each setter stores its value, ORs one bit from 0x1 to 0x200
 * into mDirtyFlags under the lock, notifies its property id and requests a rebind. executeBindings
 * snapshots and clears the flags, then updates only the views whose input bits are set; 0x400 from
 * invalidateAll forces every branch. showCheckbox is the one value that fans out: it picks gray or
 * colored palettes for four views, shows or hides noteTextView, and decides whether actionFrame is
 * clickable.
 */
package jp.co.solnevan.android.suumo.databinding

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmClickListener

class RentInquiryCardsConfirmBindingImpl : RentInquiryCardsConfirmBinding {

    /**
     * Builds a 16-slot array; sViewsWithIds places the views found by id at slots 12 to 15, and
     * slots 13 and 15 go to the base class.
     */
    constructor(view: View, component: DataBindingComponent): this(component, view, mapBindings(component, view, 16, null, sViewsWithIds))

    private constructor(component: DataBindingComponent, view: View, bindings: Array<Any?>) : super(view
        , bindings[13] as LinearLayout
        , bindings[15] as TextView
        , component
        )
     {
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl::class.java)
        (bindings[0] as NonMultipleLinearLayout).setTag(null)
        this.thumbnailImageView = bindings[1] as ImageView
        this.thumbnailImageView.setTag(null)
        this.titleTextView = bindings[10] as TextView
        this.titleTextView.setTag(null)
        this.addressTextView = bindings[11] as TextView
        this.addressTextView.setTag(null)
        this.nameTextView = bindings[2] as TextView
        this.nameTextView.setTag(null)
        this.noteTextView = bindings[3] as TextView
        this.noteTextView.setTag(null)
        this.iconImageView = bindings[4] as ImageView
        this.iconImageView.setTag(null)
        this.areaTextView = bindings[5] as TextView
        this.areaTextView.setTag(null)
        this.roomTextView = bindings[6] as TextView
        this.roomTextView.setTag(null)
        this.stationTextView = bindings[7] as TextView
        this.stationTextView.setTag(null)
        this.actionFrame = bindings[8] as FrameLayout
        this.actionFrame.setTag(null)
        this.priceTextView = bindings[9] as TextView
        this.priceTextView.setTag(null)
        setRootTag(view)
        // invalidate
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        // Reads under the same lock the setters use, so a bit set by a finished setter call is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x400 lies outside the ten setter bits and is part of every mask tested in
            // executeBindings, so this one assignment schedules a full pass.
            mDirtyFlags = 0x400L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setAddressClickListener(Listener: RentInquiryCardsConfirmClickListener?) {
        this.addressClickListener = Listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(213)
        requestRebind()
    }

    override fun setCheckListener(Listener: View.OnClickListener?) {
        this.checkListener = Listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(188)
        requestRebind()
    }

    override fun setIconClickListener(Listener: RentInquiryCardsConfirmClickListener?) {
        this.iconClickListener = Listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(171)
        requestRebind()
    }

    /**
     * Bit 0x80; executeBindings writes this text into titleTextView.
     */
    override fun setFooterText(inputName: String?) {
        this.footerText = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(63)
        requestRebind()
    }

    override fun setShowCheckbox(inputName: Boolean?) {
        this.showCheckbox = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(78)
        requestRebind()
    }

    /**
     * Bit 0x20; executeBindings passes this value to the visibility adapter for
     * thumbnailImageView.
     */
    override fun setCheckedState(inputName: Boolean?) {
        this.checkedState = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(82)
        requestRebind()
    }

    override fun setNameClickListener(Listener: RentInquiryCardsConfirmClickListener?) {
        this.nameClickListener = Listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(168)
        requestRebind()
    }

    /**
     * Bit 0x2; executeBindings writes this text into nameTextView.
     */
    override fun setHeaderText(inputName: String?) {
        this.headerText = inputName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(380)
        requestRebind()
    }

    override fun setStationClickListener(Listener: RentInquiryCardsConfirmClickListener?) {
        this.stationClickListener = Listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(211)
        requestRebind()
    }

    override fun setEditListener(Listener: View.OnClickListener?) {
        this.editListener = Listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(179)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Snapshot and reset happen in one locked step, so a setter that runs while the views are
        // being updated marks a new pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val nameClickListener: RentInquiryCardsConfirmClickListener? = this.nameClickListener
        val headerText: String? = this.headerText
        val addressClickListener: RentInquiryCardsConfirmClickListener? = this.addressClickListener
        val checkListener: View.OnClickListener? = this.checkListener
        val iconClickListener: RentInquiryCardsConfirmClickListener? = this.iconClickListener
        val checkedState: Boolean? = this.checkedState
        val stationClickListener: RentInquiryCardsConfirmClickListener? = this.stationClickListener
        val footerText: String? = this.footerText
        val showCheckbox: Boolean? = this.showCheckbox
        val editListener: View.OnClickListener? = this.editListener

        // These stay 0 unless the 0x500 branch runs, and they are applied only under that same
        // mask, so a zero color never reaches a view.
        var titleTextColor = 0
        var addressBackgroundColor = 0
        var addressTextColor = 0
        var priceTextColor = 0
        var actionBackgroundColor = 0
        var actionClickable = false
        // Runs for showCheckbox, invalidation or checkListener alone. With only checkListener set
        // (flags 0x8), the color lookups are skipped but actionClickable is still computed,
        // because the last block reapplies it together with the new listener.
        if (dirtyFlags and 0x508L != 0L) {
            // safeUnbox turns a null showCheckbox into false, so null gets the colored palette and
            // a clickable action frame.
            val showCheckboxValue = safeUnbox(showCheckbox)
            if (dirtyFlags and 0x500L != 0L) {
                // Only the local snapshot gains these bits; mDirtyFlags was already cleared above.
                dirtyFlags = dirtyFlags or if (showCheckboxValue) 0x155000L else 0xaa800L
            }
            if (dirtyFlags and 0x500L != 0L) {
                // Each color is resolved through the target view; true picks the gray resources,
                // false the white, orange and red-orange ones.
                addressTextColor = getColorFromResource(this.addressTextView, if (showCheckboxValue) R.color.gl_gray3 else R.color.gl_white)
                priceTextColor = getColorFromResource(this.priceTextView, if (showCheckboxValue) R.color.gl_gray3 else R.color.gl_white)
                actionBackgroundColor = getColorFromResource(this.actionFrame, if (showCheckboxValue) R.color.gl_gray5 else R.color.gl_orange3)
                titleTextColor = getColorFromResource(this.titleTextView, if (showCheckboxValue) R.color.gl_gray3 else R.color.gl_white)
                addressBackgroundColor = getColorFromResource(this.addressTextView, if (showCheckboxValue) R.color.gl_gray6 else R.color.ui_rent_red_orange)
            }
            // Example: showCheckbox true gives actionClickable false, so noteTextView's visibility
            // adapter receives false and actionFrame is made non-clickable.
            actionClickable = !showCheckboxValue
        }
        if (dirtyFlags and 0x420L != 0L) {
            // checkedState reaches the adapter unchanged, null included.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.thumbnailImageView, checkedState)
        }
        if (dirtyFlags and 0x410L != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.thumbnailImageView, iconClickListener)
        }
        if (dirtyFlags and 0x480L != 0L) {
            TextViewBindingAdapter.setText(this.titleTextView, footerText)
        }
        if (dirtyFlags and 0x500L != 0L) {
            this.titleTextView.setTextColor(titleTextColor)
            // A new ColorDrawable is built on each pass that reaches this branch.
            this.addressTextView.setBackground(ColorDrawable(addressBackgroundColor))
            this.addressTextView.setTextColor(addressTextColor)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.noteTextView, actionClickable)
            this.actionFrame.setBackground(ColorDrawable(actionBackgroundColor))
            this.priceTextView.setTextColor(priceTextColor)
        }
        if (dirtyFlags and 0x402L != 0L) {
            TextViewBindingAdapter.setText(this.nameTextView, headerText)
        }
        if (dirtyFlags and 0x600L != 0L) {
            // editListener is attached to iconImageView, and the name, address and station
            // listeners below go to areaTextView, roomTextView and stationTextView.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.iconImageView, editListener)
        }
        if (dirtyFlags and 0x401L != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.areaTextView, nameClickListener)
        }
        if (dirtyFlags and 0x404L != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.roomTextView, addressClickListener)
        }
        if (dirtyFlags and 0x440L != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.stationTextView, stationClickListener)
        }
        // 0x8 is in this mask, so a new checkListener also reapplies the clickable flag.
        // setClickable runs after safeClick, so actionClickable decides clickability whatever
        // safeClick leaves behind.
        if (dirtyFlags and 0x508L != 0L) {
            val adapter: SuumoBindingAdapterImpl = mBindingComponent.getSuumoBindingAdapterImpl()
            val view: View = this.actionFrame
            adapter.safeClick(view, checkListener)
            view.setClickable(actionClickable)
        }
    }

    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then replaces it with
     * 0x400.
     */
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val thumbnailImageView : ImageView
    @JvmField
    val titleTextView : TextView
    @JvmField
    val addressTextView : TextView
    @JvmField
    val nameTextView : TextView
    @JvmField
    val noteTextView : TextView
    @JvmField
    val iconImageView : ImageView
    @JvmField
    val areaTextView : TextView
    @JvmField
    val roomTextView : TextView
    @JvmField
    val stationTextView : TextView
    @JvmField
    val actionFrame : FrameLayout
    @JvmField
    val priceTextView : TextView

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Maps four layout ids to slots 12 to 15 of the 16-slot bindings array.
            sViewsWithIds.put(R.id.headLayout, 12)
            sViewsWithIds.put(R.id.propertyLayout, 13)
            sViewsWithIds.put(R.id.footerLayout, 14)
            sViewsWithIds.put(R.id.inspection_textview, 15)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}

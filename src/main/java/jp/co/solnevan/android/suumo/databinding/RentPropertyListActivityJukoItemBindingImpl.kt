/*
 * Binds one rental-listing list item to a JukoVariable and a Boolean flag through Android data
 * binding. Each setter stores its value, sets a dirty bit under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits, derives texts, drawables, visibility
 * and arrow rotation from the JukoVariable, and pushes them to the views through the
 * SuumoBindingAdapterImpl of the binding component. An included deposit/key-money layout has its
 * own binding, which is invalidated, checked for pending work and executed together with this one.
 */
package jp.co.solnevan.android.suumo.databinding

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListInfeedView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListPopularConditionPictsView
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView

class RentPropertyListActivityJukoItemBindingImpl : RentPropertyListActivityJukoItemBinding {

    // region jukoVariable
    override fun setJukoVariable(jukoVariable: RentJukoCassetteViewHolder.JukoVariable?) {
        this.mJukoVariable = jukoVariable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(101)
        requestRebind()
    }

    // endregion
    // region flagValue
    override fun setFlagValue(flagValue: Boolean?) {
        this.mFlagValue = flagValue
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }
    // endregion

    // Bits: 0x1 jukoVariable, 0x2 flagValue, 0x4 full rebind
    var mDirtyFlags: Long

    /**
     * mapBindings walks the inflated tree into 25 slots, using sIncludes for the included layout
     * and sViewsWithIds for views found by id, then passes the array on.
     */
    constructor(view: View, bindingComponent: DataBindingComponent) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent, view: View, bindings: Array<Any?>) : super(bindingComponent, view, bindings[16] as FrameLayout, bindings[21] as FrameLayout, bindings[17] as RentPropertyListInfeedView, bindings[22] as LinearLayout, bindings[20] as LinearLayout, bindings[23] as LinearLayout, bindings[18] as RentPropertyListPhotoCarouselView, bindings[24] as Space, bindings[13] as RentPropertyListPopularConditionPictsView) {
        // Starts with every bit set; invalidateAll at the end replaces this with the full-rebind
        // bit 0x4.
        mDirtyFlags = -1L
        // executeBindings calls getSuumoBindingAdapterImpl on the component, so construction stops
        // early when the component cannot supply one.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl::class.java)
        // Clearing each tag removes the marker mapBindings used to find the view.
        topFrame.setTag(null)
        infeedView.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        thumbnailImage = bindings[1] as ImageView
        thumbnailImage.setTag(null)
        priceText = bindings[10] as TextView
        priceText.setTag(null)
        areaText = bindings[11] as TextView
        areaText.setTag(null)
        layoutText = bindings[12] as TextView
        layoutText.setTag(null)
        favoriteIcon = bindings[14] as ImageView
        favoriteIcon.setTag(null)
        labelFlagIcon = bindings[15] as ImageView
        labelFlagIcon.setTag(null)
        arrowImage = bindings[2] as ImageView
        arrowImage.setTag(null)
        openStatusText = bindings[3] as TextView
        openStatusText.setTag(null)
        (bindings[4] as LinearLayout).setTag(null)
        // Slot 19 is filled from the include declared in sIncludes. The type is nullable, but
        // executeBindings, hasPendingBindings and invalidateAll dereference it with !!, so the
        // layout must contain the include.
        depositKeyMoneyFreeBinding = bindings[19] as UixRentpropertylistListitemDepositkeymoneyfreeBinding?
        // Links the included layout's binding to this one
        setContainedBinding(depositKeyMoneyFreeBinding)
        expenseText = bindings[5] as TextView
        expenseText.setTag(null)
        keyMoneyText = bindings[6] as TextView
        keyMoneyText.setTag(null)
        freeTermText = bindings[7] as TextView
        freeTermText.setTag(null)
        summaryText = bindings[8] as TextView
        summaryText.setTag(null)
        statusLayout = bindings[9] as LinearLayout
        statusLayout.setTag(null)
        photoCarouselView.setTag(null)
        popularConditionPictsView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    val thumbnailImage: ImageView
    val priceText: TextView
    val areaText: TextView
    val layoutText: TextView
    val favoriteIcon: ImageView
    val labelFlagIcon: ImageView
    val arrowImage: ImageView
    val openStatusText: TextView
    val depositKeyMoneyFreeBinding: UixRentpropertylistListitemDepositkeymoneyfreeBinding?
    val expenseText: TextView
    val keyMoneyText: TextView
    val freeTermText: TextView
    val summaryText: TextView
    val statusLayout: LinearLayout

    override fun executeBindings() {
        // Copying and clearing happen in one locked step, so a setter running during binding sets
        // bits for the next pass instead of losing them.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val jukoVariable = this.jukoVariable
        val flagValue = this.flagValue

        // This is non-zero when the JukoVariable changed (0x1) or a full rebind is pending (0x4).
        val propertyListBitDirty = dirtyFlags and 0x5L

        // These defaults reach the views when jukoVariable is null: no URL, label or texts, every
        // gone flag false, and favoriteIconResId 0.
        var photoVariable: RentJukoCassetteViewHolder.PhotoVariable? = null
        var roomLayoutImageUrl: String? = null
        var labelFlagResId: Int? = null
        var keyMoney: String? = null
        var statusGone = false
        var depositVariable: RentDepositKeyMoneyFreeVariable? = null
        var noPanorama = false
        var noMovie = false
        var cannotVisit = false
        var photoGone = false
        var deposit: String? = null
        var expense: SpannableStringBuilder? = null
        var favoriteIconResId = 0
        var hasNoPopularConditionPicts = false
        var roomLayoutAndOccupiedAreaAndFloorText: SpannedString? = null
        var openRent: String? = null
        var arrowRot = 0
        var infeedGone = false

        if (propertyListBitDirty != 0L) {
            var hasPanorama = false
            var canVisit = false
            var hasMovie = false
            if (jukoVariable != null) {
                hasNoPopularConditionPicts = jukoVariable.hasNoPopularConditionPicts

                // The browsed label wins over the new label; with neither, labelFlagResId stays
                // null.
                if (jukoVariable.isBrowsed) {
                    labelFlagResId = R.drawable.rent_lv_1_label_flag_read
                } else if (jukoVariable.isNew) {
                    labelFlagResId = R.drawable.rent_lv_1_label_flag_new
                }

                // statusGone is true only when visit, movie and panorama are all absent. For
                // example, canVisit false with hasMovie true leaves it false.
                statusGone = !jukoVariable.canVisit && !jukoVariable.hasMovie && !jukoVariable.hasPanorama

                keyMoney = jukoVariable.keyMoney

                photoVariable = jukoVariable.photo

                // Rent followed by the management expense in its own text appearance
                val context = root.context
                val tempExpense = SpannableStringBuilder()
                // Rent is appended first and the management expense after it, so the call order
                // sets the order in the text.
                SuumoViewUtil.appendBoldMonospace(tempExpense, jukoVariable.rent)
                SuumoViewUtil.appendTextAppearance(context, tempExpense, jukoVariable.managementExpense, R.style.rent_rentpropertylist_management_expense_textview)
                expense = tempExpense

                roomLayoutAndOccupiedAreaAndFloorText = jukoVariable.roomLayoutAndOccupiedAreaAndFloor

                deposit = jukoVariable.deposit

                roomLayoutImageUrl = jukoVariable.roomLayoutImageUrl

                depositVariable = jukoVariable.depositKeyMoneyFreeVariable

                hasMovie = jukoVariable.hasMovie

                favoriteIconResId = if (jukoVariable.isMylisted) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
                        else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue

                hasPanorama = jukoVariable.hasPanorama
                canVisit = jukoVariable.canVisit
                infeedGone = jukoVariable.infeedGone
            }

            // A missing photo part counts as not gone, so the carousel is not hidden.
            if (photoVariable != null) {
                photoGone = photoVariable.isGone
            } else {
                photoGone = false
            }

            if (propertyListBitDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (photoGone) 80L else 40L)
            }

            noMovie = !hasMovie
            noPanorama = !hasPanorama
            cannotVisit = !canVisit

            // Arrow and open-status label both follow photoGone. With the carousel hidden, the
            // arrow turns 180 degrees and the open label is used; otherwise it is 0 degrees with
            // the close label.
            arrowRot = if (photoGone) 180 else 0

            openRent = openStatusText.resources.getString(if (photoGone) R.string.label_common_rent_open else R.string.label_common_rent_close)
        }

        // topFrame rebinds on bit 0x2 or a full rebind; a null flagValue is passed on as is.
        if ((dirtyFlags and 0x6L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(topFrame, flagValue)
        }
        // Every JukoVariable-derived view is rewritten together, even if only one value differs.
        if ((dirtyFlags and 0x5L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(infeedView, infeedGone)
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(thumbnailImage, roomLayoutImageUrl, 0, true)
            // Each status text hides on its own: priceText when visiting is impossible, areaText
            // without a movie, layoutText without a panorama.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(priceText, cannotVisit)
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(areaText, noMovie)
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(layoutText, noPanorama)
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(favoriteIcon, favoriteIconResId)
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(labelFlagIcon, labelFlagResId)
            TextViewBindingAdapter.setText(openStatusText, openRent)
            depositKeyMoneyFreeBinding!!.setVariable(depositVariable)
            TextViewBindingAdapter.setText(expenseText, expense)
            TextViewBindingAdapter.setText(keyMoneyText, deposit)
            TextViewBindingAdapter.setText(freeTermText, keyMoney)
            TextViewBindingAdapter.setText(summaryText, roomLayoutAndOccupiedAreaAndFloorText)
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(statusLayout, statusGone)
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(photoCarouselView, photoGone)
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(popularConditionPictsView, hasNoPopularConditionPicts)
            // The rotation is applied only when getBuildSdkInt reports 11 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                arrowImage.rotation = arrowRot.toFloat()
            }
        }
        // This runs after setVariable above, so the included binding sees the new variable. It
        // runs on every pass, even when none of this binding's bits were dirty.
        executeBindingsOn(depositKeyMoneyFreeBinding!!)
    }

    /**
     * Pending when this binding has any dirty bit or the included binding reports its own pending
     * work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (depositKeyMoneyFreeBinding!!.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * The dirty bits are replaced, not merged, with 0x4. Both masks in executeBindings contain
     * 0x4, so every view is rewritten; the included binding is invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        depositKeyMoneyFreeBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * No observable field is registered here, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `var`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            // The LinearLayout in slot 4 contains the included layout, whose binding lands in slot
            // 19.
            sIncludes = ViewDataBinding.IncludedLayouts(25)
            sIncludes.setIncludes(4, arrayOf("uix_rentpropertylist_listitem_depositkeymoneyfree"), intArrayOf(19),
                    intArrayOf(R.layout.uix_rentpropertylist_listitem_depositkeymoneyfree))

            // These views are found by id, not by tag, and their slots 20–24 feed the superclass
            // constructor.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.jukoLayout, 20)
            sViewsWithIds.put(R.id.clickable_room_layout, 21)
            sViewsWithIds.put(R.id.inquiryButton, 22)
            sViewsWithIds.put(R.id.mylist_button, 23)
            sViewsWithIds.put(R.id.photoCarouselViewTop, 24)
        }
    }

    /**
     * Returns false for every id, so the item can only be bound through the typed setters.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}

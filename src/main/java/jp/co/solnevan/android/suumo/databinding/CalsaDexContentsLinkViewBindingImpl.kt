/*
 * Binds one availability value to four link rows and sends their clicks to the host screen. Three
 * rows are styled as available or unavailable: white or gray background, blue or gray arrow,
 * normal or disabled text colour, bold or normal type, clickable or not. The fourth row is always
 * clickable. Setters record what changed in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those flags under the lock and reapplies only the affected views. Each click
 * arrives through an OnClickListener carrying a fixed id, and onViewClicked turns that id into a
 * smooth scroll of the activity's scroll view.
 */
package jp.co.solnevan.android.suumo.databinding

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter

import com.google.android.material.card.MaterialCardView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.generated.callback.OnClickListener
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexContentsLinkView

class CalsaDexContentsLinkViewBindingImpl : CalsaDexContentsLinkViewBinding, OnClickListener.Listener {

    // 0x1: availability changed, 0x2: listener changed, 0x4: full rebind
    var mDirtyFlags: Long = -1

    /**
     * mboundView1, 4 and 7 are the three availability-dependent rows; mboundView10 is the row that
     * is always clickable.
     */
    val mboundView1: ConstraintLayout
    val mboundView10: ConstraintLayout
    val mboundView4: ConstraintLayout
    val mboundView7: ConstraintLayout
    val mCallback53: OnClickListener
    val mCallback55: OnClickListener
    val mCallback54: OnClickListener
    val mCallback52: OnClickListener

    /**
     * mapBindings collects 13 views into indexes 0 to 12; sViewsWithIds supplies the two that are
     * found by resource id rather than by tag.
     */
    constructor(root: View, bindingComponent: DataBindingComponent) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
    )

    private constructor(bindingComponent: DataBindingComponent, root: View, bindings: Array<Any?>) : super(
        bindingComponent,
        root,
        bindings[3] as ImageView?,
        bindings[6] as ImageView?,
        bindings[12] as ImageView?,
        bindings[9] as ImageView?,
        bindings[2] as TextView?,
        bindings[5] as TextView?,
        bindings[8] as TextView?
    ) {
        // The tags that mapBindings used to find each view are cleared once the view is held in a
        // field.
        this.linkArrow.setTag(null)
        this.linkIcon.setTag(null)
        this.linkButton.setTag(null)
        (bindings[0] as MaterialCardView).setTag(null)
        this.mboundView1 = bindings[1] as ConstraintLayout
        this.mboundView1.setTag(null)
        this.mboundView10 = bindings[10] as ConstraintLayout
        this.mboundView10.setTag(null)
        this.mboundView4 = bindings[4] as ConstraintLayout
        this.mboundView4.setTag(null)
        this.mboundView7 = bindings[7] as ConstraintLayout
        this.mboundView7.setTag(null)
        this.linkTitle.setTag(null)
        this.linkDescription.setTag(null)
        this.linkNote.setTag(null)
        setRootTag(root)
        // listeners
        this.mCallback53 = OnClickListener(this, 2)
        this.mCallback55 = OnClickListener(this, 4)
        this.mCallback54 = OnClickListener(this, 3)
        this.mCallback52 = OnClickListener(this, 1)
        // Sets bit 0x4, so the first executeBindings both styles the three rows and attaches the
        // fourth row's click listener.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone is enough because every block in executeBindings
            // tests a mask that includes 0x4.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setAvailability(variable: CalsaDexContentsLinkView.Availability?) {
        // The field is written before the flag is set, so a rebind triggered by this call always
        // reads the new value.
        this.mAvailability = variable
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun setListener(variable: CalsaDexContentsLinkView.ActionListener?) {
        // The listener is only read at click time in onViewClicked, so its 0x2 bit never matches
        // the 0x5 or 0x4 masks and causes no restyling.
        this.mListener = variable
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(333)
        super.requestRebind()
    }

    /**
     * No observable fields are bound in this layout, so a field change never forces a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized (this) {
            // The flags are snapshotted and zeroed under the lock, so a setter that runs during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // These defaults are only read by the apply block, which is gated by the same 0x5 mask as
        // the computing block, so they are never applied unchanged.
        var publishedPropertyTextColor = 0
        var publishedPropertyArrowDrawable: Drawable? = null
        val availability = mAvailability
        var flagAppealPoint = false
        var flagPublishedProperty = false
        var flagStaffComment = false
        var appealPointArrowDrawable: Drawable? = null
        var staffCommentBackgroundColor = 0
        var staffCommentTextColor = 0
        var staffCommentArrowDrawable: Drawable? = null
        var publishedPropertyBackgroundColor = 0
        var appealPointTextColor = 0
        var appealPointBackgroundColor = 0
        var appealPointTypeface: Typeface? = null
        var publishedPropertyTypeface: Typeface? = null
        var staffCommentTypeface: Typeface? = null
        // Runs when the availability changed (0x1) or on a full rebind (0x4); a listener change
        // alone skips all restyling.
        if ((dirtyFlags and 0x5L) != 0L) {



                // A null availability leaves all three flags false, so every row renders gray, in
                // normal type and not clickable.
                if (availability != null) {
                    // read availability.appealPoint
                    flagAppealPoint = availability.appealPoint
                    // read availability.staffComment
                    flagStaffComment = availability.staffComment
                    // read availability.publishedProperty
                    flagPublishedProperty = availability.publishedProperty
                }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (flagAppealPoint) {
                    dirtyFlags = dirtyFlags or 88096768L
                } else {
                    dirtyFlags = dirtyFlags or 44048384L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (flagStaffComment) {
                    dirtyFlags = dirtyFlags or 267328L
                } else {
                    dirtyFlags = dirtyFlags or 133664L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (flagPublishedProperty) {
                    dirtyFlags = dirtyFlags or 1114384L
                } else {
                    dirtyFlags = dirtyFlags or 557192L
                }
            }



                // Example: when appealPoint is true, mboundView1 gets a white background,
                // linkArrow the blue arrow, and linkTitle the enabled text colour and bold type;
                // when it is false, the gray variants are used instead.
                if (flagAppealPoint) {
                    appealPointBackgroundColor = ViewDataBinding.getColorFromResource(mboundView1, R.color.gl_white)
                    appealPointArrowDrawable = AppCompatResources.getDrawable(linkArrow.context, R.drawable.rent_lv_1_icon_normal_14_px_arrow_down_blue)
                    appealPointTextColor = ViewDataBinding.getColorFromResource(linkTitle, R.color.ui_rent_calsadex_contents_link_text)
                } else {
                    appealPointBackgroundColor = ViewDataBinding.getColorFromResource(mboundView1, R.color.gl_gray1)
                    appealPointArrowDrawable = AppCompatResources.getDrawable(linkArrow.context, R.drawable.rent_lv_1_icon_normal_14_px_arrow_down_gray)
                    appealPointTextColor = ViewDataBinding.getColorFromResource(linkTitle, R.color.ui_rent_calsadex_contents_link_text_disable)
                }
                if (flagStaffComment) {
                    staffCommentBackgroundColor = ViewDataBinding.getColorFromResource(mboundView7, R.color.gl_white)
                    staffCommentTextColor = ViewDataBinding.getColorFromResource(linkNote, R.color.ui_rent_calsadex_contents_link_text)
                    staffCommentArrowDrawable = AppCompatResources.getDrawable(linkButton.context, R.drawable.rent_lv_1_icon_normal_14_px_arrow_down_blue)
                } else {
                    staffCommentBackgroundColor = ViewDataBinding.getColorFromResource(mboundView7, R.color.gl_gray1)
                    staffCommentTextColor = ViewDataBinding.getColorFromResource(linkNote, R.color.ui_rent_calsadex_contents_link_text_disable)
                    staffCommentArrowDrawable = AppCompatResources.getDrawable(linkButton.context, R.drawable.rent_lv_1_icon_normal_14_px_arrow_down_gray)
                }
                if (flagPublishedProperty) {
                    publishedPropertyTextColor = ViewDataBinding.getColorFromResource(linkDescription, R.color.ui_rent_calsadex_contents_link_text)
                    publishedPropertyArrowDrawable = AppCompatResources.getDrawable(linkIcon.context, R.drawable.rent_lv_1_icon_normal_14_px_arrow_down_blue)
                    publishedPropertyBackgroundColor = ViewDataBinding.getColorFromResource(mboundView4, R.color.gl_white)
                } else {
                    publishedPropertyTextColor = ViewDataBinding.getColorFromResource(linkDescription, R.color.ui_rent_calsadex_contents_link_text_disable)
                    publishedPropertyArrowDrawable = AppCompatResources.getDrawable(linkIcon.context, R.drawable.rent_lv_1_icon_normal_14_px_arrow_down_gray)
                    publishedPropertyBackgroundColor = ViewDataBinding.getColorFromResource(mboundView4, R.color.gl_gray1)
                }



            // available links are shown in bold
                appealPointTypeface = Typeface.defaultFromStyle(if (flagAppealPoint) Typeface.BOLD else Typeface.NORMAL )
                // staffComment styles linkNote and publishedProperty styles linkDescription in the
                // same way.
                staffCommentTypeface = Typeface.defaultFromStyle(if (flagStaffComment) Typeface.BOLD else Typeface.NORMAL )
                publishedPropertyTypeface = Typeface.defaultFromStyle(if (flagPublishedProperty) Typeface.BOLD else Typeface.NORMAL )
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            this.linkArrow.setImageDrawable(appealPointArrowDrawable)
            this.linkIcon.setImageDrawable(publishedPropertyArrowDrawable)
            this.linkButton.setImageDrawable(staffCommentArrowDrawable)
            this.mboundView1.setBackground(ColorDrawable(appealPointBackgroundColor))
            // setOnClick attaches the callback and sets clickable from the flag, so an unavailable
            // row ignores taps even though it keeps a listener.
            ViewBindingAdapter.setOnClick(this.mboundView1, this.mCallback52, flagAppealPoint)
            this.mboundView4.setBackground(ColorDrawable(publishedPropertyBackgroundColor))
            ViewBindingAdapter.setOnClick(this.mboundView4, this.mCallback53, flagPublishedProperty)
            this.mboundView7.setBackground(ColorDrawable(staffCommentBackgroundColor))
            ViewBindingAdapter.setOnClick(this.mboundView7, this.mCallback54, flagStaffComment)
            this.linkTitle.setTextColor(appealPointTextColor)
            this.linkTitle.setTypeface(appealPointTypeface)
            this.linkDescription.setTextColor(publishedPropertyTextColor)
            this.linkDescription.setTypeface(publishedPropertyTypeface)
            this.linkNote.setTextColor(staffCommentTextColor)
            this.linkNote.setTypeface(staffCommentTypeface)
        }
        if ((dirtyFlags and 0x4L) != 0L) {
            // The fourth row's callback depends on no variable, so it is attached only on a full
            // rebind and stays active whatever the availability.
            this.mboundView10.setOnClickListener(this.mCallback55)
        }
    }

    // Scrolls the shop detail screen to the section of the clicked link
    override fun onViewClicked(sourceId: Int) {
        val listener = mListener
        // Clicks are ignored until setListener has supplied a non-null listener.
        if (listener != null) {
            // The root view's context must be the CalsaDexActivity itself; any other context makes
            // this cast throw.
            val activity = root.context as CalsaDexActivity
            when (sourceId) {
                // The target is the section's y position, truncated to whole pixels: for example,
                // a layout at y = 420.7 scrolls the view to 420.
                1 -> activity.binding.eventScrollView.smoothScrollTo(0, activity.binding.featureLayout.y.toInt())
                2 -> {
                    activity.binding.eventScrollView.smoothScrollTo(0, activity.binding.propertyLayout.y.toInt())
                    // Only the published-property link also sends a beacon, and it does so after
                    // starting the scroll.
                    activity.viewModel.sendPublishedPropertyBeacon()
                }
                3 -> activity.binding.eventScrollView.smoothScrollTo(0, activity.binding.staffCommentLayout.y.toInt())
                4 -> activity.binding.eventScrollView.smoothScrollTo(0, activity.binding.infoLayout.y.toInt())
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Views 11 and 12 are resolved by these ids; index 11 is not stored in any field of
            // this class.
            sViewsWithIds.put(R.id.text_shop_description, 11)
            sViewsWithIds.put(R.id.image_shop_description, 12)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}

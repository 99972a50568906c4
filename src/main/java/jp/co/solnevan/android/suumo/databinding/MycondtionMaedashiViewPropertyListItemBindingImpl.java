/*
 * Concrete binding that renders one property card. Each setter stores its variable, ORs in its own
 * dirty bit (data 0x1, item listener 0x2, more listener 0x4) and requests a rebind; invalidateAll
 * sets 0x8. executeBindings takes and clears the bits under the lock. It fills the texts and
 * images when 0x1 or 0x8 is set, and attaches each listener when its own bit or 0x8 is set. The
 * constructor ends with invalidateAll, so the first pass binds everything.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.ui.adapter.MyconditionMaedashiClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.odan.MyconditionMaedashiView;

public class MycondtionMaedashiViewPropertyListItemBindingImpl extends MycondtionMaedashiViewPropertyListItemBinding {

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the value with 0x8.
     */
    public long dirtyFlags = -1L;
    /**
     * These views have no field in the parent. mboundView1 gets the image from the data's URL,
     * mboundView2 takes the second listener, and mboundView3 and mboundView4 show icon resources.
     * valueTextView shows the price text in the price color.
     */
    public final ImageView mboundView1;
    public final FrameLayout mboundView2;
    public final ImageView mboundView3;
    public final ImageView mboundView4;
    public final TextView valueTextView;

    public MycondtionMaedashiViewPropertyListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings gathers eight views of the root into an array, with no include or id table.
        // Slot 0 is the card, slot 6 the subtitle and slot 7 the title, and the other constructor
        // reads slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private MycondtionMaedashiViewPropertyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[6], (CardView) bindings[0]);
        // Throws at construction if no binding component is present, since executeBindings calls
        // its SuumoBindingAdapterImpl for the images.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.cardView.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (FrameLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (ImageView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (ImageView) bindings[4];
        mboundView4.setTag(null);
        valueTextView = (TextView) bindings[5];
        valueTextView.setTag(null);

        setRootTag(root);
        // Calling invalidateAll last makes the first executeBindings apply the data and both
        // listeners. If no setter has run yet, that pass binds nulls and zeros.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so any earlier bits are replaced by 0x8, which every
            // mask in executeBindings includes.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setData(MyconditionMaedashiView.PropertyItemVariable Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets bit 0x1 only and leaves pending listener bits in place, so several setters
            // called before one frame merge into a single pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setItemListener(View.OnClickListener ItemListener) {
        // A non-null listener that is not a MyconditionMaedashiClickListener makes this cast throw
        // ClassCastException; the same holds in setMoreListener.
        this.mItemListener = (MyconditionMaedashiClickListener) ItemListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    @Override
    public final void setMoreListener(View.OnClickListener MoreListener) {
        this.mMoreListener = (MyconditionMaedashiClickListener) MoreListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(264);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clear out the previous frame's dirty flags
            this.dirtyFlags = 0;
        }
        MyconditionMaedashiView.PropertyItemVariable data = mData;
        MyconditionMaedashiClickListener itemListener = mItemListener;
        MyconditionMaedashiClickListener moreListener = mMoreListener;
        // These defaults stay in effect when data is null: null texts and image URL, icon ids 0
        // and text color 0.
        String dataImageUrl = null;
        String dataTitleText = null;
        String dataSubtitleText = null;
        int dataFirstIconResId = 0;
        int dataSecondIconResId = 0;
        SpannableStringBuilder dataValueText = null;
        int dataValueTextColor = 0;

        // Mask 9 is 0x1 | 0x8. With flags of 2, when only the item listener changed, 2 & 9 is 0,
        // so the data getters are skipped and the texts and images are left untouched.
        if ((dirtyFlags & 9) != 0 && data != null) {
            dataImageUrl = data.getImageUrl();
            dataTitleText = data.getPropertyName();
            dataSubtitleText = data.getRoomLayoutAndOccupiedArea();
            dataFirstIconResId = data.getBrowseStatusResourceId();
            dataSecondIconResId = data.getMylistResourceId();
            dataValueText = data.getPriceText();
            dataValueTextColor = data.getPriceColor();
        }
        // Tested apart from the null check, so a null data object still binds the defaults and
        // replaces whatever the views showed before.
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, dataTitleText);
            TextViewBindingAdapter.setText(this.subtitleTextView, dataSubtitleText);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView1, dataImageUrl, 0, false);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView3, dataFirstIconResId);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView4, dataSecondIconResId);
            TextViewBindingAdapter.setText(this.valueTextView, dataValueText);
            // With null data this passes 0, which as an ARGB color is fully transparent.
            this.valueTextView.setTextColor(dataValueTextColor);
        }
        // Mask 10 is 0x2 | 0x8. Flags of 4 from setMoreListener give 4 & 10 = 0, so the card's
        // listener is not reset.
        if ((dirtyFlags & 10) != 0) {
            this.cardView.setOnClickListener(itemListener);
        }
        // Mask 12 is 0x4 | 0x8, and the second listener goes on the frame mboundView2, not on the
        // card.
        if ((dirtyFlags & 12) != 0) {
            this.mboundView2.setOnClickListener(moreListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

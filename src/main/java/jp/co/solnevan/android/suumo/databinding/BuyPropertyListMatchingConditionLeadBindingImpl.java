/*
 * Concrete row binding that snapshots its variables and writes only the changed ones into its
 * views. Each setter stores its value, sets one bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings then takes and clears those bits in one locked step, derives
 * visibilities and updates each view whose bits are set. invalidateAll sets the extra bit 0x100,
 * and every view check includes that bit, so a full pass touches all views.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.MatchingConditionLeadClickListener;

public class BuyPropertyListMatchingConditionLeadBindingImpl extends BuyPropertyListMatchingConditionLeadBinding {

    /**
     * Assigns the five views found by id to slots 7 to 11 of the array that the public constructor
     * builds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buy_krpropertymap_bus_button, 7);
        sViewsWithIds.put(R.id.fragment_buy_buypropertylist_ms_listitem_header_layout, 8);
        sViewsWithIds.put(R.id.people_otona_spinner, 9);
        sViewsWithIds.put(R.id.people_kodomo_spinner, 10);
        sViewsWithIds.put(R.id.inquiry_button_appeal_textview, 11);
    }
    public final LinearLayout mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final LinearLayout mboundView6;
    private View.OnClickListener boundClickListener;

    public BuyPropertyListMatchingConditionLeadBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 12 is the slot count, one more than the highest index, 11, used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private BuyPropertyListMatchingConditionLeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[7], (FrameLayout) bindings[0],
                (Spinner) bindings[10], (Spinner) bindings[9]);
        LinearLayout headerLayout = (LinearLayout) bindings[8];
        TextView appealTextView = (TextView) bindings[11];
        // The bound views have their tags cleared after lookup, and setRootTag links the root back
        // to this binding; invalidateAll then schedules the first full pass.
        this.rootLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit alone covers every
                // variable: each view check in executeBindings masks with 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll has marked a change that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRowItem(MatchingConditionLeadClickListener RowItem) {
        this.rowItem = RowItem;
        synchronized(this) {
            // Bit 0x1 drives only the click listener of mboundView6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(303);
        super.requestRebind();
    }
    @Override
    public final void setVisibleFlag(Boolean VisibleFlag) {
        this.visibleFlag = VisibleFlag;
        synchronized(this) {
            // Bit 0x2 drives only the visibility of mboundView1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public final void setLabelText(String LabelText) {
        this.labelText = LabelText;
        synchronized(this) {
            // Bit 0x4 drives only the text of mboundView4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public final void setDescriptionText(String DescriptionText) {
        this.descriptionText = DescriptionText;
        synchronized(this) {
            // Bit 0x8 drives only the text of mboundView3.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(386);
        super.requestRebind();
    }
    @Override
    public final void setAppealText(String AppealText) {
        this.appealText = AppealText;
        synchronized(this) {
            // Bit 0x10 drives both the text and the visibility of mboundView5.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(335);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // Any listener is bound; the typed field holds it only when it is a MultiClickListener.
        this.clickListener = ClickListener instanceof MultiClickListener ? (MultiClickListener) ClickListener : null;
        this.boundClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x20 rebinds the click listener of mboundView1 from boundClickListener, not from
            // the typed field.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public final void setHeaderItem(MatchingConditionLeadClickListener HeaderItem) {
        this.headerItem = HeaderItem;
        synchronized(this) {
            // Bit 0x80 drives only the click listener of mboundView2.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since the constructor chain passes 0 local fields and
        // nothing is observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed together, so a setter that runs during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MatchingConditionLeadClickListener rowItem = this.rowItem;
        Boolean visibleFlag = this.visibleFlag;
        String labelText = this.labelText;
        String descriptionText = this.descriptionText;
        String appealText = this.appealText;
        View.OnClickListener clickListener = this.boundClickListener;
        MatchingConditionLeadClickListener headerItem = this.headerItem;
        long visibleFlagDirty = dirtyFlags & 0x102L;
        int mboundView5VisibleGone = 8;
        int mboundView1VisibleViewGone;
        if (visibleFlagDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so a null flag hides mboundView1 just as
            // false does: GONE is 8 and VISIBLE is 0.
            boolean visibleFlagAndroidBoolean = ViewDataBinding.safeUnbox(visibleFlag);
            if (visibleFlagDirty != 0L) {
                dirtyFlags |= visibleFlagAndroidBoolean ? 1024L : 512L;
            }
            if (!visibleFlagAndroidBoolean) {
                mboundView1VisibleViewGone = 8;
            } else {
                mboundView1VisibleViewGone = 0;
            }
        } else {
            // This default is never applied when the flag is unchanged, because the visibility
            // write below uses the same 0x102 mask.
            mboundView1VisibleViewGone = 0;
        }
        long appealTextDirty = dirtyFlags & 0x110L;
        if (appealTextDirty != 0L) {
            boolean appealTextEmpty;
            // Only an empty string counts as empty; null keeps appealTextEmpty false, so
            // mboundView5 is shown with no text. For example, "" gives 8 (GONE), while null or "x"
            // gives 0.
            if (appealText != null) {
                appealTextEmpty = appealText.isEmpty();
            } else {
                appealTextEmpty = false;
            }
            if (appealTextDirty != 0L) {
                dirtyFlags |= appealTextEmpty ? 4096L : 2048L;
            }
            if (!appealTextEmpty) {
                mboundView5VisibleGone = 0;
            }
        } else {
            mboundView5VisibleGone = 0;
        }
        long headerItemDirty = dirtyFlags & 0x180L;
        if ((dirtyFlags & 0x120L) != 0L) {
            // Binds boundClickListener, which can be any View.OnClickListener; passing null
            // removes the listener.
            this.mboundView1.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x102L) != 0L) {
            this.mboundView1.setVisibility(mboundView1VisibleViewGone);
        }
        if (headerItemDirty != 0L) {
            this.mboundView2.setOnClickListener(headerItem);
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, descriptionText);
        }
        if ((dirtyFlags & 0x104L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, labelText);
        }
        if ((dirtyFlags & 0x110L) != 0L) {
            // Text is set before visibility in the same step, and mboundView5 is hidden only when
            // appealText is exactly empty.
            TextViewBindingAdapter.setText(this.mboundView5, appealText);
            this.mboundView5.setVisibility(mboundView5VisibleGone);
        }
        if ((dirtyFlags & 0x101L) != 0L) {
            // rowItem and headerItem are passed straight to setOnClickListener, so
            // MatchingConditionLeadClickListener must be a View.OnClickListener.
            this.mboundView6.setOnClickListener(rowItem);
        }
    }
    // Bits 0x1-0x80 mark changed variables; 0x100 requests a full rebind.
    public long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

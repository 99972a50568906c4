/*
 * Applies the twelve values of KrPersonalizeSearchHistoryXViewBinding to a LinearLayout root, two
 * FrameLayouts and seven TextViews; the TextView conditionLayout receives the condition click
 * listener. Setters set one dirtyFlags bit under the lock and request a rebind. executeBindings
 * clears the bits and updates views whose bit or the full-invalidate bit 0x1000 is set. Two views
 * get derived values: countTextView is hidden for the text "-", and arrivalCountTextView can
 * receive both the arrival count text and the decimal form of the count.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;

public class KrPersonalizeSearchHistoryXViewBindingImpl extends KrPersonalizeSearchHistoryXViewBinding  {


    /**
     * Maps ids of untagged views to slots 10 to 12 for mapBindings. The static block fills it
     * before any instance exists.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final LinearLayout rootLayout;
    public final TextView conditionLayout;
    public final FrameLayout countLayout;
    public final TextView titleTextView;
    public final TextView summaryTextView;
    public final FrameLayout newArrivalLayout;
    public final TextView newArrivalSubTextView;
    public final TextView countTextView;
    public final TextView arrivalCountTextView;
    public final TextView conditionTextView;

    // state
    public long dirtyFlags = -1L;

    public KrPersonalizeSearchHistoryXViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Thirteen slots: 0 to 9 are found by binding tag and 10 to 12 through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private KrPersonalizeSearchHistoryXViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10 to 12 go to the base class as the two arrows and the count sub text; being
        // found by id, they get no setTag(null).
        super(bindingComponent, root, (ImageView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12]);
        // Fails at construction without a component, because executeBindings calls
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
        this.titleTextView = (TextView) bindings[1];
            this.titleTextView.setTag(null);
        this.conditionLayout = (TextView) bindings[2];
            this.conditionLayout.setTag(null);
        this.newArrivalLayout = (FrameLayout) bindings[3];
            this.newArrivalLayout.setTag(null);
        this.conditionTextView = (TextView) bindings[4];
            this.conditionTextView.setTag(null);
        this.arrivalCountTextView = (TextView) bindings[5];
            this.arrivalCountTextView.setTag(null);
        this.countTextView = (TextView) bindings[6];
            this.countTextView.setTag(null);
        this.countLayout = (FrameLayout) bindings[7];
            this.countLayout.setTag(null);
        this.summaryTextView = (TextView) bindings[8];
            this.summaryTextView.setTag(null);
        this.newArrivalSubTextView = (TextView) bindings[9];
            this.newArrivalSubTextView.setTag(null);

        setRootTag(root);
        // Replaces -1 with 0x1000 and schedules the first bind, so every value reaches its view
        // even if no setter runs.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.condition_arrow, 10);
        sViewsWithIds.put(R.id.newarrival_arrow, 11);
        sViewsWithIds.put(R.id.newarrival_count_sub_text, 12);
    }


    @Override
    public final void setCountText(String value) {
        this.mCountText = value;

        // Shares its lock with executeBindings, so a bit set during a running bind stays pending
        // for the next pass.
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setRootVisible(Boolean value) {
        this.mRootVisible = value;

        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void setNewArrivalSubText(String value) {
        this.mNewArrivalSubText = value;

        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }

    @Override
    public final void setNewArrivalVisible(Boolean value) {
        this.mNewArrivalVisible = value;

        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void setConditionSummary(String value) {
        this.mConditionSummary = value;

        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setConditionClickListener(android.view.View.OnClickListener value) {
        this.mConditionClickListener = value;

        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    @Override
    public final void setNewArrivalClickListener(android.view.View.OnClickListener value) {
        this.mNewArrivalClickListener = value;

        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(168);
        requestRebind();
    }

    @Override
    public final void setCountClickListener(android.view.View.OnClickListener value) {
        this.mCountClickListener = value;

        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(199);
        requestRebind();
    }

    @Override
    public final void setConditionText(String value) {
        this.mConditionText = value;

        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(263);
        requestRebind();
    }

    @Override
    public final void setArrivalCountText(String value) {
        this.mArrivalCountText = value;

        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(275);
        requestRebind();
    }

    @Override
    public final void setCount(Integer value) {
        this.mCount = value;

        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(276);
        requestRebind();
    }

    @Override
    public final void setTitleText(String value) {
        this.mTitleText = value;

        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(299);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        Integer currentCount;
        String currentCountText;
        String currentConditionText;
        View.OnClickListener currentConditionClickListener;
        View.OnClickListener currentNewArrivalClickListener;
        View.OnClickListener currentCountClickListener;
        String currentConditionSummary;
        String currentNewArrivalSubText;
        Boolean currentNewArrivalVisible;
        String currentArrivalCountText;
        Boolean currentRootVisible;
        String currentTitleText;

        final long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under one lock hands each pending bit to exactly one pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        final Integer integerCount = this.mCount;
        final String stringCountText7 = this.mCountText;

        currentConditionClickListener = this.mConditionClickListener;
        currentConditionText = this.mConditionText;
        currentCountClickListener = this.mCountClickListener;
        currentConditionSummary = this.mConditionSummary;
        currentNewArrivalSubText = this.mNewArrivalSubText;
        currentNewArrivalVisible = this.mNewArrivalVisible;
        currentArrivalCountText = this.mArrivalCountText;
        currentRootVisible = this.mRootVisible;
        currentNewArrivalClickListener = this.mNewArrivalClickListener;
        currentTitleText = this.mTitleText;

        currentCount = integerCount;
        currentCountText = stringCountText7;


        // Each mask is one bit plus 0x1000. After setCount alone dirtyFlags is 0x4, so only
        // flagCount is nonzero and only arrivalCountTextView is rewritten.
        final long flagCount = dirtyFlags & 0x1004L;
        final long flagConditionText = dirtyFlags & 0x1002L;
        final long flagConditionClickListener = dirtyFlags & 0x1001L;
        final long flagNewArrivalClickListener = dirtyFlags & 0x1400L;
        final long flagCountClickListener = dirtyFlags & 0x1008L;
        final long flagCountText = dirtyFlags & 0x1010L;
        final long flagConditionSummary = dirtyFlags & 0x1020L;
        final long flagNewArrivalSubText = dirtyFlags & 0x1040L;
        final long flagNewArrivalVisible = dirtyFlags & 0x1080L;
        final long flagArrivalCountText = dirtyFlags & 0x1100L;
        final long flagRootVisible = dirtyFlags & 0x1200L;
        final long flagTitleText = dirtyFlags & 0x1800L;
        int textViewViewArrivalCountTextViewField;
        if (flagCount != 0) {
            // safeUnbox turns a null count into 0.
            textViewViewArrivalCountTextViewField = ViewDataBinding.safeUnbox(currentCount);
        }
        else textViewViewArrivalCountTextViewField = 0;

        // a count text of "-" hides the count text view
        int countTextViewVisibleViewGone = View.VISIBLE;
        // Visibility is derived only when the count text bit or 0x1000 is set, which is also the
        // only case in which it is applied below.
        if (flagCountText != 0) {
            // The constant is the receiver, so a null count text makes no call on null and leaves
            // the view VISIBLE.
            if ("-".equals(currentCountText)) {
                countTextViewVisibleViewGone = View.GONE;
            }
        }


        if ((flagConditionText & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.conditionTextView, currentConditionText);
        }
        if ((flagArrivalCountText & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.arrivalCountTextView, currentArrivalCountText);
        }
        if (flagCount != 0) {
            // Both writes target arrivalCountTextView, and this one comes second. After
            // invalidateAll with mArrivalCountText "x" and mCount 5 the view shows "5"; with
            // mCount null it shows "0".
            TextViewBindingAdapter.setText(this.arrivalCountTextView, String.valueOf(textViewViewArrivalCountTextViewField));
        }
        if ((flagCountText & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.countTextView, currentCountText);
            // Visibility is written along with each new text, so a later value other than "-"
            // makes a hidden view visible again.
            this.countTextView.setVisibility(countTextViewVisibleViewGone);
        }
        // newArrivalVisible shows or hides newArrivalLayout, and countLayout's visibility is not
        // touched here.
        if ((flagNewArrivalVisible & dirtyFlags) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.newArrivalLayout, currentNewArrivalVisible);
        }
        if ((flagConditionClickListener & dirtyFlags) != 0) {
            this.conditionLayout.setOnClickListener(currentConditionClickListener);
        }
        if ((flagNewArrivalClickListener & dirtyFlags) != 0) {
            this.newArrivalLayout.setOnClickListener(currentNewArrivalClickListener);
        }
        if ((flagCountClickListener & dirtyFlags) != 0) {
            this.countLayout.setOnClickListener(currentCountClickListener);
        }
        if ((flagConditionSummary & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.summaryTextView, currentConditionSummary);
        }
        if ((flagRootVisible & dirtyFlags) != 0) {
            // The root's flag goes through the adapter as the Boolean it is, null included.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.rootLayout, currentRootVisible);
        }
        if ((flagNewArrivalSubText & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.newArrivalSubTextView, currentNewArrivalSubText);
        }
        if ((flagTitleText & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, currentTitleText);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, including the -1 start value.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x1000 alone already matches every mask.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no field is observed.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Applies the twelve values of KrPersonalizeSearchHistoryViewBinding to a LinearLayout root, two
 * FrameLayouts and seven TextViews. A setter stores its value, sets one bit in dirtyFlags under
 * the lock, reports a property change and requests a rebind. executeBindings snapshots and clears
 * the bits, then updates each view whose bit or the full-invalidate bit 0x1000 is set. Texts go
 * through TextViewBindingAdapter, and both visibility flags and the count go through
 * SuumoBindingAdapterImpl from the DataBindingComponent. The three listeners are set directly on
 * their views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;

public class KrPersonalizeSearchHistoryViewBindingImpl extends KrPersonalizeSearchHistoryViewBinding  {


    /**
     * Maps ids of views that carry no binding tag to slots 10 to 12, so the lookup fills those
     * slots by id. The static block fills it before any instance is built.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final LinearLayout rootLayout;
    public final FrameLayout countLayout;
    public final TextView conditionView;
    public final TextView titleTextView;
    public final TextView conditionSummaryView;
    public final FrameLayout newArrivalLayout;
    public final TextView newArrivalLabelView;
    public final TextView newArrivalSubTextView;
    public final TextView newArrivalCountTextView;
    public final TextView conditionTextView;

    // state
    public long dirtyFlags = -1L;

    public KrPersonalizeSearchHistoryViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Thirteen slots: 0 to 9 are found by binding tag and 10 to 12 through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private KrPersonalizeSearchHistoryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arrow ImageViews from slots 10 and 11 go to the base class; they are found by id, so
        // they get no setTag(null).
        super(bindingComponent, root, (ImageView) bindings[10], (ImageView) bindings[11]);
        final TextView newArrivalCountSubTextView1 = (TextView) bindings[12];
        // Fails at construction without a component, because executeBindings calls
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
        this.titleTextView = (TextView) bindings[1];
            this.titleTextView.setTag(null);
        this.conditionView = (TextView) bindings[2];
            this.conditionView.setTag(null);
        this.newArrivalLayout = (FrameLayout) bindings[3];
            this.newArrivalLayout.setTag(null);
        this.conditionTextView = (TextView) bindings[4];
            this.conditionTextView.setTag(null);
        this.newArrivalCountTextView = (TextView) bindings[5];
            this.newArrivalCountTextView.setTag(null);
        this.newArrivalSubTextView = (TextView) bindings[6];
            this.newArrivalSubTextView.setTag(null);
        this.countLayout = (FrameLayout) bindings[7];
            this.countLayout.setTag(null);
        this.newArrivalLabelView = (TextView) bindings[8];
            this.newArrivalLabelView.setTag(null);
        this.conditionSummaryView = (TextView) bindings[9];
            this.conditionSummaryView.setTag(null);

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
    public final void setNewArrivalSubText(String value) {
        this.newArrivalSubText = value;

        // Shares its lock with executeBindings, so a bit set during a running bind survives for
        // the next pass.
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setVisible(Boolean value) {
        this.visible = value;

        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void setConditionSummary(String value) {
        this.conditionSummary = value;

        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }

    @Override
    public final void setNewArrivalVisible(Boolean value) {
        this.newArrivalVisible = value;

        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void setNewArrivalLabel(String value) {
        this.newArrivalLabel = value;

        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setConditionClickListener(android.view.View.OnClickListener value) {
        this.conditionClickListener = value;

        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    @Override
    public final void setNewArrivalClickListener(android.view.View.OnClickListener value) {
        this.newArrivalClickListener = value;

        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(168);
        requestRebind();
    }

    @Override
    public final void setCountClickListener(android.view.View.OnClickListener value) {
        this.countClickListener = value;

        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(199);
        requestRebind();
    }

    @Override
    public final void setConditionText(String value) {
        this.conditionText = value;

        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(263);
        requestRebind();
    }

    @Override
    public final void setNewArrivalCountText(String value) {
        this.newArrivalCountText = value;

        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(275);
        requestRebind();
    }

    @Override
    public final void setNewArrivalCount(Integer value) {
        this.newArrivalCount = value;

        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(276);
        requestRebind();
    }

    @Override
    public final void setTitleText(String value) {
        this.titleText = value;

        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(299);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        String currentConditionText;
        Integer currentNewArrivalCount;
        Boolean currentNewArrivalVisible;
        String currentConditionSummary;
        String currentNewArrivalSubText;
        View.OnClickListener currentConditionClickListener;
        View.OnClickListener currentNewArrivalClickListener;
        String currentNewArrivalLabel;
        String currentNewArrivalCountText;
        View.OnClickListener currentCountClickListener;
        Boolean currentVisible;
        String currentTitleText;

        final long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under one lock hands each pending bit to exactly one pass;
            // setters that run meanwhile leave their bits for the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        currentConditionSummary = this.conditionSummary;
        currentConditionClickListener = this.conditionClickListener;
        currentConditionText = this.conditionText;
        currentNewArrivalVisible = this.newArrivalVisible;
        currentNewArrivalCount = this.newArrivalCount;
        currentNewArrivalCountText = this.newArrivalCountText;
        currentCountClickListener = this.countClickListener;
        currentVisible = this.visible;
        currentNewArrivalClickListener = this.newArrivalClickListener;
        currentTitleText = this.titleText;
        currentNewArrivalSubText = this.newArrivalSubText;
        currentNewArrivalLabel = this.newArrivalLabel;


        // Each mask is one value's bit plus 0x1000. After invalidateAll only 0x1000 is set and
        // every mask matches; after setConditionText alone dirtyFlags is 0x4, so only
        // flagConditionText is nonzero.
        final long flagConditionClickListener = dirtyFlags & 0x1002L;
        final long flagConditionText = dirtyFlags & 0x1004L;
        final long flagConditionSummary = dirtyFlags & 0x1001L;
        final long flagNewArrivalSubText = dirtyFlags & 0x1400L;
        final long flagNewArrivalVisible = dirtyFlags & 0x1008L;
        final long flagNewArrivalClickListener = dirtyFlags & 0x1100L;
        final long flagNewArrivalLabel = dirtyFlags & 0x1800L;
        final long flagNewArrivalCountText = dirtyFlags & 0x1020L;
        final long flagCountClickListener = dirtyFlags & 0x1040L;
        final long flagVisible = dirtyFlags & 0x1080L;
        final long flagTitleText = dirtyFlags & 0x1200L;
        final long flagNewArrivalCount = dirtyFlags & 0x1010L;
        int textViewViewNewArrivalCountField;
        if (flagNewArrivalCount != 0) {
            // Computed only when the count bit or 0x1000 is set, the same test that guards the
            // bindInt call below; otherwise it is left at 0.
            textViewViewNewArrivalCountField = ViewDataBinding.t(currentNewArrivalCount);
        }
        else textViewViewNewArrivalCountField = 0;

        // The flag is already masked, so ANDing it with dirtyFlags again gives the same value and
        // this tests flagConditionText alone.
        if ((flagConditionText & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.conditionTextView, currentConditionText);
        }
        // newArrivalVisible shows or hides newArrivalLayout. countLayout gets no visibility
        // binding here.
        if ((flagNewArrivalVisible & dirtyFlags) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.newArrivalLayout, currentNewArrivalVisible);
        }
        if ((flagNewArrivalCountText & dirtyFlags) != 0) {
            // The count text is written before bindInt runs on the same view, so when both bits
            // are set, as after invalidateAll, bindInt is the later call.
            TextViewBindingAdapter.setText(this.newArrivalCountTextView, currentNewArrivalCountText);
        }
        if (flagNewArrivalCount != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().bindInt(this.newArrivalCountTextView, textViewViewNewArrivalCountField);
        }
        if ((flagConditionSummary & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.conditionSummaryView, currentConditionSummary);
        }
        if ((flagVisible & dirtyFlags) != 0) {
            // The root's flag also goes through the adapter, passed as the Boolean it is, null
            // included.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.rootLayout, currentVisible);
        }

        if ((flagConditionClickListener & dirtyFlags) != 0) {
            // Listeners are set directly on the views; a null value removes the view's listener.
            this.conditionView.setOnClickListener(currentConditionClickListener);
        }
        if ((flagNewArrivalClickListener & dirtyFlags) != 0) {
            this.newArrivalLayout.setOnClickListener(currentNewArrivalClickListener);
        }
        if ((flagNewArrivalLabel & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.newArrivalLabelView, currentNewArrivalLabel);
        }
        if ((flagNewArrivalSubText & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.newArrivalSubTextView, currentNewArrivalSubText);
        }
        if ((flagCountClickListener & dirtyFlags) != 0) {
            this.countLayout.setOnClickListener(currentCountClickListener);
        }

        if ((flagTitleText & dirtyFlags) != 0) {
            // Title text is written last, but each view is written independently, so this order
            // does not affect the others.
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
        // Always false: localFieldCount is 0, so no field is observed.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Styles the summary layout: a background resource on the root FrameLayout, a resolved color on
 * the CardView, and one typeface shared by four TextViews. The three setters set bits 0x1
 * (typeface), 0x2 (background id) and 0x4 (card color id) and request a rebind, while
 * invalidateAll sets 0x8. executeBindings takes and clears the flags under the lock, then updates
 * only the groups whose own bit or the 0x8 bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class MsPremiumSheetViewSummaryBindingImpl extends MsPremiumSheetViewSummaryBinding {

    // one bit per variable; the highest bit is set by m() to rebind everything
    public long       dirtyFlags = -1;
    
    public final FrameLayout rootLayout;
    public final CardView cardView;
    public final TextView mboundView1;

    public MsPremiumSheetViewSummaryBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings runs before the private constructor so its six slots can feed the super
        // call. Slots 3 to 5 become the three text views; slots 0 to 2 are the root, the card and
        // the first label.
        this(view, dataBindingComponent, mapBindings(dataBindingComponent, view, 6, null, null));
    }

    private MsPremiumSheetViewSummaryBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] allBindings) {
        super(dataBindingComponent, view, (TextView) allBindings[3], (TextView) allBindings[4], (TextView) allBindings[5]);
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        rootLayout = (FrameLayout) allBindings[0];
        rootLayout.setTag(null);
        cardView = (CardView) allBindings[1];
        cardView.setTag(null);
        mboundView1 = (TextView) allBindings[2];
        mboundView1.setTag(null);
        // The base constructor stored these views, so their tags are cleared through the inherited
        // fields.
        firstTextView.setTag(null);
        secondTextView.setTag(null);
        thirdTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int k) {
        return false;
    }

    @Override
    public final void setBackgroundColorId(int BackgroundColorId) {
        this.index = BackgroundColorId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    
    @Override
    public final void setCardBackgroundColorId(int CardBackgroundColorId) {
        this.mIndex = CardBackgroundColorId;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
    
    @Override
    public final void setTypeface(Typeface typeface) {
        this.mTypeface = typeface;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setter that races with this
            // pass keeps its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Typeface typeface = this.mTypeface;
        int BackgroundColorId = this.index;
        int CardBackgroundColorId = this.mIndex;
        // the card color resource is only resolved when its id changed
        int cardBackgroundColor = (dirtyFlags & 0xcL) != 0 ? getRoot().getContext().getColor(CardBackgroundColorId) : 0;

        // 0xa is the background bit 0x2 plus the all bit 0x8. E.g. setCardBackgroundColorId alone
        // gives flags 0x4, so this block is skipped and only the card color below is applied.
        if ((dirtyFlags & 0xaL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(this.rootLayout, BackgroundColorId);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            cardView.setCardBackgroundColor(cardBackgroundColor);
        }

        // 0x9 is the typeface bit 0x1 plus the all bit 0x8; the same typeface goes to all four
        // labels in one pass, so this binding cannot style them separately.
        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setTypeface(this.mboundView1, typeface);
            mBindingComponent.getSuumoBindingAdapterImpl().setTypeface(this.firstTextView, typeface);
            mBindingComponent.getSuumoBindingAdapterImpl().setTypeface(this.secondTextView, typeface);
            mBindingComponent.getSuumoBindingAdapterImpl().setTypeface(this.thirdTextView, typeface);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

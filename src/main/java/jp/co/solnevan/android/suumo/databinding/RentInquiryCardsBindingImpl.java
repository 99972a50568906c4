/*
 * Concrete inquiry-cards binding that maps nine views from the inflated layout and pushes seven
 * variables into them. Each setter stores its value, sets its own dirty bit, notifies property
 * listeners and requests a rebind. executeBindings later takes and clears the bits and updates
 * only the views whose variable changed. Bit 0x80 stands for a full invalidation and is part of
 * every mask, so the constructor's invalidateAll call binds every view once.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;

import app.buy.CardButtonClickListener;

public class RentInquiryCardsBindingImpl extends RentInquiryCardsBinding {

    /**
     * Only the card container (slot 7) and the inspection text (slot 8) are found by id;
     * mapBindings fills the other slots from the layout's binding tags.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x80; until the
     * first executeBindings, hasPendingBindings is true.
     */
    public long dirtyFlags = -1L;
    public final ImageView imageView;
    public final TextView titleTextView;
    public final CardView firstCardView;
    public final CardView secondCardView;
    public final TextView messageTextView;
    /**
     * Holds the second-card listener exactly as passed, and this is what executeBindings attaches;
     * the typed field in the base class may be null for the same listener.
     */
    private View.OnClickListener secondCardOnClickListener;
    /**
     * Raw image listener handed to safeClick, kept for the same reason as the second-card one.
     */
    private View.OnClickListener imageOnClickListener;

    static {
        VIEW_ID_MAP.put(R.id.cardContainer, 7);
        VIEW_ID_MAP.put(R.id.inspection_textview, 8);
    }

    public RentInquiryCardsBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        // Nine slots and null for no includes; the private constructor reads indexes 0 to 8.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, null, VIEW_ID_MAP));
    }

    // The views are mapped once and handed on, since the super call must come first.
    private RentInquiryCardsBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 0 is the root layout, 7 the card container, 8 the inspection text and 5 the action
        // button; these casts throw ClassCastException if the layout puts another view type in a
        // slot.
        super(_bindingComponent, _root, (FrameLayout) bindings[7], (FrameLayout) bindings[0], (TextView) bindings[8], (Button) bindings[5]);
        // Throws if no binding component was given, since executeBindings calls its adapter for
        // safeClick and setVisible.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // The layout's binding tags are cleared once each view is captured, which leaves the tag
        // free for other use.
        rootLayout.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        titleTextView = (TextView) bindings[2];
        titleTextView.setTag(null);
        firstCardView = (CardView) bindings[3];
        firstCardView.setTag(null);
        secondCardView = (CardView) bindings[4];
        secondCardView.setTag(null);
        messageTextView = (TextView) bindings[6];
        messageTextView.setTag(null);
        actionButton.setTag(null);
        setRootTag(_root);
        // Queues the first full bind, so the views show the initial values, null or not, before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them, because 0x80 alone already matches
            // every mask in executeBindings.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // No variable is watched, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public final void setTitleText(SpannedString titleText) {
        this.mTitleText = titleText;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // The argument is a property id for listeners of this binding as an observable; the dirty
        // bit, not this call, decides what executeBindings updates.
        notifyPropertyChanged(344);
        requestRebind();
    }
    @Override
    public final void setMessageText(String messageText) {
        this.mMessageText = messageText;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }
    @Override
    public final void setButtonClickListener(CardButtonClickListener buttonClickListener) {
        this.mButtonClickListener = buttonClickListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(180);
        requestRebind();
    }
    @Override
    public final void setSecondCardClickListener(View.OnClickListener secondCardClickListener) {
        this.mSecondCardClickListener = secondCardClickListener instanceof CardButtonClickListener
                ? (CardButtonClickListener) secondCardClickListener : null;
        // executeBindings attaches this raw value, so a plain View.OnClickListener still reaches
        // the second card.
        this.secondCardOnClickListener = secondCardClickListener;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(195);
        requestRebind();
    }
    @Override
    public final void setFirstCardClickListener(CardButtonClickListener firstCardClickListener) {
        this.mFirstCardClickListener = firstCardClickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        requestRebind();
    }
    @Override
    public final void setVisible(Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(87);
        requestRebind();
    }
    @Override
    public final void setImageClickListener(View.OnClickListener imageClickListener) {
        this.mImageClickListener = imageClickListener instanceof CardButtonClickListener
                ? (CardButtonClickListener) imageClickListener : null;
        this.imageOnClickListener = imageClickListener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(179);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read outside the lock; a setter that races this read takes effect in the
        // next pass, because its bit is set again.
        SpannedString titleText = this.mTitleText;
        String messageText = this.mMessageText;
        CardButtonClickListener buttonClickListener = this.mButtonClickListener;
        View.OnClickListener secondCardClickListener = this.secondCardOnClickListener;
        CardButtonClickListener firstCardClickListener = this.mFirstCardClickListener;
        Boolean visible = this.mVisible;
        View.OnClickListener imageClickListener = this.imageOnClickListener;
        // Each mask pairs one variable bit with 0x80. For example, after only setVisible the flags
        // are 0x20, so only the 0xa0 mask is nonzero and only the message view's visibility is
        // updated; after invalidateAll (0x80) all seven masks are nonzero.
        long dirtyFlagsAnd1 = dirtyFlags & 0x81;
        long dirtyFlagsAnd2 = dirtyFlags & 0x82;
        long dirtyFlagsAnd4 = dirtyFlags & 0x84;
        long dirtyFlagsAnd8 = dirtyFlags & 0x88;
        long dirtyFlagsAnd16 = dirtyFlags & 0x90;
        long dirtyFlagsAnd32 = dirtyFlags & 0xa0;
        long dirtyFlagsAnd64 = dirtyFlags & 0xc0;

        if (dirtyFlagsAnd64 != 0) {
            // The image listener goes through the adapter's safeClick, while the two cards and the
            // button use setOnClickListener directly.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.imageView, imageClickListener);
        }
        if (dirtyFlagsAnd1 != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, titleText);
        }
        if (dirtyFlagsAnd16 != 0) {
            this.firstCardView.setOnClickListener(firstCardClickListener);
        }
        if (dirtyFlagsAnd8 != 0) {
            this.secondCardView.setOnClickListener(secondCardClickListener);
        }
        if (dirtyFlagsAnd32 != 0) {
            // The message view takes its visibility from visible and its text from messageText,
            // each under its own bit, so either can change without the other.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.messageTextView, visible);
        }
        if (dirtyFlagsAnd2 != 0) {
            TextViewBindingAdapter.setText(this.messageTextView, messageText);
        }
        if (dirtyFlagsAnd4 != 0) {
            // A null listener removes the button's listener, as setOnClickListener does.
            this.actionButton.setOnClickListener(buttonClickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Attaches two click listeners to a suggestion card. The balloon listener goes directly on
 * balloonLayout, and the suggest listener goes through the adapter's safeClick on suggestButton.
 * The views are passed to the constructor ready-made. Each setter sets one bit and requests a
 * rebind, and executeBindings takes the bits under the lock and reattaches only the listener whose
 * bit, or the full-rebind bit, is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.SuggestItemClickListener;

public class MatchingPropertyListSuggestBindingImpl extends MatchingPropertyListSuggestBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.balloon_text_view_layout, 3);
        VIEWS_WITH_IDS.put(R.id.balloon_text_view, 4);
        VIEWS_WITH_IDS.put(R.id.balloon_text_view_relief, 5);
        VIEWS_WITH_IDS.put(R.id.balloon_view_triangle, 6);
        VIEWS_WITH_IDS.put(R.id.search_suggest, 7);
        VIEWS_WITH_IDS.put(R.id.search_suggest_appeal_text, 8);
    }

    /**
     * Starts at 0, and the constructor never calls m(). Nothing is applied until a setter or invalidateAll()
     * runs.
     */
    public long dirtyFlags;

    public MatchingPropertyListSuggestBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, View triangleView, LinearLayout balloonLayout, TextView balloonTextView, TextView appealTextView, Button suggestButton, CardView suggestCard) {
        super(bindingComponent, root, titleView, subtitleView, triangleView, balloonLayout, balloonTextView, appealTextView, suggestButton, suggestCard);
        setRootTag(root);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A full rebind uses 0x8, which matches both masks in executeBindings (0xa and 0xc).
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    public final void setSuggestListener(View.OnClickListener SuggestListener) {
        // The cast throws ClassCastException for a listener that is not a
        // SuggestItemClickListener; null is stored as it is and later passed to safeClick.
        this.mSuggestListener = (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.SuggestItemClickListener) SuggestListener;
        synchronized (this) {
            // The suggest listener uses bit 0x4, while the balloon listener uses 0x2.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setBalloonListener(View.OnClickListener BalloonListener) {
        this.mBalloonListener = (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.SuggestItemClickListener) BalloonListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(228);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step, so a setter that runs during this
        // pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SuggestItemClickListener suggestlistener = this.mSuggestListener;
        SuggestItemClickListener balloonlistener = this.mBalloonListener;

        // Example: setBalloonListener alone leaves 0x2; 0x2 & 0xa is nonzero and 0x2 & 0xc is
        // zero, so only balloonLayout is updated.
        if ((dirtyFlags & 0xaL) != 0) {

            // The balloon listener goes straight to setOnClickListener, while the suggest listener
            // is routed through mBindingComponent.getSuumoBindingAdapterImpl().a. A null balloon listener clears any listener on
            // balloonLayout.
            this.balloonLayout.setOnClickListener(balloonlistener);
        }
        // Runs for the suggest-listener bit or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.suggestButton, suggestlistener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

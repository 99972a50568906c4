/*
 * Binds one DestinationVariable into the views of a destination entry. setDestination stores the
 * value, marks dirty bit 0x1 and schedules a rebind, while invalidateAll replaces the flags with
 * 0x2. executeBindings takes and clears the flags under the lock. It then derives the texts, the
 * card colour and the required or optional label from the destination, and writes them all when
 * either bit is set. Visibility goes through the SuumoBindingAdapterImpl of the binding component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.support.v4.media.StringBuilderFormatter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeVariables;

public class LanteRiaInputAddPartBindingImpl extends LanteRiaInputAddPartBinding {

    /**
     * Maps three view ids to slots 9 to 11 of the twelve-slot bindings array. Slots 0 to 8 are the
     * tagged views of the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1L so every bit reads as set. The constructor's invalidateAll then sets it to
     * exactly 0x2 before any bindings run.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final CardView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView7;
    public final TextView mboundView8;

    static {
        sViewsWithIds.put(R.id.input_station_clear_imageView, 9);
        sViewsWithIds.put(R.id.input_time_cardView, 10);
        sViewsWithIds.put(R.id.input_transfer_cardView, 11);
    }

    public LanteRiaInputAddPartBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and fills a twelve-element array by tag and by the
        // id table. The private constructor then casts each slot to its view type, so the layout
        // must hold those types at those slots or a ClassCastException follows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LanteRiaInputAddPartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (MaterialCardView) bindings[10]
            , (MaterialCardView) bindings[11]
            , (BackDetectableEditText) bindings[6]
            );
        // Fails during construction if no binding component was given, because executeBindings
        // calls getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the layout tags that mapBindings used to find these views.
        this.inputStationIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.inputStationEditText.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views show the destination state, or the
        // null-destination defaults, without waiting for setDestination.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setDestination(LanteRiaTimeVariables.DestinationVariable Destination) {
        this.mDestination = Destination;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies the property listeners of this binding with id 389, then schedules the rebind
        // that applies the new value.
        notifyPropertyChanged(389);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying the flags and zeroing the field under the lock means a setDestination that
        // arrives mid-pass sets a fresh bit and so causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one destination, even if setDestination
        // runs meanwhile.
        LanteRiaTimeVariables.DestinationVariable destination = mDestination;
        boolean destinationIndexEq0 = false;
        String destinationStation = null;
        String destinationTransferNumber = null;
        String destinationTime = null;
        String destinationLabel = null;
        String requirementLabel = null;
        int cardBackgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null destination the strings stay null and destinationIndexEq0 stays false.
            // The entry is then drawn with the gl_gray6 card and the optional label, and its text
            // views are emptied.
            if (destination != null) {
                destinationStation = destination.getStation();
                destinationTransferNumber = destination.getTransferNumber();
                // The index is zero-based, so index 0 passes the number 1 along with the label
                // text, and index 2 passes 3.
                destinationLabel = StringBuilderFormatter.appendNumber(destination.getIndex() + 1, "目的地");
                // Only the first destination (index 0) counts as required. It hides the delete
                // icon and shows the first text view, a red card and the required label.
                destinationIndexEq0 = destination.getIndex() == 0;
                destinationTime = destination.getTime();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= destinationIndexEq0 ? 0x28L : 0x14L;
            }
            // Looks the colour up through mboundView3: gl_red3 for index 0, and gl_gray6 for any
            // other index or a null destination.
            cardBackgroundColor = getColorFromResource(mboundView3, destinationIndexEq0 ? R.color.gl_red3 : R.color.gl_gray6);
            requirementLabel = mboundView4.getResources().getString(destinationIndexEq0
                    ? R.string.label_rentcommutetime_destination_label_required
                    : R.string.label_rentcommutetime_destination_label_optional);
        }
        // Every bound view is written on each pass where bit 0x1 or 0x2 is set. There is no
        // per-view flag, so any setDestination rewrites all eight views.
        if ((dirtyFlags & 0x3L) != 0) {
            // The same boolean goes to setGone for the station icon and to setVisible for
            // mboundView1.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.inputStationIcon, destinationIndexEq0);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, destinationIndexEq0);
            TextViewBindingAdapter.setText(this.mboundView2, destinationLabel);
            this.mboundView3.setCardBackgroundColor(cardBackgroundColor);
            TextViewBindingAdapter.setText(this.mboundView4, requirementLabel);
            TextViewBindingAdapter.setText(this.mboundView7, destinationTime);
            TextViewBindingAdapter.setText(this.mboundView8, destinationTransferNumber);
            // Writing the station into the edit text replaces whatever text it holds with the
            // destination's value.
            TextViewBindingAdapter.setText(this.inputStationEditText, destinationStation);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

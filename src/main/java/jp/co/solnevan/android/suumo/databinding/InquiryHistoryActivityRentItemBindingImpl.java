/*
 * Binds one rent property row. setVariable and setClickListener each store a value, set a dirty
 * bit and request a rebind, and executeBindings later reads the stored values once and writes them
 * into the views. Bits 0x1 and 0x2 mark the row data and the listener, 0x4 marks everything, and
 * each write block runs only when its mask overlaps the captured bits. Views come from mapBindings
 * over the root, using sViewsWithIds for the views found by id.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public class InquiryHistoryActivityRentItemBindingImpl extends InquiryHistoryActivityRentItemBinding {

    /**
     * Layout ids and the bindings slot each view fills; the array is sized 14, so slots run from 0
     * to 13.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 10);
        sViewsWithIds.put(R.id.ui_historytopcardview_border_view, 11);
        sViewsWithIds.put(R.id.ui_historytopcardview_content_layout, 12);
        sViewsWithIds.put(R.id.feature_picts_view, 13);
    }
    /**
     * -1 sets every bit, so the row counts as pending from construction; invalidateAll in the
     * constructor then narrows the flags to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final CardView mboundView0;

    /**
     * Finds the views under _root into a 14-slot array, then hands it to the private constructor.
     */
    public InquiryHistoryActivityRentItemBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 14, null, sViewsWithIds));
    }

    // Receives the views found for the layout's ids, indexed as in sViewsWithIds.
    private InquiryHistoryActivityRentItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot-to-parameter order matters: each cast must match the view type the layout places in
        // that slot, or a ClassCastException is thrown here.
        super(_bindingComponent, _root
            ,(TextView) bindings[9]
            ,(TextView) bindings[6]
            ,(PictsView) bindings[13]
            ,(TextView) bindings[7]
            ,(TextView) bindings[5]
            ,(TextView) bindings[2]
            ,(TextView) bindings[8]
            ,(ImageView) bindings[4]
            ,(TextView) bindings[3]
            ,(PictView) bindings[1]
            ,(View) bindings[11]
        );
        LinearLayout headLayout = (LinearLayout) bindings[10];
        FrameLayout contentLayout = (FrameLayout) bindings[12];
        // Fails here if no binding component was supplied, because executeBindings calls its
        // getSuumoBindingAdapterImpl for the image and click bindings.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the binding tag on each bound view once it has been captured in a field.
        this.nameTextView.setTag(null);
        this.rentTextView.setTag(null);
        this.addressTextView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.priceTextView.setTag(null);
        this.areaTextView.setTag(null);
        this.layoutTextView.setTag(null);
        this.imageView.setTag(null);
        this.floorTextView.setTag(null);
        this.pictView.setTag(null);
        setRootTag(_root);
        // Marks the whole row dirty so the first pass writes every view even before any setter
        // runs.
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 is the all bit; both masks in executeBindings include it, so every view is
            // written on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setVariable(InquiryHistoryFragment.RentPropertyItemVariable variable) {
        this.mVariable = variable;
        synchronized(this) {
            // Bit 0x1 marks the row data; only the text and image block checks it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // Throws ClassCastException for any listener that is not a ClickDispatcher; null passes
        // and is stored.
        this.mClickListener = (ClickDispatcher) clickListener;
        synchronized(this) {
            // Bit 0x2 marks the listener; only the card's click binding checks it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running during this pass sets a
        // bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String variableKeyMoney = null;
        java.lang.String variablePropertyImageUrl = null;
        java.lang.String variableAddress = null;
        // Reads the field once so the whole pass uses one value even if a setter replaces it
        // meanwhile.
        InquiryHistoryFragment.RentPropertyItemVariable variable = mVariable;
        java.lang.String variableDisplayDate = null;
        java.lang.String variableDeposit = null;
        ClickDispatcher clickListener = mClickListener;
        java.lang.String variableRoomLayoutAndOccupiedArea = null;
        SpannableStringBuilder variableRentAndManagementExpense = null;
        java.lang.String variableTypeName = null;
        java.lang.String variablePropertyName = null;

        // Example: after only setVariable the captured flags are 0x1; 0x1 & 0x5 is 1, so the data
        // is read, while 0x1 & 0x6 is 0 and the click binding is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null variable every value stays null, so the writes below pass null to
                // every text view and to the image.
                if (variable != null) {
                    // read variable.getKeyMoney()
                    variableKeyMoney = variable.getKeyMoney();
                    // read variable.getPropertyImageUrl()
                    variablePropertyImageUrl = variable.getPropertyImageUrl();
                    // read variable.getAddress()
                    variableAddress = variable.getAddress();
                    // read variable.getDisplayDate()
                    variableDisplayDate = variable.getDisplayDate();
                    // read variable.getDeposit()
                    variableDeposit = variable.getDeposit();
                    // read variable.getRoomLayoutAndOccupiedArea()
                    variableRoomLayoutAndOccupiedArea = variable.getRoomLayoutAndOccupiedArea();
                    // read variable.getRentAndManagementExpense()
                    variableRentAndManagementExpense = variable.getRentAndManagementExpense();
                    // read variable.getTypeName()
                    variableTypeName = variable.getTypeName();
                    // read variable.getPropertyName()
                    variablePropertyName = variable.getPropertyName();
                }
        }

        // Uses the same mask as the read step, so views are written only when fresh values were
        // read.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameTextView, variableAddress);
            TextViewBindingAdapter.setText(this.rentTextView, variableDeposit);
            TextViewBindingAdapter.setText(this.addressTextView, variableKeyMoney);
            TextViewBindingAdapter.setText(this.priceTextView, variableRentAndManagementExpense);
            TextViewBindingAdapter.setText(this.areaTextView, variableDisplayDate);
            TextViewBindingAdapter.setText(this.layoutTextView, variableRoomLayoutAndOccupiedArea);
            // The image is the only value here routed through the binding component rather than
            // TextViewBindingAdapter.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.imageView, variablePropertyImageUrl, 0, true);
            TextViewBindingAdapter.setText(this.floorTextView, variablePropertyName);
            TextViewBindingAdapter.setText(this.pictView, variableTypeName);
        }
        // Example: after only setClickListener the flags are 0x2, which overlaps 0x6 but not 0x5,
        // so only the listener is rebound and no text is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            // Attaches the listener to the card root through the binding component's adapter.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Builds the three-section pickup binding from an inflated root and keeps its three nested card
 * bindings in step with it. The public constructor maps the view tree into a seven-slot array. The
 * private constructor casts those slots into the typed constructor, which registers each card as a
 * contained binding and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings each fan out to the three cards. The parent therefore reports pending work
 * whenever any card has some, and a parent rebind drives each card's own rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class RentPersonalizePickupBindingImpl extends RentPersonalizePickupBinding  {

    @SuppressWarnings("unused")
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized for the same 7 slots that mapBindings fills in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Each call names the container slot (1, 2 or 3) that holds one include of
        // rent_personalize_pickup_listitem and the slot (4, 5 or 6) its binding lands in. The
        // casts in the private constructor rely on the pairing 1 to 4, 2 to 5 and 3 to 6.
        sIncludes.setIncludes(1, new String[] {"rent_personalize_pickup_listitem"}, new int[] {4}, new int[] {R.layout.rent_personalize_pickup_listitem});
        sIncludes.setIncludes(2, new String[] {"rent_personalize_pickup_listitem"}, new int[] {5}, new int[] {R.layout.rent_personalize_pickup_listitem});
        sIncludes.setIncludes(3, new String[] {"rent_personalize_pickup_listitem"}, new int[] {6}, new int[] {R.layout.rent_personalize_pickup_listitem});
    }

    public RentPersonalizePickupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 3 are the three containers, each holding one card include
        // (slots 4 to 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    /**
     * Casting order matters here: slots 4, 5 and 6 become itemBinding1, 2 and 3, which the base
     * class stores as retentionItem, threeVisitItem and mylistItem.
     */
    private RentPersonalizePickupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LinearLayout) bindings[1], (RentPersonalizePickupListItemBinding) bindings[4],
                (LinearLayout) bindings[2], (RentPersonalizePickupListItemBinding) bindings[5],
                (LinearLayout) bindings[3], (RentPersonalizePickupListItemBinding) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Resets the containers' tags to null once they have been located and cast.
        this.retentionContainer.setTag(null);
        this.threeVisitContainer.setTag(null);
        this.mylistContainer.setTag(null);
    }

    public RentPersonalizePickupBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout retentionContainer, RentPersonalizePickupListItemBinding itemBinding1,
            LinearLayout threeVisitContainer, RentPersonalizePickupListItemBinding itemBinding2,
            LinearLayout mylistContainer, RentPersonalizePickupListItemBinding itemBinding3) {
        super(bindingComponent, root, retentionContainer, itemBinding1, threeVisitContainer, itemBinding2, mylistContainer, itemBinding3);
        // Registers each card as contained in this binding, so the card's rebinds go through this
        // parent. This must follow super, because it reads the fields super has just stored.
        setContainedBinding(this.retentionItem);
        setContainedBinding(this.threeVisitItem);
        setContainedBinding(this.mylistItem);
        setRootTag(root);
        // Sets the parent's full-invalidate bit and invalidates all three cards, so the first
        // rebind covers everything.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any card-change bits 0x1 to 0x4 already pending are
                // replaced by 0x8.
                mDirtyFlags = 0x8L;
        }
        // Cards are invalidated in the order threeVisit, mylist, retention, the same order
        // executeBindings uses.
        threeVisitItem.invalidateAll();
        mylistItem.invalidateAll();
        retentionItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The cards are asked only when the parent's own flags are clear, and the first card with
        // pending work ends the check with true.
        if (threeVisitItem.hasPendingBindings()) {
            return true;
        }
        if (mylistItem.hasPendingBindings()) {
            return true;
        }
        if (retentionItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the observed-field slot, not the container order: 0 is itemBinding2
        // (threeVisitItem), 1 is itemBinding3 (mylistItem) and 2 is itemBinding1 (retentionItem).
        // Any other id changes nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemBinding2((jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBinding) object, fieldId);
            case 1 :
                return onChangeItemBinding3((jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBinding) object, fieldId);
            case 2 :
                return onChangeItemBinding1((jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBinding2(jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBinding ItemBinding2, int fieldId) {
        // Only fieldId 0 marks the parent dirty, and any other field id returns false with
        // mDirtyFlags unchanged. For example, a fieldId 0 change here ORs in 0x1, so
        // hasPendingBindings turns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBinding3(jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBinding ItemBinding3, int fieldId) {
        // Same rule as onChangeItemBinding2, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBinding1(jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBinding ItemBinding1, int fieldId) {
        // Same rule again, using bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Every flag is cleared without being read, because this layout binds no values of its
            // own. The bits exist only so hasPendingBindings can report work.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each card's own bindings, in the order threeVisit, mylist,
        // retention.
        executeBindingsOn(threeVisitItem);
        executeBindingsOn(mylistItem);
        executeBindingsOn(retentionItem);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): itemBinding2
        flag 1 (0x2L): itemBinding3
        flag 2 (0x4L): itemBinding1
        flag 3 (0x8L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

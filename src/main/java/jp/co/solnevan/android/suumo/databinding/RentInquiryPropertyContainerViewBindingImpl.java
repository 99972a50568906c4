/*
 * Binds a container layout whose only bound content is one included property list item, and it has
 * no variables of its own. The constructor maps three views, clears their layout tags and ends
 * with a full invalidate. From then on, executeBindings clears this binding's dirty flags and runs
 * the child's pending bindings. hasPendingBindings reports work if either this binding or the
 * child has any.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class RentInquiryPropertyContainerViewBindingImpl extends RentInquiryPropertyContainerViewBinding {

    /**
     * Sized for the three mapped slots. The static block records one include inside the view in
     * slot 1, whose layout is inflated into slot 2 with its own binding class.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // 0x1: included property item changed, 0x2: full rebind
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[] {"rent_inquiry_extended_property_listitem"},
            new int[] {2},
            new int[] {R.layout.rent_inquiry_extended_property_listitem});
    }

    public RentInquiryPropertyContainerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 the row holding the include, 2 the included item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private RentInquiryPropertyContainerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included item's binding. The root in slot 0 and the row in slot 1 then
        // lose the layout tags that mapBindings used to find them.
        this(bindingComponent, root, (RentInquiryExtendedPropertyListitemBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
    }

    public RentInquiryPropertyContainerViewBindingImpl(DataBindingComponent bindingComponent, View root, RentInquiryExtendedPropertyListitemBinding propertyListitem) {
        super(bindingComponent, root, propertyListitem);
        setContainedBinding(this.rentInquiryExtendedPropertyListitem);
        setRootTag(root);
        // Construction ends with a full invalidate, which also invalidates the child, so the first
        // pass binds both.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because no view of this layout depends on
            // them; only the child has binding work.
            mDirtyFlags = 0L;
        }
        executeBindingsOn(rentInquiryExtendedPropertyListitem);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // This binding's own flags are checked first under the lock, then the child is asked
        // outside it.
        if (rentInquiryExtendedPropertyListitem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // A full rebind is passed on to the included item before requestRebind() is called.
        rentInquiryExtendedPropertyListitem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 reported for local field 0 (the included item) sets bit 0x1 and returns
        // true to ask for a rebind. Every other pair returns false.
        if (localFieldId == 0) {
            RentInquiryExtendedPropertyListitemBinding binding = (RentInquiryExtendedPropertyListitemBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds a list row whose only content is an included item layout, which does the real work. The
 * constructor links the included binding to this one and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to the included binding, and a change
 * reported on observed field 0 sets this binding's own bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class RentJukoListItemBindingImpl extends RentJukoListItemBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // At the root (slot 0), the included layout's binding goes into slot 1 of the two-slot array,
    // which the private constructor casts to the item binding type.
    sIncludes.setIncludes(0, new String[]{"activityx_rentpropertylist_juko_listitem"}, 
            new int[]{1},
            new int[]{R.layout.activityx_rentpropertylist_juko_listitem});
  }

  public RentJukoListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private RentJukoListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (RentPropertyListActivityJukoItemBinding) bindings[1]);
    ((View) bindings[0]).setTag(null);
  }

  public RentJukoListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      RentPropertyListActivityJukoItemBinding jukoItemBinding) {
    super(bindingComponent, root, jukoItemBinding);
    // setContainedBinding makes the included binding route its rebind requests through this one,
    // so a single pass covers both.
    setContainedBinding(this.jukoItemBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (jukoItemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    jukoItemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    switch (localFieldId) {
    case 0 :
        return setJukoItemBinding((RentPropertyListActivityJukoItemBinding) variable, variableId);
    }
    return false;
  }
  private boolean setJukoItemBinding(RentPropertyListActivityJukoItemBinding JukoItemBinding, int fieldId) {
    // field id 0 marks a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      // Returning true makes the library request a rebind. Any other field id returns false and
      // leaves the flags as they were.
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared without being read: every pass hands over to the included binding,
    // which runs only when it has pending work.
    executeBindingsOn(jukoItemBinding);
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): jukoItemBinding
      flag 1 (0x2L): all bindings
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

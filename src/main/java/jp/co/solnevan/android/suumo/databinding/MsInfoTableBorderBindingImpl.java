/*
 * Binds the info-table border layout, whose only view is the root found in binding slot 0.
 * Construction maps the views, clears that view's tag, tags the root and schedules one rebind,
 * which merely clears the dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MsInfoTableBorderBindingImpl extends MsInfoTableBorderBinding  {

    // views
    public final View borderView;

    /**
     * All bits start set, so the binding counts as pending during construction; the invalidateAll
     * call in the constructor narrows it to 0x1.
     */
    public long dirtyFlags = -1;
    /** Creates the binding for this layout with the given component. */
    public MsInfoTableBorderBindingImpl(View root, DataBindingComponent component) {
        // One slot, no included layouts and no id map.
        this(component, root, mapBindings(component, root, 1, null, null));
    }
    private MsInfoTableBorderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            );
        // views
        this.borderView = (View) bindings[0];
        // Clears the tag that mapBindings used to place this view in slot 0.
        this.borderView.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

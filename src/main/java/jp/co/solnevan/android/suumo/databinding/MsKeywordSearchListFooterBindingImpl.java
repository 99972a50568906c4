/*
 * Binds the keyword search list footer, whose layout has a text view and no variables, so every
 * binding pass only clears the dirty state. invalidateAll marks it dirty and asks for a rebind,
 * and executeBindings resets it without touching any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class MsKeywordSearchListFooterBindingImpl extends MsKeywordSearchListFooterBinding {

    /**
     * Zero means nothing is pending, and the constructor leaves it at zero.
     */
    public long dirtyFlags;

    public MsKeywordSearchListFooterBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root,textView );
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the one flag bit so hasPendingBindings reports true until the next executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Concrete binding for the charm section layout, which has no variables. It keeps one dirty flag,
 * which invalidateAll sets together with a rebind request and executeBindings clears without
 * changing any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsSlideView;

public class MsPropertyDetailFetureCharmSectionBindingImpl extends MsPropertyDetailFetureCharmSectionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Pairs the slide view's id with index 1.
        sViewsWithIds.put(R.id.charmsSlideView, 1);
    }

    public MsPropertyDetailFetureCharmSectionBindingImpl(Object bindingComponent, View root, DgMsCharmsSlideView charmsSlideView) {
        super(bindingComponent, root, charmsSlideView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Left at zero by the constructor, which never calls invalidateAll, so no binding is pending
     * until invalidateAll is called.
     */
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

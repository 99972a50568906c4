/*
 * Concrete binding for the page item layout that binds no data. The views arrive ready-made
 * through the constructor, and the dirty flag only records whether a rebind was requested.
 * executeBindings clears that flag without touching any view, so a pending rebind ends as soon as
 * it runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public class IxmeNexPageItemBindingImpl extends IxmeNexPageItemBinding {

    /**
     * Lists the photo view under slot 1 for view mapping; the constructor here receives its views
     * directly and does not read this map.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Starts at zero, so hasPendingBindings reports false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        VIEW_ID_MAP.put(R.id.photoView, 1);
    }

    public IxmeNexPageItemBindingImpl(DataBindingComponent _bindingComponent, View _root, PhotoFrameLayout photoFrame, PhotoView photoView) {
        super(_bindingComponent, _root, photoFrame, photoView);
        setRootTag(_root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * 1 is the only bit this class uses. It is raised before requestRebind() so that l() already reports true.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // With a local field count of zero no observable is registered, so no change ever calls
        // for a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

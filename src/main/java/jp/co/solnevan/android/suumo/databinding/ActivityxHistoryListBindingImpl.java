/*
 * Implements the history list binding with nothing to bind. The dirty flag only records whether
 * invalidateAll has run since the last executeBindings, which clears it. The static table maps the
 * toolbar, tab layout and view pager ids to binding-array slots 1, 2 and 3.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.android.suumo.R;

public class ActivityxHistoryListBindingImpl extends ActivityxHistoryListBinding  {

    // ID 付きビューとバインディング配列の位置の対応
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags;

    static {
        // These slots must stay in step with the positions the binding array uses for these views.
        sViewsWithIds.put(R.id.history_list_toolbar, 1);
        sViewsWithIds.put(R.id.history_list_tablayout, 2);
        sViewsWithIds.put(R.id.history_list_viewpager, 3);
    }

    /**
     * The views arrive already located. Because this constructor does not call invalidateAll,
     * mDirtyFlags keeps Java's default 0 and hasPendingBindings is false until invalidateAll runs.
     */
    public ActivityxHistoryListBindingImpl(DataBindingComponent bindingComponent, View root,
            TabLayout historyListTablayout, Toolbar historyListToolbar, ViewPager historyListViewpager) {
        super(bindingComponent, root, historyListTablayout, historyListToolbar, historyListViewpager);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The only bit this binding uses; hasPendingBindings reports it until
                // executeBindings clears it.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so clearing the flag under the lock is the whole
            // pass.
            mDirtyFlags = 0;
        }
    }

  /**
   * Returns false for every id, because this layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

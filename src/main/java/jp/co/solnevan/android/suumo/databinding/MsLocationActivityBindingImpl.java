/*
 * Concrete binding for the location screen, with no variables or bound expressions. The
 * constructor forwards all thirteen views to the base class and tags the root. Binding state is a
 * single dirty bit that invalidateAll sets and executeBindings clears without changing any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.ui.view.MsSimpleColumnsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public class MsLocationActivityBindingImpl extends MsLocationActivityBinding {

    /**
     * Zero means no binding is pending, and only invalidateAll sets it.
     */
    public long dirtyFlags;

    /**
     * Pairs fourteen layout ids with slots 1 to 14, from the toolbar through the footer layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.columnsView, 3);
        sViewsWithIds.put(R.id.access_section_layout, 4);
        sViewsWithIds.put(R.id.access_section_border, 5);
        sViewsWithIds.put(R.id.access_textView, 6);
        sViewsWithIds.put(R.id.access_simpleColumnsView, 7);
        sViewsWithIds.put(R.id.guide_map_section_layout, 8);
        sViewsWithIds.put(R.id.guide_map_section_border, 9);
        sViewsWithIds.put(R.id.simpleColumnsView, 10);
        sViewsWithIds.put(R.id.map_buttonsView, 11);
        sViewsWithIds.put(R.id.action_layout, 12);
        sViewsWithIds.put(R.id.charm, 13);
        sViewsWithIds.put(R.id.footer_layout, 14);
    }

    public MsLocationActivityBindingImpl(DataBindingComponent bindingComponent, View root, View accessSectionBorder, LinearLayout contentLayout, MsSimpleColumnsView accessSimpleColumnsView, TextView accessTextView, MsPropertyDetailSubActionView mapButtonsView, FrameLayout actionLayout, MsColumnsView columnsView, MsPropertyDetailSubFooterView footerView, View guideMapSectionBorder, LinearLayout guideMapSectionLayout, FrameLayout charmLayout, MsSimpleColumnsView simpleColumnsView, Toolbar toolbar) {
        super(bindingComponent, root, accessSectionBorder, contentLayout, accessSimpleColumnsView, accessTextView, mapButtonsView, actionLayout, columnsView, footerView, guideMapSectionBorder, guideMapSectionLayout, charmLayout, simpleColumnsView, toolbar );
        // Lets the binding be retrieved from the root view later.
        setRootTag(root);
    }

    /**
     * Clears the flag under the lock; there are no expressions to evaluate.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    /**
     * The check runs inside the lock, so it sees the latest value written by invalidateAll on
     * another thread.
     */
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
     * For example, invalidateAll sets 1, hasPendingBindings then returns true, and the queued
     * executeBindings resets the flag to 0.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a change to react to.
     */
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

/*
 * Gives the surroundings screen a binding whose bind pass has no work: there are no variables or
 * expressions, so executeBindings only clears the dirty flags. invalidateAll sets bit 1 and
 * requests a rebind, and hasPendingBindings reports true until that pass runs. The constructor
 * receives the views already found and stores the binding on the root.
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
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment.ui.view.MsSurroundingsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public class MsEnvironmentActivityBindingImpl extends MsEnvironmentActivityBinding {

    /**
     * Table from layout view ids to binding slot indexes, numbered 1 to 12 from R.id.toolbar to
     * R.id.footer_layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 and the constructor does not invalidate, so a new binding reports no pending
     * work.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.columnsView, 3);
        sViewsWithIds.put(R.id.photoGridView, 4);
        sViewsWithIds.put(R.id.surrounding_section_layout, 5);
        sViewsWithIds.put(R.id.surroundingsBorderView, 6);
        sViewsWithIds.put(R.id.surroundingsHeaderView, 7);
        sViewsWithIds.put(R.id.surroundingsView, 8);
        sViewsWithIds.put(R.id.map_buttonsView, 9);
        sViewsWithIds.put(R.id.action_layout, 10);
        sViewsWithIds.put(R.id.charm, 11);
        sViewsWithIds.put(R.id.footer_layout, 12);
    }

    public MsEnvironmentActivityBindingImpl(DataBindingComponent _bindingComponent, View _root,
            MsPropertyDetailSubActionView actionView, FrameLayout contentLayout,
            MsColumnsView columnsView, MsPropertyDetailSubFooterView footerView,
            FrameLayout surroundingSectionLayout, MsPhotoGridView photoGridView,
            LinearLayout mapButtonsLayout, View divider, TextView charmTextView,
            MsSurroundingsView surroundingsView, Toolbar toolbar) {
        super(_bindingComponent, _root, actionView, contentLayout, columnsView, footerView, surroundingSectionLayout, photoGridView, mapButtonsLayout, divider, charmTextView, surroundingsView, toolbar);
        setRootTag(_root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
                // Bit 1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

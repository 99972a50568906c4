/*
 * Concrete binding for the same layout that forwards the already-resolved views to its parent and
 * keeps a single dirty bit that marks a rebind as pending. The layout has no variables and no
 * observable fields, so executeBindings writes nothing to the views and only clears that bit.
 * invalidateAll sets the bit and schedules a pass, and hasPendingBindings reports whether one is
 * still due.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.view.MsPanoramasView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public class MsGaldaZoActivityBindingImpl extends MsGaldaZoActivityBinding {

  /**
   * Slots 1 to 15 are listed here. R.id.charm (slot 14) is the charm section's container.
   */
  public static final android.util.SparseIntArray sViewsWithIds
      = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.columnsView, 3);
    sViewsWithIds.put(R.id.panoramaBorderView, 4);
    sViewsWithIds.put(R.id.panoramaHeaderView, 5);
    sViewsWithIds.put(R.id.panoramasView, 6);
    sViewsWithIds.put(R.id.pointBorderView, 7);
    sViewsWithIds.put(R.id.pointHeaderView, 8);
    sViewsWithIds.put(R.id.point_typeLayout, 9);
    sViewsWithIds.put(R.id.point_typeTextView, 10);
    sViewsWithIds.put(R.id.point_columnsView, 11);
    sViewsWithIds.put(R.id.photoGridView, 12);
    sViewsWithIds.put(R.id.action_layout, 13);
    sViewsWithIds.put(R.id.charm, 14);
    sViewsWithIds.put(R.id.footer_layout, 15);
  }

  /**
   * The views arrive already found, so nothing here walks the view hierarchy. The dirty flags keep
   * their default of 0, so hasPendingBindings stays false until invalidateAll is called.
   */
  public MsGaldaZoActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      MsPropertyDetailSubActionView actionLayout, FrameLayout contentLayout, MsColumnsView columnsView,
      MsPropertyDetailSubFooterView footerLayout, View panoramaBorderView, TextView panoramaHeaderView,
      MsPanoramasView panoramasView, MsPhotoGridView photoGridView, View pointBorderView,
      MsColumnsView pointColumnsView, TextView pointHeaderView, LinearLayout pointTypeLayout,
      TextView pointTypeTextView, Toolbar toolbar, android.view.ViewGroup charm) {
    super(bindingComponent, root, actionLayout, contentLayout, columnsView, footerLayout, panoramaBorderView,
        panoramaHeaderView, panoramasView, photoGridView, pointBorderView, pointColumnsView, pointHeaderView,
        pointTypeLayout, pointTypeTextView, toolbar, charm);
    // Tags the root view with this binding, so the data binding library can find the binding again
    // from the view.
    setRootTag(root);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Plain assignment rather than OR is enough here, because 0x1 is the only bit this layout
      // uses.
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
    // There are no observed fields to react to, so a change never triggers a rebind from here.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the bit is the whole binding pass. For example, after invalidateAll the flags go
      // from 0x1 to 0, and hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Declares the binding for the surroundings screen as a set of eleven view references with no
 * bound variables, so callers reach the toolbar, content area, photo grid, surroundings view, map
 * buttons, action and footer views through its fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment.ui.view.MsSurroundingsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public abstract class MsEnvironmentActivityBinding extends ViewDataBinding {
  public final MsPropertyDetailSubActionView actionView;

  public final FrameLayout contentLayout;

  public final MsColumnsView columnsView;

  public final MsPropertyDetailSubFooterView footerView;

  public final FrameLayout surroundingSectionLayout;

  public final MsPhotoGridView photoGridView;

  public final LinearLayout mapButtonsLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View divider;

  public final TextView charmTextView;

  public final MsSurroundingsView surroundingsView;

  public final Toolbar toolbar;

  /**
   * The views arrive already found; this constructor only stores them in the final fields.
   */
  public MsEnvironmentActivityBinding(DataBindingComponent _bindingComponent, View _root,
      MsPropertyDetailSubActionView actionView, FrameLayout contentLayout,
      MsColumnsView columnsView, MsPropertyDetailSubFooterView footerView,
      FrameLayout surroundingSectionLayout, MsPhotoGridView photoGridView,
      LinearLayout mapButtonsLayout, View divider, TextView charmTextView,
      MsSurroundingsView surroundingsView, Toolbar toolbar) {
    // Passing 0 local fields means this binding watches no observable objects, so nothing here
    // marks it dirty on its own.
    super(_bindingComponent, _root, 0);
    this.actionView = actionView;
    this.contentLayout = contentLayout;
    this.columnsView = columnsView;
    this.footerView = footerView;
    this.surroundingSectionLayout = surroundingSectionLayout;
    this.photoGridView = photoGridView;
    this.mapButtonsLayout = mapButtonsLayout;
    this.divider = divider;
    this.charmTextView = charmTextView;
    this.surroundingsView = surroundingsView;
    this.toolbar = toolbar;
  }
}

/*
 * Holds the history list screen's toolbar, tab layout and view pager. It declares no variables, so
 * this binding only gives typed access to those views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityxHistoryListBinding extends ViewDataBinding {

  public final TabLayout historyListTablayout;

  public final Toolbar historyListToolbar;

  public final ViewPager historyListViewpager;

  /**
   * The views arrive already located, and 0 observed fields means nothing here triggers a rebind.
   */
  public ActivityxHistoryListBinding(DataBindingComponent _bindingComponent, View _root,
        TabLayout historyListTablayout, Toolbar historyListToolbar,
        ViewPager historyListViewpager) {
      super(_bindingComponent, _root, 0);
      this.historyListTablayout = historyListTablayout;
      this.historyListToolbar = historyListToolbar;
      this.historyListViewpager = historyListViewpager;
  }
}

/*
 * Declares the gallery screen's view fields and seven binding variables: six click listeners and a
 * Boolean flag. The constructor stores ten views already located in the layout. The concrete
 * subclass implements the abstract setters; it applies the listeners to the navigation controls
 * and passes the flag to the setGone adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistGalleryViewPager;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

public abstract class KrGalleryActivityBinding extends ViewDataBinding {
  public View.OnClickListener mPrevClickListener;

  public View.OnClickListener mShareClickListener;

  public View.OnClickListener mPageClickListener;

  public View.OnClickListener mBackClickListener;

  public View.OnClickListener mNextClickListener;

  public View.OnClickListener mActionClickListener;

  /**
   * A boxed Boolean, so it may be null as well as true or false; it stays null until setFlag is
   * called.
   */
  public Boolean mFlag;

  /**
   * Each view field is final and set once in the constructor, while the listener fields start null
   * and are filled only by the setters.
   */
  public final LinearLayout actionFooterLayout;

  public final LinearLayout footerLayout;

  public final FrameLayout navigationLayout;

  public final FrameLayout backButton;

  public final CardView pageCardView;

  public final TextView pageTextView;

  public final FrameLayout nextButton;

  public final FrameLayout actionButton;

  public final OdanGallerySpecView specView;

  public final MylistGalleryViewPager viewPager;

  public KrGalleryActivityBinding(Object _bindingComponent, View _root,
      LinearLayout actionFooterLayout, LinearLayout footerLayout, FrameLayout navigationLayout,
      FrameLayout backButton, CardView pageCardView, TextView pageTextView, FrameLayout nextButton,
      FrameLayout actionButton, OdanGallerySpecView specView, MylistGalleryViewPager viewPager) {
    // Zero local observable fields: values change only through the setters, never by observing a
    // model.
    super(_bindingComponent, _root, 0);
    this.actionFooterLayout = actionFooterLayout;
    this.footerLayout = footerLayout;
    this.navigationLayout = navigationLayout;
    this.backButton = backButton;
    this.pageCardView = pageCardView;
    this.pageTextView = pageTextView;
    this.nextButton = nextButton;
    this.actionButton = actionButton;
    this.specView = specView;
    this.viewPager = viewPager;
  }

  public abstract void setPrevClickListener(View.OnClickListener prevClickListener);

  public abstract void setShareClickListener(View.OnClickListener shareClickListener);

  public abstract void setPageClickListener(View.OnClickListener pageClickListener);

  public abstract void setBackClickListener(View.OnClickListener backClickListener);

  public abstract void setNextClickListener(View.OnClickListener nextClickListener);

  public abstract void setActionClickListener(View.OnClickListener actionClickListener);

  public abstract void setFlag(Boolean flag);
}

/*
 * Holds the views of an inquiry suggestion popup and four click listener variables, for its close,
 * quick, banner and inquiry actions. The listener fields are typed InquirySuggestClickListener,
 * while the abstract setters and the getters use View.OnClickListener. The subclass therefore has
 * to narrow each listener on the way in, and the getters return the stored value unchanged. The
 * views are final and set once by the constructor, and no observable fields are declared.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RalvoVelSuggestPopupDialogFragmentBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block below. The constructor passes its own literal 0 rather than this
   * constant.
   */
  public static final int LOCAL_FIELD_COUNT;
  public final android.widget.ImageView bannerImageView;
  public final android.widget.CheckBox checkbox;
  public final android.widget.ImageView inquiryBalloonImageView;
  public final android.widget.Button inquiryButton;
  public final android.widget.Button quickButton;
  public final android.widget.FrameLayout quickLayout;
  public final android.widget.ImageView quickVisitBalloonImageView;
  public final android.widget.Button closeButton;
  // variables
    public jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener mBannerClickListener;
    /**
     * These four listener fields stay null until their setters in the subclass run.
     */
    public jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener mQuickButtonListener;
    public jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener mCloseListener;
    public jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener mInquiryButtonListener;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Three ImageViews and three Buttons come in by position, so swapping two views of the same type
   * compiles but binds the wrong view.
   */
  public RalvoVelSuggestPopupDialogFragmentBinding(DataBindingComponent bindingComponent, View root
    , android.widget.ImageView bannerImageView
    , android.widget.CheckBox checkbox
    , android.widget.ImageView inquiryBalloonImageView
    , android.widget.Button inquiryButton
    , android.widget.Button quickButton
    , android.widget.FrameLayout quickLayout
    , android.widget.ImageView quickVisitBalloonImageView
    , android.widget.Button closeButton
  ) {
    super(bindingComponent, root, 0);
    this.bannerImageView = bannerImageView;
    this.checkbox = checkbox;
    this.inquiryBalloonImageView = inquiryBalloonImageView;
    this.inquiryButton = inquiryButton;
    this.quickButton = quickButton;
    this.quickLayout = quickLayout;
    this.quickVisitBalloonImageView = quickVisitBalloonImageView;
    this.closeButton = closeButton;
  }
  public abstract void setCloseListener(android.view.View.OnClickListener CloseListener);
  public abstract void setQuickButtonListener(android.view.View.OnClickListener QuickButtonListener);
  public abstract void setBannerClickListener(android.view.View.OnClickListener BannerClickListener);
  public abstract void setInquiryButtonListener(android.view.View.OnClickListener InquiryButtonListener);

    /**
     * Returning the field as an OnClickListener compiles only because InquirySuggestClickListener
     * is a subtype of it.
     */
    public android.view.View.OnClickListener getCloseListener() {
        return mCloseListener;
    }

    public android.view.View.OnClickListener getQuickButtonListener() {
        return mQuickButtonListener;
    }

    public android.view.View.OnClickListener getBannerClickListener() {
        return mBannerClickListener;
    }

    public android.view.View.OnClickListener getInquiryButtonListener() {
        return mInquiryButtonListener;
    }
}

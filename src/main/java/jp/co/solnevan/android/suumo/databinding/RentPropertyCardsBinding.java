/*
 * Declares the typed handle for a rent property card screen layout. It holds two FrameLayout
 * references fixed in the constructor and six bindable values kept in public fields: detail text,
 * icon resource, headline and three click listeners. Each value has an abstract setter, which the
 * subclass uses to store it and schedule a rebind. Each also has a plain getter that returns the
 * stored field, which is null until its setter runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertycards.CardClickListener;

public abstract class RentPropertyCardsBinding extends ViewDataBinding {
  /**
   * cardContainer is only looked up by id; none of the bound values is applied to it.
   */
  public final FrameLayout cardContainer;

  /**
   * The view at slot 0, the root of the layout.
   */
  public final FrameLayout rootLayout;

  public SpannedString mDetailText;

  public Integer mIconResId;

  public String mHeadline;

  public View.OnClickListener mImageClickListener;

  public View.OnClickListener mSecondaryClickListener;

  public View.OnClickListener mPrimaryClickListener;

  public RentPropertyCardsBinding(DataBindingComponent _bindingComponent,
      View _root, FrameLayout cardContainer, FrameLayout rootLayout) {
    // The 0 means no observable fields are watched. Changes made inside a stored value are not
    // tracked; only replacing the value through its setter schedules work.
    super(_bindingComponent, _root, 0);
    this.cardContainer = cardContainer;
    this.rootLayout = rootLayout;
  }

  public abstract void setDetailText(SpannedString detailText);

  public abstract void setIconResId(Integer iconResId);

  public abstract void setHeadline(String headline);

  public abstract void setImageClickListener(View.OnClickListener imageClickListener);

  public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

  public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

    public SpannedString getDetailText() {
        return mDetailText;
    }

    public Integer getIconResId() {
        return mIconResId;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public View.OnClickListener getImageClickListener() {
        return mImageClickListener;
    }

    public View.OnClickListener getSecondaryClickListener() {
        return mSecondaryClickListener;
    }

    public View.OnClickListener getPrimaryClickListener() {
        return mPrimaryClickListener;
    }
}

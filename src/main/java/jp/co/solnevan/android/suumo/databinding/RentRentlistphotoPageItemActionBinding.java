/*
 * Declares the variables of a photo list row: three click listeners, the spanned text, the
 * property whose details fill the row, and a visibility flag, plus the mylistTextView view.
 * Implementations store each value and mark it dirty, and getText and getProperty return the last
 * values set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoVariable;

import p2.RentListPhotoMylistClickListener;

/**
 * Holds the variables for one photo list row. The frame and relative click listener fields have
 * the RentListPhotoMylistClickListener type; the linear one holds any View.OnClickListener.
 */
public abstract class RentRentlistphotoPageItemActionBinding extends ViewDataBinding {
  public RentListPhotoMylistClickListener mFrameClickListener;

  public View.OnClickListener mLinearClickListener;

  public RentListPhotoMylistClickListener mRelativeClickListener;

  public Spanned mText;

  public RentListPhotoVariable.Property mProperty;

  /**
   * Boxed, so it may be null as well as true or false.
   */
  public Boolean mVisible;

  public final TextView mylistTextView;

  public RentRentlistphotoPageItemActionBinding(DataBindingComponent _bindingComponent,
      View _root, TextView mylistTextView) {
    super(_bindingComponent, _root, 0);
    this.mylistTextView = mylistTextView;
  }

  public abstract void setFrameClickListener(RentListPhotoMylistClickListener frameClickListener);

  public abstract void setLinearClickListener(View.OnClickListener linearClickListener);

  /**
   * Accepts any View.OnClickListener even though mRelativeClickListener has the narrower type, so
   * the implementation must narrow the value itself.
   */
  public abstract void setRelativeClickListener(View.OnClickListener relativeClickListener);

  public abstract void setText(Spanned text);

  public abstract void setProperty(RentListPhotoVariable.Property property);

  public abstract void setVisible(Boolean visible);

    public Spanned getText() {
        return mText;
    }

    public RentListPhotoVariable.Property getProperty() {
        return mProperty;
    }
}

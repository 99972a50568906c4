/*
 * Holds four binding variables for one action page of the gallery: an item whose text and hide
 * flag drive the page, and three click listeners. The fields start null and are written only by
 * the subclass setters. The constructor takes the local observable field count from the subclass,
 * which passes zero.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.KrGalleryActivity;

public abstract class KrGalleryActionPageItemBinding extends ViewDataBinding {
  public KrGalleryActivity.ActionItemVariable mActionItem;

  public View.OnClickListener mSecondaryClickListener;

  public View.OnClickListener mPrimaryClickListener;

  public View.OnClickListener mActionClickListener;

  public KrGalleryActionPageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActionItem(KrGalleryActivity.ActionItemVariable actionItem);

  public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

  public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

  public abstract void setActionClickListener(View.OnClickListener actionClickListener);
}

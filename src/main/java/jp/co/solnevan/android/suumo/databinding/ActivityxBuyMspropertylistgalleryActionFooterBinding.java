/*
 * Holds the views and state of the gallery list's action footer: a count badge image, two frame
 * containers, one footer state object and three click listeners. Each abstract setter is meant to
 * store its value and schedule a rebind, and the binding pass then reads these fields to update
 * the views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryClickListener;

/**
 * 物件一覧（ギャラリー表示）下部のフッターデザイン。
 */
public abstract class ActivityxBuyMspropertylistgalleryActionFooterBinding extends ViewDataBinding {

  /**
   * At bind time its image comes from the footer variable's inquiry balloon resource id.
   */
  public final ImageView countBadge;

  /**
   * Hidden when the footer variable reports no inquiry, and also when the variable is null.
   */
  public final FrameLayout leftContainer;

  /**
   * Hidden unless the footer variable allows a visit or a quick visit.
   */
  public final FrameLayout rightContainer;

  public MsPropertyListGalleryActivity.ActionFooterVariable mActionFooterVariable;

  public MsPropertyListGalleryClickListener mFirstClickListener;

  public MsPropertyListGalleryClickListener mSecondClickListener;

  public MsPropertyListGalleryClickListener mThirdClickListener;

  /**
   * Passes 0 as the observed-field count, so only the setters below mark this binding dirty.
   */
  public ActivityxBuyMspropertylistgalleryActionFooterBinding(DataBindingComponent _bindingComponent, View _root,
        ImageView countBadge, FrameLayout leftContainer, FrameLayout rightContainer) {
      super(_bindingComponent, _root, 0);
      this.countBadge = countBadge;
      this.leftContainer = leftContainer;
      this.rightContainer = rightContainer;
  }

  /**
   * The setter accepts View.OnClickListener but the field is typed
   * MsPropertyListGalleryClickListener, so callers must pass that subtype.
   */
  public abstract void setFirstClickListener(View.OnClickListener firstClickListener);

  public abstract void setSecondClickListener(View.OnClickListener secondClickListener);

  public abstract void setThirdClickListener(View.OnClickListener thirdClickListener);

  public abstract void setActionFooterVariable(MsPropertyListGalleryActivity.ActionFooterVariable actionFooterVariable);

}

/*
 * Holds the gallery summary footer's root layout and its summary variable. The binding pass reads
 * the variable after setSummaryVariable has stored it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;

/**
 * 物件一覧（ギャラリー表示）下部のサマリーデザイン。
 */
public abstract class ActivityxBuyMspropertylistgallerySummaryFooterBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public MsPropertyListGalleryActivity.SummaryVariable mSummaryVariable;

  public ActivityxBuyMspropertylistgallerySummaryFooterBinding(DataBindingComponent _bindingComponent, View _root,
        LinearLayout rootLayout) {
      // Passes 0 as the observed-field count, so only the setter triggers rebinds.
      super(_bindingComponent, _root, 0);
      this.rootLayout = rootLayout;
  }

  /**
   * Accepts null; the binding pass then clears the texts and the image URL.
   */
  public abstract void setSummaryVariable(MsPropertyListGalleryActivity.SummaryVariable SummaryVariable);

}

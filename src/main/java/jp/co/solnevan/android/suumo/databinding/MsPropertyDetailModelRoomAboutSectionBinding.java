/*
 * Abstract binding for the model-room About section. It keeps ten views of the inflated layout in
 * final fields and one mutable click listener. Its static inflate builds an instance from the
 * about-section layout resource. Subclasses decide, through setClickListener, how the listener
 * reaches the views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.ModelRoomClickListener;

public abstract class MsPropertyDetailModelRoomAboutSectionBinding extends ViewDataBinding {
  public final View borderView;

  public final TextView businessHours;

  public final TextView comment;

  public final TextView mailAddress;

  public final TextView modelRoomName;

  public final PictView pictView;

  public final TextView regularHoliday;

  public final LinearLayout regularHolidayLayout;

  public final TextView siteAnnotation;

  public final TextView telephoneTextView;

  /**
   * Not final: it is stored by setClickListener after inflation and stays null until that first
   * call.
   */
  public ModelRoomClickListener mClickListener;

  /**
   * Callers must pass the views in this parameter order, which differs from the field order; two
   * TextViews swapped here still compile but land in each other's fields.
   */
  public MsPropertyDetailModelRoomAboutSectionBinding(DataBindingComponent _bindingComponent, View _root,
      View borderView, TextView businessHours, TextView comment, PictView pictView,
      TextView mailAddress, TextView modelRoomName, TextView regularHoliday,
      TextView siteAnnotation, LinearLayout regularHolidayLayout, TextView telephoneTextView) {
    super(_bindingComponent, _root, 0);
    this.borderView = borderView;
    this.businessHours = businessHours;
    this.comment = comment;
    this.pictView = pictView;
    this.mailAddress = mailAddress;
    this.modelRoomName = modelRoomName;
    this.regularHoliday = regularHoliday;
    this.siteAnnotation = siteAnnotation;
    this.regularHolidayLayout = regularHolidayLayout;
    this.telephoneTextView = telephoneTextView;
  }

  /**
   * Implementations store the listener and schedule a rebind that attaches it to a view.
   */
  public abstract void setClickListener(ModelRoomClickListener clickListener);

    /**
     * component becomes the DataBindingComponent of the new binding; with attachToRoot false the
     * inflated view is not added to root.
     */
    public static MsPropertyDetailModelRoomAboutSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<MsPropertyDetailModelRoomAboutSectionBinding>inflateInternal(inflater, R.layout.fragment_buy_mspropertydetailmodelroom_about_section, root, attachToRoot, component);
    }
}

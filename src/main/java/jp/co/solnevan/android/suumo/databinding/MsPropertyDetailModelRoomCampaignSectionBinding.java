/*
 * Abstract binding for the model-room campaign section. It holds a border view and an
 * MsEventsView, exposed as campaignView, and its static inflate builds an instance from the
 * campaign-section layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsEventsView;

public abstract class MsPropertyDetailModelRoomCampaignSectionBinding extends ViewDataBinding {
  public final View borderView;

  public final MsEventsView campaignView;

  /**
   * The two views are taken in this order and stored as final fields, so they cannot be swapped
   * after construction.
   */
  public MsPropertyDetailModelRoomCampaignSectionBinding(DataBindingComponent _bindingComponent, View _root,
      View borderView, MsEventsView campaignView) {
    super(_bindingComponent, _root, 0);
    this.borderView = borderView;
    this.campaignView = campaignView;
  }

    /**
     * Returns the binding that inflateInternal creates for this layout; with attachToRoot false
     * the view is not added to root.
     */
    public static MsPropertyDetailModelRoomCampaignSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<MsPropertyDetailModelRoomCampaignSectionBinding>inflateInternal(inflater, R.layout.fragment_buy_mspropertydetailmodelroom_campaign_section, root, attachToRoot, component);
    }
}

/*
 * Abstract binding for the model-room event section. It holds a border view and an MsEventsView,
 * and its static inflate builds an instance from the event-section layout resource.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsEventsView;

public abstract class MsPropertyDetailModelRoomEventSectionBinding extends ViewDataBinding {
  public final View borderView;

  public final MsEventsView eventsView;

  /**
   * Both views are stored as final fields in the order given; the 0 passed on means no fields are
   * observed.
   */
  public MsPropertyDetailModelRoomEventSectionBinding(DataBindingComponent _bindingComponent, View _root,
      View borderView, MsEventsView eventsView) {
    super(_bindingComponent, _root, 0);
    this.borderView = borderView;
    this.eventsView = eventsView;
  }

    /**
     * The inflated view is added to root only when attachToRoot is true; component becomes the
     * binding's DataBindingComponent.
     */
    public static MsPropertyDetailModelRoomEventSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<MsPropertyDetailModelRoomEventSectionBinding>inflateInternal(inflater, R.layout.fragment_buy_mspropertydetailmodelroom_event_section, root, attachToRoot, component);
    }
}

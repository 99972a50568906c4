/*
 * Abstract binding for the model-room guide-map section. It holds the map container, image and
 * title views plus a ModelRoomClickListener field, and its static inflate builds an instance from
 * the guide-map layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.ModelRoomClickListener;

public abstract class MsPropertyDetailModelRoomGuideMapSectionBinding extends ViewDataBinding {
  public final FrameLayout mapContainer;

  public final AspectImageView mapImage;

  public final TextView mapTitle;

  /**
   * Mutable and null until setClickListener stores a listener.
   */
  public ModelRoomClickListener mClickListener;

  /**
   * Unlike the other section bindings, this constructor takes the root first and the component
   * fourth; callers must follow this order.
   */
  public MsPropertyDetailModelRoomGuideMapSectionBinding(View _root, FrameLayout mapContainer,
      TextView mapTitle, DataBindingComponent _bindingComponent, AspectImageView mapImage) {
    super(_bindingComponent, _root, 0);
    this.mapContainer = mapContainer;
    this.mapImage = mapImage;
    this.mapTitle = mapTitle;
  }

  /**
   * Accepts a plain View.OnClickListener even though the stored field is a ModelRoomClickListener;
   * the subclass converts between the two.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * With attachToRoot false the inflated view is not added to root; component becomes the
     * binding's DataBindingComponent.
     */
    public static MsPropertyDetailModelRoomGuideMapSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<MsPropertyDetailModelRoomGuideMapSectionBinding>inflateInternal(inflater, R.layout.fragment_buy_mspropertydetailmodelroom_guide_map_section, root, attachToRoot, component);
    }
}

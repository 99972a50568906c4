/*
 * Binds six listeners onto the views of a recommendation card. Five go through the binding
 * component's safeClick adapter, and the checkbox gets its listener directly. Each setter stores
 * its listener, sets its own dirty bit (0x1 to 0x20) and schedules a rebind. executeBindings
 * copies and clears the flags under the lock, then rewires only the views whose own bit, or the
 * full-rebind bit 0x40, is set. The public constructor resolves the views with mapBindings, and
 * the private one casts them, clears their tags and requests a first full pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RalvoVelRecommendViewItemBindingImpl extends RalvoVelRecommendViewItemBinding {

  public static final android.util.SparseIntArray sViewsWithIds
      = new android.util.SparseIntArray();

  static {
    // Only slots 6 to 14 are looked up by id here. Slots 0 to 5 of the 15-entry array are not in
    // this map.
    sViewsWithIds.put(R.id.property_name_textView, 6);
    sViewsWithIds.put(R.id.pictView, 7);
    sViewsWithIds.put(R.id.property_imageView, 8);
    sViewsWithIds.put(R.id.price_textView, 9);
    sViewsWithIds.put(R.id.sale_period_textView, 10);
    sViewsWithIds.put(R.id.area_textView, 11);
    sViewsWithIds.put(R.id.access_textView, 12);
    sViewsWithIds.put(R.id.address_textView, 13);
    sViewsWithIds.put(R.id.privacy_policy_and_rules_layout, 14);
  }
  // views
  public final androidx.cardview.widget.CardView mboundView0;

  /**
   * Parameter order is root and then bindingComponent, the reverse of the private constructor.
   */
  public RalvoVelRecommendViewItemBindingImpl(View root, DataBindingComponent bindingComponent) {
    // mapBindings walks the view tree once and returns a 15-entry array indexed by slot, so the
    // private constructor only has to cast entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private RalvoVelRecommendViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.Button) bindings[5]
        , (jp.co.solnevan.android.suumo.legacy.ui.PictView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        );
    // Throws at construction when no binding component is supplied. Every pass except the checkbox
    // one calls getSuumoBindingAdapterImpl on that component.
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    // The six tags cleared here belong to the card and to the five views that executeBindings also
    // wires.
    this.titleView.setTag(null);
    this.checkBox.setTag(null);
    this.detailButton.setTag(null);
    // The card in slot 0 is kept in its own field because it receives checkClickListener.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.distanceView.setTag(null);
    this.dateView.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x40 and schedules the first pass, so every
    // listener is applied once even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing is enough, because 0x40 alone makes every mask in
      // executeBindings non-zero.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setRoomHandler(jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendClickListener RoomHandler) {
    // The listener is stored before its bit is set, so the pass that the bit requests reads this
    // listener.
    this.mRoomHandler = RoomHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(140);
    requestRebind();
  }
  @Override
  public final void setItemHandler(jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendCheckedChangeListener ItemHandler) {
    this.mItemHandler = ItemHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(162);
    requestRebind();
  }
  @Override
  public final void setAreaHandler(jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendClickListener AreaHandler) {
    this.mAreaHandler = AreaHandler;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(290);
    requestRebind();
  }
  @Override
  public final void setStationHandler(jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendClickListener StationHandler) {
    this.mStationHandler = StationHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(279);
    requestRebind();
  }
  @Override
  public final void setCheckClickListener(android.view.View.OnClickListener CheckClickListener) {
    // This cast requires a ViewClickListener. Any other OnClickListener throws ClassCastException,
    // while null passes the cast.
    this.mCheckClickListener = (jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener) CheckClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(250);
    requestRebind();
  }
  @Override
  public final void setDetailClickListener(android.view.View.OnClickListener DetailClickListener) {
    // This cast requires an RalvoVelRecommendClickListener. Any other OnClickListener throws
    // ClassCastException.
    this.mDetailClickListener = (jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendClickListener) DetailClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(248);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the lock means a setter that runs during the pass sets its bit again and
      // gets another pass, rather than being lost.
      mDirtyFlags = 0;
    }
    jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendCheckedChangeListener itemHandler = mItemHandler;
    jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendClickListener stationHandler = mStationHandler;
    jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendClickListener roomHandler = mRoomHandler;
    jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendClickListener areaHandler = mAreaHandler;
    jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener checkClickListener = mCheckClickListener;
    jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendClickListener detailClickListener = mDetailClickListener;

    // Each mask pairs one variable bit with 0x40. For example, setStationHandler alone leaves the
    // flags at 0x2, so only the 0x42 test is true and only distanceView is rewired.
    boolean streetView = (dirtyFlags & 0x41L) != 0;
    boolean onClickListener = (dirtyFlags & 0x42L) != 0;
    boolean callback = (dirtyFlags & 0x48L) != 0;
    boolean click = (dirtyFlags & 0x50L) != 0;
    boolean content = (dirtyFlags & 0x60L) != 0;
    // Mask 0x44 tracks roomHandler, which goes onto titleView.
    if ((dirtyFlags & 0x44L) != 0) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.titleView, roomHandler);
    }
    if (streetView) {
      // Called directly rather than through safeClick. A null itemHandler removes any previous
      // listener.
      this.checkBox.setOnCheckedChangeListener(itemHandler);
    }
    if (content) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.detailButton, detailClickListener);
    }
    if (click) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, checkClickListener);
    }
    if (onClickListener) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.distanceView, stationHandler);
    }
    if (callback) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.dateView, areaHandler);
    }
  }
  // one bit per variable (0x1 to 0x20); 0x40 requests a full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

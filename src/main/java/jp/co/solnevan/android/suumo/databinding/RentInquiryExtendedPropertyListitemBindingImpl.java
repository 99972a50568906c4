/*
 * Binds one ItemVariable onto the ten views of a list item: two images loaded through the app's
 * binding adapter and eight texts. setItem stores the item, sets a dirty bit and requests a
 * rebind. executeBindings takes the flags under the lock, reads each item value once and pushes
 * all of them to the views. The constructor calls invalidateAll, which forces the first pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view.RentInquiryPropertyContainerView;

public class RentInquiryExtendedPropertyListitemBindingImpl extends RentInquiryExtendedPropertyListitemBinding {
  // views
  public final ImageView photoImage;
  public final TextView roomNameText;
  public final ImageView floorPlanImage;
  public final TextView rentText;
  public final TextView feeText;
  public final TextView depositText;
  public final TextView keyMoneyText;
  public final TextView areaText;
  public final TextView layoutText;
  public final TextView addressText;

  public RentInquiryExtendedPropertyListitemBindingImpl(View root,
      DataBindingComponent bindingComponent) {
    // mapBindings returns 11 slots: the root at index 0 and the tagged views at 1 to 10. A local
    // field count of 0 means no observable fields are watched.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
  }
  private RentInquiryExtendedPropertyListitemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Fails early when no binding component is supplied, because executeBindings fetches its
    // adapter for image loading and visibility.
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    ((LinearLayout) bindings[0]).setTag(null);
    this.photoImage = (ImageView) bindings[1];
    this.photoImage.setTag(null);
    this.roomNameText = (TextView) bindings[10];
    this.roomNameText.setTag(null);
    this.floorPlanImage = (ImageView) bindings[2];
    this.floorPlanImage.setTag(null);
    this.rentText = (TextView) bindings[3];
    this.rentText.setTag(null);
    this.feeText = (TextView) bindings[4];
    this.feeText.setTag(null);
    this.depositText = (TextView) bindings[5];
    this.depositText.setTag(null);
    this.keyMoneyText = (TextView) bindings[6];
    this.keyMoneyText.setTag(null);
    this.areaText = (TextView) bindings[7];
    this.areaText.setTag(null);
    this.layoutText = (TextView) bindings[8];
    this.layoutText.setTag(null);
    this.addressText = (TextView) bindings[9];
    this.addressText.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setItem(RentInquiryPropertyContainerView.ItemVariable Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed. The lock guards mDirtyFlags against executeBindings
      // swapping it out at the same moment.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners of id 101, then schedules executeBindings instead of running it
    // now.
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing together means that a setter racing with this pass sets a fresh bit,
      // which the next pass sees.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemName = null;
    String itemRoomLayoutImageUrl = null;
    boolean itemIsAccessEmpty = false;
    String itemAccess = null;
    String itemRoomLayout = null;
    String itemPropertyImageUrl = null;
    CharSequence itemAcessDescription = null;
    CharSequence itemDetail = null;
    boolean itemIsAddressEmpty = false;
    RentInquiryPropertyContainerView.ItemVariable item = this.mItem;
    String itemAddress = null;
    CharSequence itemPrice = null;
    String itemShopName = null;

    // Mask 0x3 covers the item bit 0x1 and the invalidate bit 0x2. After construction the flags
    // are 0x2, and after setItem alone they are 0x1; both pass. With a null item every value stays
    // null or false, and those values are still handed to the views below.
    if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.propertyName
                    itemName = item.getPropertyName();
                    // read item.roomLayoutImageUrl
                    itemRoomLayoutImageUrl = item.getRoomLayoutImageUrl();
                    // read item.isAccessEmpty
                    itemIsAccessEmpty = item.isAccessEmpty();
                    // read item.access
                    itemAccess = item.getAccess();
                    // read item.roomLayout
                    itemRoomLayout = item.getRoomLayout();
                    // read item.propertyImageUrl
                    itemPropertyImageUrl = item.getPropertyImageUrl();
                    // read item.deposit
                    itemAcessDescription = item.getDeposit();
                    // read item.keyMoney
                    itemDetail = item.getKeyMoney();
                    // read item.isAddressEmpty
                    itemIsAddressEmpty = item.isAddressEmpty();
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.rentAndManagementExpense
                    itemPrice = item.getRentAndManagementExpense();
                    // read item.shopName
                    itemShopName = item.getShopName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both images go through setSrcAsync with the same extra arguments, 0 and true, and a null
      // URL reaches the adapter unchanged.
      mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.photoImage, itemPropertyImageUrl, 0, true);
      TextViewBindingAdapter.setText(this.roomNameText, itemShopName);
      mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.floorPlanImage, itemRoomLayoutImageUrl, 0, true);
      TextViewBindingAdapter.setText(this.rentText, itemName);
      TextViewBindingAdapter.setText(this.feeText, itemPrice);
      // depositText is gone while access is empty and keyMoneyText while address is empty.
      // Their texts are access and address.
      mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.depositText, itemIsAccessEmpty);
      TextViewBindingAdapter.setText(this.depositText, itemAccess);
      mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.keyMoneyText, itemIsAddressEmpty);
      TextViewBindingAdapter.setText(this.keyMoneyText, itemAddress);
      TextViewBindingAdapter.setText(this.areaText, itemAcessDescription);
      TextViewBindingAdapter.setText(this.layoutText, itemDetail);
      TextViewBindingAdapter.setText(this.addressText, itemRoomLayout);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any bit is set, such as the 0x2 left by the constructor until the first
      // pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Plain assignment replaces pending bits and loses nothing, since 0x2 passes the same
            // 0x3 mask as the item bit.
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never cause a rebind.
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Fills one shop row from a shop variable. The constructor maps a 23-slot hierarchy, passes eleven
 * slots to the superclass, keeps nine more as local views and schedules a full pass. setShop
 * stores the shop and raises bit 0x1, and invalidateAll raises bit 0x2. executeBindings consumes
 * either bit, reads every shop getter once, then sets the checkbox state, ten texts, the shop
 * image and the visibility of the free-phone view. The image and the visibility go through the
 * binding component's adapter, and the rest through the stock text and compound-button adapters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListVariables;

public class RentShopListItemBindingImpl extends RentShopListItemBinding  {

    /**
     * Ten ids without binding expressions map to slots 13 through 22, after the twelve tagged
     * views at slots 1 to 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerLayout, 13);
        sViewsWithIds.put(R.id.pictLeft, 14);
        sViewsWithIds.put(R.id.pictRight, 15);
        sViewsWithIds.put(R.id.borderView, 16);
        sViewsWithIds.put(R.id.propertyInfo, 17);
        sViewsWithIds.put(R.id.action_footer_layout, 18);
        sViewsWithIds.put(R.id.inquiryButton, 19);
        sViewsWithIds.put(R.id.inquiryTextView, 20);
        sViewsWithIds.put(R.id.telButton, 21);
        sViewsWithIds.put(R.id.telTextView, 22);
    }
    public final TextView mboundView11;
    public final TextView mboundView12;
    public final TextView mboundView2;
    public final ImageView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;

    public RentShopListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Twenty-three slots cover indices 0 to 22: the root CardView at 0, the tagged views at 1
        // to 12, and the id-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private RentShopListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow field order. For example, the checkbox is slot 1, the deposit
        // and key-money texts are slots 9 and 10, and pictLeftView and pictRightView come from the
        // ids mapped to 14 and 15.
        super(bindingComponent, root
            , (CheckBox) bindings[1]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (View) bindings[17]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[22]
            );
        // Fails early if no binding component was given, because the image load and the free-phone
        // visibility both call getSuumoBindingAdapterImpl during executeBindings.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Only the views that executeBindings writes have their tags cleared. The id-mapped views
        // are left as found.
        this.checkBox.setTag(null);
        this.depositView.setTag(null);
        this.keyMoneyView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Comes after every field assignment so that the first pass can reach all views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, since a full pass treats this bit and the shop bit alike.
                mDirtyFlags = 0x2L;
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
    public final void setShop(RentShopListVariables.ShopVariable Shop) {
        // Stored before the bit is raised so that the scheduled pass binds this shop. A null shop
        // binds default values.
        this.shop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setShop racing with the pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentShopListVariables.ShopVariable shop = this.shop;
        boolean shopFreeTel = false;
        String shopShopImageUrl = null;
        String shopRegularHoliday = null;
        String shopKeyMoney = null;
        String shopTradingAspect = null;
        String shopShopName = null;
        boolean inverseShopFreeTel = false;
        boolean shopIsChecked = false;
        String shopAddress = null;
        String shopDeposit = null;
        CharSequence shopPhotoCount = null;
        String shopBusinessHours = null;
        CharSequence shopRent = null;

        // With a null shop every string and char sequence stays null and both booleans stay false,
        // and these defaults are still bound below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (shop != null) {
                    shopFreeTel = shop.isFreeTel();
                    shopShopImageUrl = shop.getShopImageUrl();
                    shopRegularHoliday = shop.getRegularHoliday();
                    shopKeyMoney = shop.getKeyMoney();
                    shopTradingAspect = shop.getTradingAspect();
                    shopShopName = shop.getShopName();
                    shopIsChecked = shop.isChecked();
                    shopAddress = shop.getAddress();
                    shopDeposit = shop.getDeposit();
                    shopPhotoCount = shop.getPhotoCount();
                    shopBusinessHours = shop.getBusinessHours();
                    shopRent = shop.getRent();
                }
            // Inverts isFreeTel for setGone. A free-phone shop gives false, and a shop without
            // free phone or a null shop gives true.
            if(shopFreeTel) {
                    inverseShopFreeTel = false;
            }
            else {
                    inverseShopFreeTel = true;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The box shows isChecked, but no listener is attached here, so a tap is not written
            // back to the shop by this class.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, shopIsChecked);
            TextViewBindingAdapter.setText(this.depositView, shopDeposit);
            TextViewBindingAdapter.setText(this.keyMoneyView, shopKeyMoney);
            // The photo count and the rent are CharSequence rather than String, so styled text
            // from the shop is kept.
            TextViewBindingAdapter.setText(this.mboundView11, shopPhotoCount);
            // setGone receives the inverted flag, so the free-phone view is kept only for shops
            // whose isFreeTel is true.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView12, inverseShopFreeTel);
            TextViewBindingAdapter.setText(this.mboundView2, shopShopName);
            // The image is requested from its URL through the adapter, and a null URL from a
            // missing shop is passed as is.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView3, shopShopImageUrl, 0, true);
            TextViewBindingAdapter.setText(this.mboundView4, shopAddress);
            TextViewBindingAdapter.setText(this.mboundView5, shopBusinessHours);
            TextViewBindingAdapter.setText(this.mboundView6, shopRegularHoliday);
            TextViewBindingAdapter.setText(this.mboundView7, shopTradingAspect);
            TextViewBindingAdapter.setText(this.mboundView8, shopRent);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

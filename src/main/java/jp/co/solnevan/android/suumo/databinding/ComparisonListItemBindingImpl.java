/*
 * Binds a ComparisonActivity.ItemVariable and two ComparisonItemClickListener values to a list row
 * of sixteen tag-found views and three id-found thumbnail views. Each setter stores its value,
 * sets its own dirty bit (item 0x1, detail listener 0x4, item listener 0x8) and requests a rebind.
 * executeBindings takes and clears the bits under the lock and reads the item's strings and flags
 * into locals. It then writes only the groups whose bit, or the full-rebind bit 0x10, is set. The
 * item group covers every text and visibility, the item listener covers the clickable frame, and
 * the detail listener covers one text view that also takes its visibility from the item.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.ComparisonItemClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;

public class ComparisonListItemBindingImpl extends ComparisonListItemBinding {

    /**
     * Slots 17 to 19 are found by these ids; slots 1 to 16 come from the views' binding tags, and
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: item, bit 2: detailListener, bit 3: itemListener, bit 4: full rebind
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView1;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView12;
    public final TextView mboundView13;
    public final TextView mboundView14;
    public final TextView mboundView15;
    public final TextView mboundView16;
    public final PictView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final LinearLayout mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;

    static {
        sViewsWithIds.put(R.id.thumbnail_CardView, 17);
        sViewsWithIds.put(R.id.thumbnail_ImageView, 18);
        sViewsWithIds.put(R.id.zoomIcon_ImageView, 19);
    }

    public ComparisonListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 20 slots: the root, sixteen tag-found views and three id-found views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ComparisonListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[19]);
        // Fails at construction if no binding component was given, because executeBindings calls
        // getSuumoBindingAdapterImpl on it for four views.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (PictView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Runs after every mapped view's tag is cleared, so the root tag and the first full bind
        // are set on a fully mapped row.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 hits all three masks in executeBindings (0x11, 0x14 and 0x18), so every group
            // is written.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setItem(ComparisonActivity.ItemVariable Item) {
        this.mItem = Item;
        // Sets only bit 0, so the next pass rewrites the item group but neither listener.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setDetailListener(ComparisonItemClickListener DetailListener) {
        this.mDetailListener = DetailListener;
        synchronized (this) {
            // Bit 2 reaches only the click listener of mboundView16.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(141);
        requestRebind();
    }

    @Override
    public final void setItemListener(ComparisonItemClickListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized (this) {
            // Bit 3 reaches only the click listener of mboundView1.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(243);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ComparisonActivity.ItemVariable itemVariable = this.mItem;
        ComparisonItemClickListener detailListener = this.mDetailListener;
        ComparisonItemClickListener itemListener = this.mItemListener;
        // True after setItem (bit 0) or a full rebind (bit 4).
        boolean itemDirty = (dirtyFlags & 0x11L) != 0L;
        // pictList starts null so that, with a null item, the size check below counts zero lines.
        List pictList = null;
        String routeStr1 = null;
        String pactTitle;
        String tag;
        String rentOrFeeKind;
        String moneyContentStr1;
        boolean typeTppVisibility;
        int freeLayoutVisibility;
        String typeMl;
        boolean typeTppHidden;
        String moneyContent1;
        String pictText;
        String stationStr1;
        boolean otherAccess;
        String unitPrice;
        String footStr1;
        boolean detailVisibility;

        // For example, a list of three access lines gives otherAccess true, while a null list or
        // null item counts as no lines and gives false.
        if (itemDirty) {
            // With a null item every text is cleared, freeLayoutVisibility is 0 (View.VISIBLE) and
            // typeTppVisibility is false.
            if (itemVariable != null) {
                // Each local is filled from the getter on its line, whatever its name suggests;
                // the writes below pair each local with its view.
                footStr1 = itemVariable.getBuildingAge();
                // This int is passed straight to setVisibility, unlike the boolean flags, which go
                // through the adapter's setVisible.
                freeLayoutVisibility = itemVariable.getGoneButtonGone();
                moneyContent1 = itemVariable.getKeymoney();
                detailVisibility = !itemVariable.getConditionalLandGone();
                pictList = itemVariable.getAccessList();
                routeStr1 = itemVariable.getRoomLayout();
                unitPrice = itemVariable.getMaintenance();
                rentOrFeeKind = itemVariable.getDeposit();
                typeTppVisibility = !itemVariable.getDepositKeymoneyGone();
                stationStr1 = itemVariable.getArea();
                pictText = itemVariable.getTypeName();
                moneyContentStr1 = itemVariable.getSalesPeriod();
                typeMl = itemVariable.getPrice();
                tag = itemVariable.getPropertyName();
                pactTitle = itemVariable.getAccessDisp();
            } else {
                footStr1 = null;
                tag = null;
                pictText = null;
                unitPrice = null;
                rentOrFeeKind = null;
                pactTitle = null;
                moneyContent1 = null;
                routeStr1 = null;
                stationStr1 = null;
                moneyContentStr1 = null;
                typeMl = null;
                typeTppVisibility = false;
                freeLayoutVisibility = 0;
                detailVisibility = false;
            }
            // the other-access word shows only when there is more than one access line (its
            // dialog lists the second and third)
            otherAccess = (pictList != null ? pictList.size() : 0) > 1;
            // mboundView10 receives the opposite of mboundView7's flag, so the two views always
            // get opposite values.
            typeTppHidden = !typeTppVisibility;
        } else {
            // These values only satisfy Java's definite assignment rule; none of them reaches a
            // view, because every item-group write below is guarded by itemDirty.
            unitPrice = null;
            rentOrFeeKind = null;
            stationStr1 = null;
            footStr1 = null;
            moneyContentStr1 = null;
            moneyContent1 = null;
            pactTitle = null;
            pictText = null;
            tag = null;
            typeMl = null;
            freeLayoutVisibility = 0;
            detailVisibility = false;
            typeTppHidden = false;
            otherAccess = false;
            typeTppVisibility = false;
        }
        // Bit 2 (detail listener) or bit 4 (full rebind).
        long detailListenerDirty = dirtyFlags & 0x14L;
        // 0x18 is bit 3 (item listener) or bit 4 (full rebind).
        if ((dirtyFlags & 0x18L) != 0L) {
            this.mboundView1.setOnClickListener(itemListener);
        }
        if (itemDirty) {
            this.mboundView1.setVisibility(freeLayoutVisibility);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView10, typeTppHidden);
            TextViewBindingAdapter.setText(this.mboundView11, routeStr1);
            TextViewBindingAdapter.setText(this.mboundView12, stationStr1);
            TextViewBindingAdapter.setText(this.mboundView13, footStr1);
            TextViewBindingAdapter.setText(this.mboundView14, moneyContentStr1);
            TextViewBindingAdapter.setText(this.mboundView15, pactTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView16, otherAccess);
            TextViewBindingAdapter.setText(this.mboundView2, pictText);
            TextViewBindingAdapter.setText(this.mboundView3, tag);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView4, detailVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, typeMl);
            TextViewBindingAdapter.setText(this.mboundView6, unitPrice);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView7, typeTppVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, rentOrFeeKind);
            TextViewBindingAdapter.setText(this.mboundView9, moneyContent1);
        }
        // mboundView16 takes its visibility from the item and its click listener from the detail
        // listener, so each setter alone updates only its own half.
        if (detailListenerDirty != 0L) {
            this.mboundView16.setOnClickListener(detailListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds one card of the recommendation list to a RecommendListActivity.MsPropertyItemVariable and
 * four click listeners. Each typed setter stores its value, ORs one bit into mDirtyFlags and calls
 * requestRebind. executeBindings later copies and clears those bits under the object's lock, then
 * rewrites only the views whose bits were set. The item's display type decides which of
 * areaLayout, nameLayout, priceLayout and zoomLayout are gone, and its getters fill the text and
 * image views. Visibility, images and most click handlers go through the binding component's
 * SuumoBindingAdapterImpl, which the constructor requires.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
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

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity;

public class RecommendListActivityMsItemBindingImpl extends RecommendListActivityMsItemBinding {

    /**
     * Gives slots to the two views that have an id but no binding expression, so mapBindings puts
     * the thumbnail card in slot 22 and the zoom icon in slot 23 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thumbnail_CardView, 22);
        sViewsWithIds.put(R.id.zoomIcon_ImageView, 23);
    }

    // dirty bits: 0x1 property item, 0x2 map listener, 0x4 detail listener,
    // 0x8 share listener, 0x10 feature listener, 0x20 invalidate all
    public long mDirtyFlags = -1L;
    // views
    public final CardView mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView15;
    public final LinearLayout mboundView16;
    public final LinearLayout mboundView18;
    public final TextView mboundView19;
    public final FrameLayout mboundView2;
    public final LinearLayout mboundView20;
    public final LinearLayout mboundView21;
    public final ImageView mboundView3;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;

    /**
     * Walks the inflated tree into a 24-slot array, one slot for each view index from 0 to 23, and
     * hands it to the private constructor.
     */
    public RecommendListActivityMsItemBindingImpl(View view, DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 24, null, sViewsWithIds));
    }

    private RecommendListActivityMsItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[17]
            , (CardView) bindings[22]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[23]
            );
        // Fails here when no binding component was given, because all setGone, setImageRes,
        // setSrcAsync and safeClick calls in executeBindings go through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Drops the tag each view carried from the layout once mapBindings has placed it in its
        // slot.
        this.areaLayout.setTag(null);
        this.nameLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.thumbnailImage.setTag(null);
        this.zoomLayout.setTag(null);
        setRootTag(view);
        // Sets the invalidate-all bit 0x20, which is part of every mask executeBindings tests, so
        // the first pass writes the item views and all four listeners even if no setter was
        // called. It also replaces the field's starting value of -1.
        invalidateAll();
    }

    /**
     * Stores the item and marks bit 0x1. The views change only on the next executeBindings, so
     * calling several setters in a row costs a single pass.
     */
    @Override
    public final void setVariable(RecommendListActivity.MsPropertyItemVariable variable) {
        this.mVariable = variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    /**
     * The header listener is what executeBindings calls featureListener; it is attached to
     * areaLayout and mboundView21.
     */
    @Override
    public final void setHeaderClickListener(View.OnClickListener listener) {
        this.mHeaderClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    /**
     * The footer listener becomes the click handler of the root card mboundView0.
     */
    @Override
    public final void setFooterClickListener(View.OnClickListener listener) {
        this.mFooterClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    /**
     * The row listener goes straight onto mboundView2 with setOnClickListener, not through
     * safeClick.
     */
    @Override
    public final void setRowClickListener(View.OnClickListener listener) {
        this.mRowClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    /**
     * The zoom listener is attached to the three layouts mboundView16, mboundView18 and
     * mboundView20.
     */
    @Override
    public final void setZoomClickListener(View.OnClickListener listener) {
        this.mZoomClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    /**
     * Copies and zeroes mDirtyFlags inside one synchronized block, so a setter that runs during
     * this pass leaves its bit for the next pass instead of having it cleared unseen. The item and
     * the listener fields are read once into locals, so every write in one pass uses the same
     * values.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecommendListActivity.MsPropertyItemVariable item = mVariable;
        View.OnClickListener mapListener = mZoomClickListener;
        View.OnClickListener detailListener = mFooterClickListener;
        View.OnClickListener shareListener = mRowClickListener;
        View.OnClickListener featureListener = mHeaderClickListener;
        // Mask 0x21 is the item bit 0x1 plus the invalidate-all bit 0x20.
        long itemDirty = dirtyFlags & 0x21L;
        String rentMonthPrice = null;
        int displayType;
        String buildingInfo;
        String address;
        boolean goneUnlessType1;
        boolean isType0;
        boolean goneUnlessType2;
        String imageUrl;
        int iconResId;
        SpannableStringBuilder detailPrice;
        String landArea;
        String propertyName;
        String roomLayout;
        String saleText;
        boolean goneUnlessType3;
        boolean hideDetail;
        if (itemDirty != 0L) {
            // With a null item, every text becomes null, the icon id becomes 0, hideDetail becomes
            // false and displayType becomes 0. As a result, areaLayout, nameLayout, priceLayout
            // and zoomLayout all end up gone, while mboundView15 and mboundView19 stay shown.
            if (item != null) {
                hideDetail = item.isVisitBalloonGone();
                rentMonthPrice = item.getAccess();
                displayType = item.getButtonType();
                buildingInfo = item.getRecommendText();
                address = item.getAddress();
                saleText = item.getSalePeriod();
                roomLayout = item.getRoomLayout();
                iconResId = item.getMylistResourceId();
                landArea = item.getOccupiedArea();
                imageUrl = item.getProjectImageUrl();
                detailPrice = item.getPrice();
                propertyName = item.getPropertyName();
            } else {
                landArea = null;
                saleText = null;
                roomLayout = null;
                propertyName = null;
                address = null;
                buildingInfo = null;
                detailPrice = null;
                imageUrl = null;
                iconResId = 0;
                hideDetail = false;
                displayType = 0;
            }
            // Each flag hides a layout unless displayType matches. Example: type 2 shows
            // zoomLayout and nameLayout but hides areaLayout and priceLayout. Type 3
            // shows priceLayout and hides nameLayout.
            goneUnlessType1 = displayType != 1;
            goneUnlessType3 = displayType != 3;
            isType0 = displayType == 0;
            goneUnlessType2 = displayType != 2;
            if (itemDirty != 0L) {
                // Bits 0x80 and 0x40 exist only in this local copy and never in mDirtyFlags. They
                // record whether the type is 0, so the nameLayout flag below can be worked out.
                if (isType0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            imageUrl = null;
            detailPrice = null;
            propertyName = null;
            rentMonthPrice = null;
            saleText = null;
            roomLayout = null;
            landArea = null;
            address = null;
            buildingInfo = null;
            hideDetail = false;
            displayType = 0;
            goneUnlessType3 = false;
            goneUnlessType2 = false;
            iconResId = 0;
            goneUnlessType1 = false;
            isType0 = false;
        }
        // Each mask pairs one listener bit with 0x20. Example: after only setFooterClickListener,
        // dirtyFlags is 0x4. detailDirty is then 0x4, the other three masks and itemDirty are 0,
        // and only mboundView0 is touched.
        long mapDirty = dirtyFlags & 0x22L;
        long detailDirty = dirtyFlags & 0x24L;
        long shareDirty = dirtyFlags & 0x28L;
        long featureDirty = dirtyFlags & 0x30L;
        // true when the display type is 0 or 3
        boolean typeZeroOrThree;
        // Traced: type 3 set 0x40 above, so this yields true and nameLayout is gone. Type 1 also
        // sets 0x40 but fails the type test, so the value stays false. Type 0 sets 0x80 instead
        // and is made true just below.
        if ((dirtyFlags & 0x40L) != 0L && displayType == 3) {
            typeZeroOrThree = true;
        } else {
            typeZeroOrThree = false;
        }
        long itemRebind = dirtyFlags & 0x21L;
        // When the item is not dirty, the value is forced to false. It is then not used, because
        // the setGone calls below test the same mask.
        if (itemRebind != 0L) {
            if (isType0) {
                typeZeroOrThree = true;
            }
        } else {
            typeZeroOrThree = false;
        }
        // Traced for type 1: areaLayout and nameLayout are shown, priceLayout and zoomLayout are
        // gone. A type outside 0 to 3, such as 5, leaves only nameLayout shown.
        if (itemRebind != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.areaLayout, goneUnlessType1);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.nameLayout, typeZeroOrThree);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.priceLayout, goneUnlessType3);
            TextViewBindingAdapter.setText(this.mboundView1, propertyName);
            TextViewBindingAdapter.setText(this.mboundView10, landArea);
            TextViewBindingAdapter.setText(this.mboundView11, roomLayout);
            // Both detail views follow the single hideDetail flag taken from isVisitBalloonGone.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView15, hideDetail);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView19, hideDetail);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView3, iconResId);
            TextViewBindingAdapter.setText(this.mboundView5, buildingInfo);
            TextViewBindingAdapter.setText(this.mboundView6, detailPrice);
            TextViewBindingAdapter.setText(this.mboundView7, address);
            TextViewBindingAdapter.setText(this.mboundView8, rentMonthPrice);
            TextViewBindingAdapter.setText(this.mboundView9, saleText);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.thumbnailImage, imageUrl, 0, false);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.zoomLayout, goneUnlessType2);
        }
        if (featureDirty != 0L) {
            // The feature listener goes on areaLayout, which is visible only for display type
            // 1, and on mboundView21.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.areaLayout, featureListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView21, featureListener);
        }
        if (detailDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, detailListener);
        }
        if (mapDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView16, mapListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView18, mapListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView20, mapListener);
        }
        if (shareDirty != 0L) {
            // This listener is set directly on the view, without the safeClick adapter used for
            // the other three.
            this.mboundView2.setOnClickListener(shareListener);
        }
    }

    /**
     * Reports true while any bit is set, including right after construction or invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Overwrites rather than ORs. Because 0x20 is inside every mask, any bits pending before are
     * covered anyway.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * No observed field change ever marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

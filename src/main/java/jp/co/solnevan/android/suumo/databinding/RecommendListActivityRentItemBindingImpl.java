/*
 * Binds a rent recommendation card to a RecommendListActivity.RentPropertyItemVariable and three
 * RecommendItemClickListener2 handlers. Each setter stores a value, ORs one bit into mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the bits under the object's lock and
 * rewrites only the matching views. The item's getters fill ten views, and an empty preset text
 * hides detailText. The feature and detail handlers go through the binding component's safeClick,
 * while the share handler is set directly.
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
import jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter.RecommendItemClickListener2;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public class RecommendListActivityRentItemBindingImpl extends RecommendListActivityRentItemBinding {

    /**
     * Slots 13 and 14 hold the thumbnail card and featurePictsView, which have ids but no
     * expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thumbnail_CardView, 13);
        sViewsWithIds.put(R.id.feature_PictsView, 14);
    }

    // dirty bits: 0x1 property item, 0x2 detail listener, 0x4 share listener,
    // 0x8 feature listener, 0x10 invalidate all
    public long mDirtyFlags = -1L;
    // views
    public final CardView mboundView0;
    public final FrameLayout mboundView11;
    public final ImageView mboundView12;
    public final PictView mboundView2;
    public final TextView mboundView9;

    /**
     * Reads the inflated tree into a 15-slot array covering indexes 0 to 14.
     */
    public RecommendListActivityRentItemBindingImpl(View view, DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 15, null, sViewsWithIds));
    }

    private RecommendListActivityRentItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (PictsView) bindings[14]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        // Requires a binding component, since the setGone, setImageRes, setSrcAsync and safeClick
        // calls below use its adapter.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        this.featureLayout.setTag(null);
        this.areaText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (PictView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.areaText2.setTag(null);
        this.callText.setTag(null);
        this.shareIcon.setTag(null);
        this.shareText.setTag(null);
        setRootTag(view);
        // Sets only 0x10, which every mask tests, so the first pass writes the item views and all
        // three listeners.
        invalidateAll();
    }

    /**
     * Marks bit 0x1. The views change on the next executeBindings, not here.
     */
    @Override
    public final void setPropertyItem(RecommendListActivity.RentPropertyItemVariable variable) {
        this.propertyItem = variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    /**
     * Marks bit 0x8; the handler lands on featureLayout.
     */
    @Override
    public final void setFeatureClickListener(View.OnClickListener listener) {
        // Only a RecommendItemClickListener2 or null is accepted; other types throw ClassCastException
        // on this cast.
        this.featureClickListener = (RecommendItemClickListener2) listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    /**
     * Marks bit 0x2; the handler lands on the root card mboundView0.
     */
    @Override
    public final void setDetailClickListener(View.OnClickListener listener) {
        this.detailClickListener = (RecommendItemClickListener2) listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    /**
     * Marks bit 0x4; the handler lands on mboundView11.
     */
    @Override
    public final void setShareClickListener(View.OnClickListener listener) {
        this.shareClickListener = (RecommendItemClickListener2) listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    /**
     * The snapshot and the clear happen in one synchronized block, so a setter racing this pass
     * keeps its bit for the next one.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecommendListActivity.RentPropertyItemVariable item = propertyItem;
        RecommendItemClickListener2 detailListener = detailClickListener;
        RecommendItemClickListener2 shareListener = shareClickListener;
        RecommendItemClickListener2 featureListener = featureClickListener;
        // The item views rebind when bit 0x1 or the invalidate-all bit 0x10 is set.
        long itemDirty = 0x11L & dirtyFlags;
        String comment = null;
        String imageUrl;
        SpannableStringBuilder rentText;
        String areaInfo;
        String stationText;
        SpannableStringBuilder layoutText;
        int iconResId;
        String pictText;
        String propertyName;
        SpannableStringBuilder keyMoneyText;
        boolean commentEmpty;
        if (itemDirty != 0L) {
            // With a null item, all texts and the image url are null and the icon id is 0. comment
            // also stays null.
            if (item != null) {
                keyMoneyText = item.getKeyMoney();
                imageUrl = item.getPropertyImageUrl();
                comment = item.getPresetText();
                rentText = item.getRentAndManagementExpense();
                areaInfo = item.getRoomLayoutAndOccupiedArea();
                stationText = item.getAddressAccess();
                layoutText = item.getDeposit();
                iconResId = item.getMylistResourceId();
                pictText = item.getTypeName();
                propertyName = item.getPropertyName();
            } else {
                keyMoneyText = null;
                pictText = null;
                propertyName = null;
                stationText = null;
                layoutText = null;
                imageUrl = null;
                rentText = null;
                areaInfo = null;
                iconResId = 0;
            }
            // A null comment counts as not empty, so detailText stays shown with no text. Only a
            // zero-length comment hides it.
            if (comment != null) {
                commentEmpty = comment.isEmpty();
            } else {
                commentEmpty = false;
            }
        } else {
            keyMoneyText = null;
            pictText = null;
            propertyName = null;
            stationText = null;
            layoutText = null;
            imageUrl = null;
            rentText = null;
            areaInfo = null;
            iconResId = 0;
            commentEmpty = false;
        }
        // Example: after only setShareClickListener, dirtyFlags is 0x4. shareDirty is then 0x4,
        // while itemDirty, detailDirty and featureDirty are 0, so only mboundView11 is rewritten.
        long detailDirty = dirtyFlags & 0x12L;
        long shareDirty = dirtyFlags & 0x14L;
        long featureDirty = dirtyFlags & 0x18L;
        if (itemDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.detailText, commentEmpty);
            TextViewBindingAdapter.setText(this.detailText, comment);
            // titleText gets the rent and management text, areaText the key money, areaText2 the
            // deposit and callText the layout-and-area text, as read above.
            TextViewBindingAdapter.setText(this.titleText, rentText);
            TextViewBindingAdapter.setText(this.areaText, keyMoneyText);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView12, iconResId);
            // mboundView2 is a PictView yet takes its text through TextViewBindingAdapter, so
            // PictView is a TextView subclass.
            TextViewBindingAdapter.setText(this.mboundView2, pictText);
            TextViewBindingAdapter.setText(this.mboundView9, stationText);
            TextViewBindingAdapter.setText(this.areaText2, layoutText);
            TextViewBindingAdapter.setText(this.callText, areaInfo);
            // shareIcon shows the property image loaded from imageUrl, and shareText shows the
            // property name.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.shareIcon, imageUrl, 0, false);
            TextViewBindingAdapter.setText(this.shareText, propertyName);
        }
        if (featureDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.featureLayout, featureListener);
        }
        if (detailDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, detailListener);
        }
        if (shareDirty != 0L) {
            // Set directly, without safeClick.
            this.mboundView11.setOnClickListener(shareListener);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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

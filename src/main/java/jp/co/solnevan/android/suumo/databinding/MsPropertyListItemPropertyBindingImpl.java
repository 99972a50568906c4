/*
 * Binds one property row of the list. The views are located once. A PropertyItemVariable and six
 * click listeners arrive through typed setters, and executeBindings later copies their values onto
 * the views. Each setter records its change as a bit in mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears those bits under the object's lock, then reruns only the blocks
 * whose own bit, or the full-rebind bit 0x80, is set. Setters may be called in any order, since no
 * view changes until the scheduled pass runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.PropertyItemClickListener;

public class MsPropertyListItemPropertyBindingImpl extends MsPropertyListItemPropertyBinding {

    /**
     * Maps each listed id to its slot in the bindings array that mapBindings fills. These eight
     * views are found by id and take slots 27 to 34, after slots 0 to 26, which hold the root, the
     * mboundView fields and the other named views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 27);
        sViewsWithIds.put(R.id.mylist_imageview, 28);
        sViewsWithIds.put(R.id.thumbnail_imageView, 29);
        sViewsWithIds.put(R.id.roomLayout_recyclerView, 30);
        sViewsWithIds.put(R.id.quickVisit_balloon_imageView, 31);
        sViewsWithIds.put(R.id.inquiry_balloon_imageView, 32);
        sViewsWithIds.put(R.id.report_imagevView, 33);
        sViewsWithIds.put(R.id.space_view, 34);
    }

    /**
     * Holds one pending-change bit per bound variable, plus 0x80 for everything. Starting at -1
     * makes hasPendingBindings true even before the constructor's invalidateAll narrows the value
     * to 0x80.
     */
    public long mDirtyFlags = -1L;
    /**
     * These views have no id and are reached only through their slot in the bindings array; the
     * number in each name is that slot.
     */
    public final LinearLayout mboundView1;
    public final ImageView mboundView12;
    public final TextView mboundView13;
    public final TextView mboundView14;
    public final TextView mboundView15;
    public final TextView mboundView16;
    public final TextView mboundView17;
    public final LinearLayout mboundView18;
    public final FrameLayout mboundView19;
    public final FrameLayout mboundView20;
    public final FrameLayout mboundView21;
    public final FrameLayout mboundView22;
    public final LinearLayout mboundView23;
    public final TextView mboundView24;
    public final TextView mboundView25;
    public final TextView mboundView26;
    public final TextView mboundView3;
    public final FrameLayout mboundView4;
    public final LinearLayout mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final FrameLayout mboundView8;
    public final TextView mboundView9;

    public MsPropertyListItemPropertyBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 35 is the size of the bindings array, one slot for each index from 0 to 34, which is the
        // highest index in sViewsWithIds; an index above 34 would not fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private MsPropertyListItemPropertyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the ten views the base class exposes by name, each taken from its slot; each cast
        // must match the view actually found at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root
            , (ImageView) bindings[11]
            , (CheckBox) bindings[2]
            , (ImageView) bindings[32]
            , (ImageView) bindings[28]
            , (ImageView) bindings[31]
            , (AspectImageView) bindings[33]
            , (RecyclerView) bindings[30]
            , (View) bindings[34]
            , (CardView) bindings[10]
            , (ImageView) bindings[29]
            );
        // Makes construction fail at once when the DataBindingComponent is null, because
        // executeBindings calls getSuumoBindingAdapterImpl on it for every visibility and click
        // binding.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags that served to locate each view during mapping, so no bound view keeps a
        // leftover tag.
        this.favoriteIcon.setTag(null);
        this.selectCheckBox.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (FrameLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (FrameLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (FrameLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.cardView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show only what the layout itself
        // sets.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Replaces the bits rather than ORing them in, because 0x80 alone already passes every
        // mask tested in executeBindings.
        synchronized(this) {
                // 0x80 requests a full rebind
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setFavoriteClickListener(View.OnClickListener FavoriteClickListener) {
        this.mFavoriteClickListener = (PropertyItemClickListener) FavoriteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(271);
        requestRebind();
    }

    @Override
    public final void setInquiryListener(PropertyItemClickListener InquiryClickListener) {
        this.mInquiryClickListener = InquiryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setCheckClickListener(View.OnClickListener DetailClickListener) {
        this.mDetailClickListener = (PropertyItemClickListener) DetailClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    @Override
    public final void setPropertyItem(MsPropertyListActivity.PropertyItemVariable PropertyItem) {
        this.mPropertyItem = PropertyItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setMapClickListener(View.OnClickListener MapClickListener) {
        this.mMapClickListener = (PropertyItemClickListener) MapClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(283);
        requestRebind();
    }

    @Override
    public final void setThumbnailClickListener(View.OnClickListener ThumbClickListener) {
        this.mThumbClickListener = (PropertyItemClickListener) ThumbClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setShareClickListener(View.OnClickListener ShareClickListener) {
        this.mShareClickListener = (PropertyItemClickListener) ShareClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the bits and resets them in one locked step. A setter that runs during this pass
        // then sets its bit in the fresh value and gets its own later pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads each variable once into a local, so the whole pass works from one consistent set
        // of values.
        MsPropertyListActivity.PropertyItemVariable propertyItem = mPropertyItem;
        PropertyItemClickListener shareClickListener = mShareClickListener;
        PropertyItemClickListener thumbClickListener = mThumbClickListener;
        PropertyItemClickListener detailClickListener = mDetailClickListener;
        PropertyItemClickListener inquiryClickListener = mInquiryClickListener;
        PropertyItemClickListener favoriteClickListener = mFavoriteClickListener;
        PropertyItemClickListener mapClickListener = mMapClickListener;
        // These defaults reach the views when the item bit is set but propertyItem is null: texts
        // are set to null, the checkbox to unchecked and every visibility flag to false.
        boolean showFavorite = false;
        boolean isChecked = false;
        boolean showQuickVisit = false;
        SpannableStringBuilder price = null;
        String roomLayout = null;
        String occupancyDate = null;
        String addressAndAccess = null;
        boolean showSubtitle = false;
        String completionText = null;
        boolean showTags = false;
        boolean showBadge = false;
        boolean showInquiry = false;
        boolean showRoom = false;
        boolean showLabel = false;
        String campaignGiftText = null;
        String reportCount = null;
        String propertyName = null;
        boolean showFooter = false;
        boolean showExtraText1 = false;
        String extraText1 = null;
        boolean showExtraText2 = false;
        String extraText2 = null;
        boolean showUpdateInfo = false;
        String updateInfo = null;

        // A mask of 0x81 means the item changed or a full rebind was requested. Most booleans are
        // the negation of an is...Empty or is...Not... check on the item. The exceptions are
        // showExtraText2 and isChecked, which are taken as returned, and showFavorite, which is
        // computed from the balloon id.
        if ((dirtyFlags & 0x81L) != 0) {
                if (propertyItem != null) {
                    showExtraText1 = !propertyItem.isPictEmpty();
                    showExtraText2 = propertyItem.getShowReport();
                    showTags = !propertyItem.isPictAndUpdateEmpty();
                    occupancyDate = propertyItem.getOccupancyDate();
                    updateInfo = propertyItem.getUpdateInfo();
                    showLabel = !propertyItem.isCampaignGiftEmpty();
                    // True whenever the item has any inquiry balloon id, whatever its value.
                    showFavorite = propertyItem.getInquiryBalloonId() != null;
                    showSubtitle = !propertyItem.isCompletionEmpty();
                    showInquiry = !propertyItem.isButtonTypeNot1Or3();
                    roomLayout = propertyItem.getRoomLayout();
                    campaignGiftText = propertyItem.getCampaignGiftText();
                    showUpdateInfo = !propertyItem.isUpdateInfoEmpty();
                    extraText1 = propertyItem.getPictText();
                    showBadge = !propertyItem.isNotCorporateAdvertising();
                    showQuickVisit = !propertyItem.isButtonTypeNot2Or3();
                    extraText2 = propertyItem.getReportCapicion();
                    completionText = propertyItem.getCompletion();
                    showRoom = !propertyItem.isImageHidden();
                    isChecked = propertyItem.isChecked();
                    reportCount = propertyItem.getReportCount();
                    price = propertyItem.getPrice();
                    addressAndAccess = propertyItem.getAddressAndAccess();
                    propertyName = propertyItem.getPropertyName();
                    showFooter = !propertyItem.isButtonTypeZero();
                }
        }

        // Uses the same mask as the read above. With any other test, a listener-only pass would
        // write the default false and null values over every view.
        if ((dirtyFlags & 0x81L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.favoriteIcon, showFavorite);
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, isChecked);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView12, showQuickVisit);
            TextViewBindingAdapter.setText(this.mboundView13, price);
            TextViewBindingAdapter.setText(this.mboundView14, roomLayout);
            TextViewBindingAdapter.setText(this.mboundView15, occupancyDate);
            TextViewBindingAdapter.setText(this.mboundView16, addressAndAccess);
            // Visibility and text both go to mboundView17; the same pairing applies to mboundView6
            // and mboundView7.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView17, showSubtitle);
            TextViewBindingAdapter.setText(this.mboundView17, completionText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView18, showTags);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView19, showBadge);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView21, showInquiry);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView23, showRoom);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView24, showLabel);
            TextViewBindingAdapter.setText(this.mboundView25, campaignGiftText);
            TextViewBindingAdapter.setText(this.mboundView26, reportCount);
            TextViewBindingAdapter.setText(this.mboundView3, propertyName);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView5, showFooter);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView6, showExtraText1);
            TextViewBindingAdapter.setText(this.mboundView6, extraText1);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView7, showExtraText2);
            TextViewBindingAdapter.setText(this.mboundView7, extraText2);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView8, showUpdateInfo);
            TextViewBindingAdapter.setText(this.mboundView9, updateInfo);
        }
        // Each click block runs on its own bit or on 0x80. For example, calling
        // setShareClickListener after the first bind leaves dirtyFlags at 0x2. Then 0x2 & 0x81 is
        // 0 and only the 0x82 test passes, so mboundView20's click is rebound and nothing else.
        if ((dirtyFlags & 0xA0L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, favoriteClickListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView20, shareClickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView22, inquiryClickListener);
        }
        if ((dirtyFlags & 0xC0L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView23, mapClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView4, detailClickListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardView, thumbClickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

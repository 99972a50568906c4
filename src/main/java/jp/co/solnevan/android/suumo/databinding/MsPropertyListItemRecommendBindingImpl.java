/*
 * Binds one recommended-property row. The views are located once, a RecommendItemVariable and five
 * listeners arrive through setters, and executeBindings copies them onto the views as the dirty
 * bits direct. Bit 0x1 follows the item, bits 0x2 to 0x20 follow one listener each, and 0x40
 * forces every block to run. A setter only stores its value, marks its bit and schedules a pass;
 * no view changes until that pass runs.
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

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.RecommendItemClickListener;
import jp.co.solnevan.android.suumo.ms.ui.view.MsFlowPictsView;

public class MsPropertyListItemRecommendBindingImpl extends MsPropertyListItemRecommendBinding {

    /**
     * Slots 21 to 27 hold the views found by id; slots 0 to 20 hold the root and the views found
     * through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 21);
        sViewsWithIds.put(R.id.mylist_imageview, 22);
        sViewsWithIds.put(R.id.thumbnail_imageView, 23);
        sViewsWithIds.put(R.id.pictsView, 24);
        sViewsWithIds.put(R.id.quickVisit_balloon_imageView, 25);
        sViewsWithIds.put(R.id.inquiry_balloon_imageView, 26);
        sViewsWithIds.put(R.id.space_view, 27);
    }

    /**
     * Starts at -1 so a pending bind is reported at once; the constructor's invalidateAll then
     * sets the value to 0x40.
     */
    public long mDirtyFlags = -1L;
    /**
     * The number in each name is the view's slot in the bindings array.
     */
    public final LinearLayout mboundView1;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView12;
    public final TextView mboundView13;
    public final TextView mboundView14;
    public final CardView mboundView15;
    public final LinearLayout mboundView16;
    public final FrameLayout mboundView17;
    public final FrameLayout mboundView18;
    public final FrameLayout mboundView19;
    public final FrameLayout mboundView20;
    public final TextView mboundView3;
    public final FrameLayout mboundView4;
    public final LinearLayout mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;

    public MsPropertyListItemRecommendBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The 28 array slots cover indices 0 to 27, the highest being the 27 given to space_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private MsPropertyListItemRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 becomes favoriteIcon and slot 8 becomes recommendCard. Both are named views that
        // executeBindings also writes to, which is why they are found through tags rather than
        // through sViewsWithIds.
        super(bindingComponent, root
            , (ImageView) bindings[9]
            , (CheckBox) bindings[2]
            , (ImageView) bindings[26]
            , (ImageView) bindings[22]
            , (MsFlowPictsView) bindings[24]
            , (ImageView) bindings[25]
            , (View) bindings[27]
            , (CardView) bindings[8]
            , (ImageView) bindings[23]
            );
        // Checked at construction because every visibility and click binding goes through
        // getSuumoBindingAdapterImpl.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.favoriteIcon.setTag(null);
        this.checkBox.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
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
        this.mboundView15 = (CardView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (FrameLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (FrameLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (FrameLayout) bindings[20];
        this.mboundView20.setTag(null);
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
        this.recommendCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // 0x40 on its own passes every mask tested in executeBindings: 0x41, 0x42, 0x44, 0x48,
        // 0x50 and 0x60.
        synchronized(this) {
                // 0x40 requests a full rebind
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
    public final void setRecommendItem(MsPropertyListActivity.RecommendItemVariable RecommendItem) {
        this.mRecommendItem = RecommendItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setReportListener(View.OnClickListener ReportListener) {
        this.mReportListener = (RecommendItemClickListener) ReportListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setCardListener(View.OnClickListener CardListener) {
        this.mCardListener = (RecommendItemClickListener) CardListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setMainListener(View.OnClickListener MainListener) {
        this.mMainListener = (RecommendItemClickListener) MainListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    @Override
    public final void setQuickVisitListener(View.OnClickListener QuickVisitListener) {
        this.mQuickVisitListener = (RecommendItemClickListener) QuickVisitListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(271);
        requestRebind();
    }

    @Override
    public final void setMylistListener(View.OnClickListener MylistListener) {
        this.mMylistListener = (RecommendItemClickListener) MylistListener;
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
        // Taking and clearing the bits together means a setter that runs during this pass is
        // picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MsPropertyListActivity.RecommendItemVariable recommendItem = mRecommendItem;
        RecommendItemClickListener mylistListener = mMylistListener;
        RecommendItemClickListener cardListener = mCardListener;
        RecommendItemClickListener mainListener = mMainListener;
        RecommendItemClickListener reportListener = mReportListener;
        RecommendItemClickListener quickVisitListener = mQuickVisitListener;
        // These defaults reach the views whenever the item bit is set but recommendItem is null.
        SpannableStringBuilder price = null;
        String extraText2 = null;
        boolean showExtraText1 = false;
        String completionText = null;
        String propertyName = null;
        String occupancyDate = null;
        String roomLayout = null;
        boolean showTags = false;
        boolean showFavorite = false;
        boolean isChecked = false;
        String addressAndAccess = null;
        String extraText1 = null;
        boolean showCard = false;
        boolean showExtraText2 = false;
        boolean showBadge = false;
        boolean showInquiry = false;
        boolean showFooter = false;
        boolean showSubtitle = false;

        // Here showExtraText2 follows the update info, showBadge follows the button-type check and
        // showCard turns on when isPictsEmpty is false. For example, an item with isPictEmpty
        // false and isUpdateInfoEmpty true gives showExtraText1 true and showExtraText2 false.
        // mboundView6 then gets visibility true and the pict text, while mboundView7 gets
        // visibility false.
        if ((dirtyFlags & 0x41L) != 0) {
                if (recommendItem != null) {
                    showExtraText1 = !recommendItem.isPictEmpty();
                    showExtraText2 = !recommendItem.isUpdateInfoEmpty();
                    showTags = !recommendItem.isPictAndUpdateEmpty();
                    occupancyDate = recommendItem.getOccupancyDate();
                    showFavorite = recommendItem.getInquiryBalloonId() != null;
                    showSubtitle = !recommendItem.isCompletionTextEmpty();
                    showInquiry = !recommendItem.isButtonTypeNot1Or3();
                    roomLayout = recommendItem.getRoomLayout();
                    extraText1 = recommendItem.getPictText();
                    showBadge = !recommendItem.isButtonTypeNot2Or3();
                    extraText2 = recommendItem.getUpdateInfo();
                    completionText = recommendItem.getCompletion();
                    showCard = !recommendItem.isPictsEmpty();
                    isChecked = recommendItem.isChecked();
                    price = recommendItem.getPrice();
                    addressAndAccess = recommendItem.getAddressAndAccess();
                    propertyName = recommendItem.getPropertyName();
                    showFooter = !recommendItem.isButtonTypeZero();
                }
        }

        // Kept on the same mask as the read; otherwise a listener-only pass would push the default
        // false and null values onto every view.
        if ((dirtyFlags & 0x41L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.favoriteIcon, showFavorite);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
            TextViewBindingAdapter.setText(this.mboundView10, price);
            TextViewBindingAdapter.setText(this.mboundView11, roomLayout);
            TextViewBindingAdapter.setText(this.mboundView12, occupancyDate);
            TextViewBindingAdapter.setText(this.mboundView13, addressAndAccess);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView14, showSubtitle);
            TextViewBindingAdapter.setText(this.mboundView14, completionText);
            // mboundView15 is a CardView, and only its visibility is bound.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView15, showCard);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView16, showTags);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView17, showBadge);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView19, showInquiry);
            TextViewBindingAdapter.setText(this.mboundView3, propertyName);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView5, showFooter);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView6, showExtraText1);
            TextViewBindingAdapter.setText(this.mboundView6, extraText1);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView7, showExtraText2);
            TextViewBindingAdapter.setText(this.mboundView7, extraText2);
        }
        // For example, calling setMylistListener after the first bind leaves 0x2. That value fails
        // 0x41, 0x44, 0x48, 0x50 and 0x60 and passes only 0x42, so only mboundView18's click is
        // rebound.
        if ((dirtyFlags & 0x44L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, cardListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView18, mylistListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView20, reportListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView4, mainListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.recommendCard, quickVisitListener);
        }
    }

  /**
   * Returning false reports every id as unknown, so the typed setters are the only way to bind
   * data.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Connects an inflated layout of 32 views to a shop detail view model and four of its LiveData
 * streams. The constructor collects the views into an array using the indices in sViewsWithIds,
 * then asks for a full rebind. setViewModel, invalidateAll and LiveData changes reported through
 * onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits, re-registers the LiveData that are affected and pushes their current values into the
 * views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexViewModel;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.ContentsLinkVariable;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.StaffCommentSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.TopSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexContentsLinkView;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexFeaturePictsView;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPhotoSlideView;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPropertyView;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexStaffCommentView;
import jp.co.solnevan.android.suumo.rent.ui.RentEventScrollView;

/**
 * Binds the shop detail's view model: the info section (shop name, feature, thumbnail and map
 * visibility), the shop logo, the contents links and the staff comments. Slots 0 to 3 observe
 * those LiveData; bit 0x10 is the view model and 0x20 a full invalidate.
 */
public class CalsaDexActivityBindingImpl extends CalsaDexActivityBinding  {

    /**
     * Maps each view id to its index in the bindings array that the private constructor unpacks.
     * Index 0 is the root layout and has no entry here, which is why mapBindings is asked for 33
     * slots to hold 32 ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.infoLayout, 4);
        sViewsWithIds.put(R.id.infoText, 5);
        sViewsWithIds.put(R.id.contentsLinkView, 6);
        sViewsWithIds.put(R.id.contentsCard, 7);
        sViewsWithIds.put(R.id.featureLayout, 8);
        sViewsWithIds.put(R.id.pictureLayout, 9);
        sViewsWithIds.put(R.id.featurePictsView, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.propertyView, 12);
        sViewsWithIds.put(R.id.propertyList, 13);
        sViewsWithIds.put(R.id.propertyLayout, 14);
        sViewsWithIds.put(R.id.propertyCountText, 15);
        sViewsWithIds.put(R.id.eventScrollView, 16);
        sViewsWithIds.put(R.id.eventLayout, 17);
        sViewsWithIds.put(R.id.infoTable, 18);
        sViewsWithIds.put(R.id.logoImage, 19);
        sViewsWithIds.put(R.id.nameText, 20);
        sViewsWithIds.put(R.id.photoSlideView, 21);
        sViewsWithIds.put(R.id.photoList, 22);
        sViewsWithIds.put(R.id.bottomDivider, 23);
        sViewsWithIds.put(R.id.staffCommentView, 24);
        sViewsWithIds.put(R.id.staffCommentSubView, 25);
        sViewsWithIds.put(R.id.staffCommentLayout, 26);
        sViewsWithIds.put(R.id.staffNameText, 27);
        sViewsWithIds.put(R.id.reviewCard, 28);
        sViewsWithIds.put(R.id.reviewText, 29);
        sViewsWithIds.put(R.id.toolbar, 30);
        sViewsWithIds.put(R.id.bottomButtonLayout, 31);
        sViewsWithIds.put(R.id.footerLayout, 32);
    }

    public CalsaDexActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private CalsaDexActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (CalsaDexContentsLinkView) bindings[6]
            , (CardView) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (CalsaDexFeaturePictsView) bindings[10]
            , (View) bindings[11]
            , (CalsaDexPropertyView) bindings[12]
            , (RecyclerView) bindings[13]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[15]
            , (RentEventScrollView) bindings[16]
            , (LinearLayout) bindings[17]
            , (CalsaDexInfoTable) bindings[18]
            , (ImageView) bindings[19]
            , (TextView) bindings[20]
            , (CalsaDexPhotoSlideView) bindings[21]
            , (RecyclerView) bindings[22]
            , (View) bindings[23]
            , (CalsaDexStaffCommentView) bindings[24]
            , (CalsaDexStaffCommentView) bindings[25]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[27]
            , (CardView) bindings[28]
            , (TextView) bindings[29]
            , (Toolbar) bindings[30]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[32]
            );
        // Fails here, rather than partway through executeBindings, when no binding component is
        // supplied, since every setGone and setSrcAsync call goes through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding after clearing the tag of the root LinearLayout that
        // mapBindings found.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x20, so the first pass reads and
        // registers every LiveData.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every mask in executeBindings
                // includes 0x20, so any bits set earlier are covered.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a LiveData change whose pass has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(CalsaDexViewModel ViewModel) {
        // Written outside the lock. executeBindings copies it into a local once, so a single pass
        // uses only one view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four masks, so a new view model re-reads every LiveData. A null view
            // model registers null in each slot, which drops the observers on the old LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(395);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n marks bit 1 << n, for slots 0 to 3 as registered in executeBindings.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != 0) {
            // Other slots or field ids leave the flags unchanged and return false, so no rebind
            // follows.
            return false;
        }
        synchronized(this) {
            // Example: a change in slot 2 (staff comments) sets 0x4, which executeBindings matches
            // with mask 0x34.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets a later pass, instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalsaDexViewModel viewModel = mViewModel;
        TopSectionVariable.Variable info = null;
        TopSectionVariable top = null;
        StaffCommentSectionVariable staff = null;
        ContentsLinkVariable contentsLink = null;

        // 0x30 (view model replaced or full invalidate) re-reads every LiveData.
        if ((dirtyFlags & 0x31L) != 0) {
            // A null view model, or a null LiveData, leaves info null, and the view updates below
            // then fall back to their null cases.
            LiveData<TopSectionVariable.Variable> liveData = viewModel != null ? viewModel.getInfoSectionLiveData() : null;
            // Points slot 0 at the current LiveData, replacing whatever it observed before, so
            // later changes come back through onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, liveData);
            info = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<TopSectionVariable> liveData = viewModel != null ? viewModel.getTopSectionLiveData() : null;
            updateLiveDataRegistration(1, liveData);
            top = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<StaffCommentSectionVariable> liveData = viewModel != null ? viewModel.getStaffCommentLiveData() : null;
            updateLiveDataRegistration(2, liveData);
            staff = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<ContentsLinkVariable> liveData = viewModel != null ? viewModel.getContentsLinkLiveData() : null;
            updateLiveDataRegistration(3, liveData);
            contentsLink = liveData != null ? liveData.getValue() : null;
        }

        if ((dirtyFlags & 0x31L) != 0) {
            String shopName = info != null ? info.getShopName() : null;
            TextViewBindingAdapter.setText(this.titleText, shopName);
            // Each flag is checked only when info is present, so a null info leaves the feature
            // pictures, photo list, review card and info layout shown. Only a true flag hides a
            // view.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.featurePictsView, info != null && info.isFeaturePictsGone());
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.photoList, info != null && info.isThumbnailGone());
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.reviewCard, info != null && info.isMapButtonGone());
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.infoLayout, info != null && info.isCatchDescOpenOrCloseButtonGone());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null top section passes a null URL to the loader.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.logoImage, top != null ? top.getShopLogoUrl() : null, 0, true);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffCommentLayout, staff != null && staff.getEmpty());
            this.staffCommentView.setStaff(staff != null ? staff.getFirst() : null);
            this.staffCommentSubView.setStaff(staff != null ? staff.getSecond() : null);
            // Unlike the other setGone calls, a null staff value hides the sub view. Example:
            // staff is null, so staffCommentLayout stays shown, both comment views get null, and
            // staffCommentSubView is gone.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffCommentSubView, staff == null || staff.getSecondAbsent());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The view is hidden only when a value is present and reports the link as gone. Its
            // availability is still passed when the view is hidden.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.contentsLinkView, contentsLink != null && contentsLink.isContentsLinkGone());
            this.contentsLinkView.setAvailability(contentsLink != null ? contentsLink.getAvailability() : null);
        }
    }
    /**
     * The field initializer runs before the constructor body, so invalidateAll has narrowed this
     * to 0x20 before any pass can run.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 395 is the id that setViewModel passes to notifyPropertyChanged. Any other id returns false,
    // so the caller learns that this layout has no such variable.
    if (395 == variableId) {
        setViewModel((CalsaDexViewModel) variable);
        return true;
    }
    return false;
  }
}

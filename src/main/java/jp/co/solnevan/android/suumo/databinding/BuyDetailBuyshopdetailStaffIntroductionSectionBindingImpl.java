/*
 * Binds one staff member's introduction onto a section layout. setStaffIntroductionVariable stores
 * the value and marks it dirty, and executeBindings later reads its name, age, experience, image
 * URL and two emptiness flags and pushes them into six views. The rebind is scheduled through
 * requestRebind. Dirty bits in mDirtyFlags, guarded by this object's monitor, decide whether
 * anything is applied. Visibility and image loading go through the binding component's adapter,
 * and text goes through TextViewBindingAdapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;

public class BuyDetailBuyshopdetailStaffIntroductionSectionBindingImpl extends BuyDetailBuyshopdetailStaffIntroductionSectionBinding  {

    /**
     * Maps the top border view's resource id to binding index 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_staff_introduction_section_top_border_view, 7);
    }

    public BuyDetailBuyshopdetailStaffIntroductionSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout sectionLayout, TextView titleText, LinearLayout recruitingInfo, TextView experienceText,
            TextView roleText, ImageView staffImage, View topBorderView) {
        super(bindingComponent, root, sectionLayout, titleText, recruitingInfo, experienceText, roleText, staffImage,
                topBorderView);
        setRootTag(root);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x2 marks every binding as stale, because each check in
                // executeBindings uses mask 0x3, which includes this bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the setter or from invalidateAll, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, so there is nothing to react to and every id yields
        // false.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public final void setStaffIntroductionVariable(BuyShopDetailActivity.StaffSection.StaffIntroductionVariable staffIntroductionVariable) {
        // The field is written before the bit is set, so a rebind that sees bit 0x1 also sees the
        // new value; a null value is allowed and binds the defaults.
        this.mStaffIntroductionVariable = staffIntroductionVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the generated property id, then schedules the rebind.
        notifyPropertyChanged(367);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter call that lands during binding sets
            // its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String role = null;
        java.lang.String shopStaffAgeAnd = null;
        java.lang.String photoImageUrl = null;
        boolean isAgeEmpty = false;
        boolean isExperienceEmpty = false;
        java.lang.String shopStaffExperience = null;
        BuyShopDetailActivity.StaffSection.StaffIntroductionVariable staffIntroductionVariable = mStaffIntroductionVariable;

        // Example: after only setStaffIntroductionVariable, dirtyFlags is 0x1 and 0x1 & 0x3 is
        // nonzero, so all six values are read; with a null variable the locals keep null text and
        // false flags.
        if ((dirtyFlags & 0x3L) != 0) {
            if (staffIntroductionVariable != null) {
                role = staffIntroductionVariable.getName();
                isAgeEmpty = staffIntroductionVariable.isAgeEmpty();
                photoImageUrl = staffIntroductionVariable.getImageUrl();
                shopStaffAgeAnd = staffIntroductionVariable.getAge();
                isExperienceEmpty = staffIntroductionVariable.isExperienceEmpty();
                shopStaffExperience = staffIntroductionVariable.getExperience();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The age-empty flag goes to the adapter's setGone for staffContentLayout and the
            // experience-empty flag for staffLayout; the views named name, position and staffText
            // receive the age, the experience and the getName() text respectively.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffContentLayout, isAgeEmpty);
            TextViewBindingAdapter.setText(this.name, shopStaffAgeAnd);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffLayout, isExperienceEmpty);
            TextViewBindingAdapter.setText(this.position, shopStaffExperience);
            TextViewBindingAdapter.setText(this.staffText, role);
            // The image URL goes to the adapter's setSrc with a null third argument.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.image, photoImageUrl, null);
        }
    }
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): staffIntroductionVariable
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds a staff record onto a staff-comment layout. The public constructor maps the inflated
 * hierarchy into an 11-slot array, keeps the tagged views and calls invalidateAll so that a first
 * pass runs. setStaff stores the record and raises dirty bit 0x1, and invalidateAll raises bit
 * 0x2. executeBindings takes and clears those bits under the object's lock, reads each staff
 * getter once, and pushes an image, a text or a visibility to each view. The spacer's visibility
 * is worked out from three staff flags, and the image and all visibility changes go through the
 * binding component's adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexStaffCommentView;

public class CalsaDexStaffCommentViewBindingImpl extends CalsaDexStaffCommentViewBinding  {

    /**
     * Maps the two layout ids that have no binding expressions to fixed slots 9 and 10 of the
     * array built by mapBindings. Slot 10 becomes the staff table handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.staff_comment_top_layout, 9);
        sViewsWithIds.put(R.id.staff_table, 10);
    }
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final Space mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;

    public CalsaDexStaffCommentViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Eleven slots cover indices 0 to 10: the root at 0, the tagged views at 1 to 8, and the
        // two id-mapped views from the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private CalsaDexStaffCommentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[8]
            , (CalsaDexInfoTable) bindings[10]
            );
        // Checks up front that a binding component was supplied, because executeBindings calls
        // getSuumoBindingAdapterImpl on it for the image and for every visibility change.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each bound view's tag is cleared once the view has been taken from its slot. The comment
        // view, held by the superclass, gets the same treatment below.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Space) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.commentView.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned and the root is tagged, so the first full
        // pass can reach all of them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone is enough: executeBindings treats
                // 0x1 and 0x2 the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether from setStaff or invalidateAll, means executeBindings has
            // not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setStaff(CalsaDexStaffCommentView.Staff Staff) {
        // The field is written before the dirty bit is raised, so the pass the bit schedules reads
        // this record. A null record is accepted and binds default values.
        this.staff = Staff;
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
        // Copies the bits and clears them inside the lock. A setStaff that arrives during a pass
        // therefore raises a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalsaDexStaffCommentView.Staff staff = this.staff;
        boolean staffTakkenGone = false;
        boolean staffFpGone = false;
        String staffImageUrl = null;
        String staffExperienceStr = null;
        boolean staffConsultationGone = false;
        String staffCommentStr = null;
        boolean staffConsultationVisible = false;
        String staffNameStr = null;
        boolean staffExperience = false;

        // Mask 0x3 tests either the staff bit or the invalidate bit. With a null staff every local
        // keeps its default, false or null, and those defaults are still bound below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (staff != null) {
                    staffTakkenGone = staff.isTakkenGone();
                    staffFpGone = staff.isFpGone();
                    staffImageUrl = staff.getStaffImage();
                    staffExperienceStr = staff.getIndustryExperience();
                    staffConsultationGone = staff.isConsultingMasterGone();
                    staffCommentStr = staff.getComment();
                    // The getter names cross over. As the setGone calls show,
                    // getIndustryExperienceEmpty drives the experience text's visibility and
                    // getCommentEmpty drives the comment view's visibility.
                    staffConsultationVisible = staff.getIndustryExperienceEmpty();
                    staffNameStr = staff.getStaffName();
                    staffExperience = staff.getCommentEmpty();
                }
            if((dirtyFlags & 0x10L) != 0) {
                if(staffTakkenGone) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Bit 0x10 is raised only when consultation is not gone, and the spacer calculation
            // reads that bit. Bit 0x20 marks the opposite case.
            if((dirtyFlags & 0x3L) != 0) {
                if(staffConsultationGone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0 && staff != null) {
            staffFpGone = staff.isFpGone();
        }
        // the spacer follows consultationGone, or takkenGone together with fpGone
        boolean spaceGone = (dirtyFlags & 0x10L) != 0 && staffTakkenGone ? staffFpGone : false;
        // Because && binds tighter than ?:, the line above yields fpGone only when consultation is
        // not gone and takken is gone. Here consultationGone forces true, and with no dirty bit
        // the value is forced false. For example, consultationGone false, takkenGone true and
        // fpGone false give false, and switching consultationGone to true gives true.
        if ((dirtyFlags & 0x3L) != 0) {
            if (staffConsultationGone) {
                spaceGone = true;
            }
        } else {
            spaceGone = false;
        }

        // Nothing is written when neither bit was set, so a pass with no change leaves the views
        // as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView1, staffImageUrl, 0, true);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView2, staffTakkenGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView3, staffFpGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView4, spaceGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView5, staffConsultationGone);
            TextViewBindingAdapter.setText(this.mboundView6, staffNameStr);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView7, staffConsultationVisible);
            // The experience text is still written when the view is passed to setGone with true,
            // so it is already current if the flag later turns false.
            TextViewBindingAdapter.setText(this.mboundView7, staffExperienceStr);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.commentView, staffExperience);
            TextViewBindingAdapter.setText(this.commentView, staffCommentStr);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

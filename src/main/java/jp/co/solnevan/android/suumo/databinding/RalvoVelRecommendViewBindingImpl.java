/*
 * Binds a recommendation panel inflated from its layout. mapBindings walks the root into eight
 * slots: views with binding tags land in slots 0 to 3 and the id-only layouts in slots 4 to 7. The
 * constructor clears the binding tags and invalidates, so the first pass sets the two captions
 * from an HTML string resource and attaches the checkbox listener. Later, setCheckedChangeListener
 * marks only the listener bit, so a new listener is attached without rewriting the captions.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;

public class RalvoVelRecommendViewBindingImpl extends RalvoVelRecommendViewBinding {

    /**
     * Keys are view ids and values are slots 4 to 7, which start above the four tagged slots so
     * the two sets do not collide.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.input_confirm_layout, 4);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.finish_layout, 5);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.recommendlist_layout, 6);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.bulkcheck_layout, 7);
    }
    public final TextView mboundView1;
    public final TextView mboundView2;

    public RalvoVelRecommendViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 8 is the slot count, the highest slot 7 plus one; null means there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private RalvoVelRecommendViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            );
        // The tags only served mapBindings in finding each slot, so they are cleared once the
        // slots are filled.
        this.bulkCheckBox.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, and replaces that all-ones
        // value with just 0x4.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener CheckedChangeListener) {
        this.mCheckedChangeListener = CheckedChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(150);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompoundButton.OnCheckedChangeListener checkedChangeListener = mCheckedChangeListener;
        // 0x6 is the listener bit 0x2 plus 0x4, so the listener is attached on a full pass or
        // after its setter. A null listener is passed through, which removes the checkbox's
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bulkCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }
        // Only a full pass rebuilds the captions. Both text views get the same string resource,
        // parsed as HTML so its markup is rendered.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, Html.fromHtml(this.mboundView1.getResources().getString(R.string.label_ui_buy_msinquiryrecommendview_caption)));
            TextViewBindingAdapter.setText(this.mboundView2, Html.fromHtml(this.mboundView2.getResources().getString(R.string.label_ui_buy_msinquiryrecommendview_caption)));
        }
    }
    /**
     * The all-ones initial value is set before the constructor body runs invalidateAll, which then
     * sets it to 0x4. Bit 0x1 is never set or tested here.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): checkedChangeListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds the finish screen. One TextView gets HTML-formatted text from a string resource, and a
 * FrameLayout gets a click handler applied through the SuumoBindingAdapterImpl supplied by the
 * DataBindingComponent. The public constructor fills eleven slots with mapBindings, passes eight
 * to the base class, keeps two more itself and invalidates everything. setClickHandler and
 * setVariable both set dirty bits and request a rebind, and executeBindings uses the bits to
 * choose which of the two bindings to redo.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionClickListener;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.ui.view.RalvoVelPrivacyPolicyView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;

public class RalvoVelFinishActivityBindingImpl extends RalvoVelFinishActivityBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 3);
        sViewsWithIds.put(R.id.visit_appeal_layout, 4);
        sViewsWithIds.put(R.id.visit_appeal_button_textView, 5);
        sViewsWithIds.put(R.id.quickVisit_balloon_imageView, 6);
        sViewsWithIds.put(R.id.recommendView, 7);
        sViewsWithIds.put(R.id.save_checkbox, 8);
        sViewsWithIds.put(R.id.buttonsView, 9);
        sViewsWithIds.put(R.id.privacyPolicyView, 10);
    }
    public final TextView visitAppealTextView;
    public final FrameLayout mboundView2;

    public RalvoVelFinishActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Slots 0, 1 and 2 hold the root, visitAppealTextView and mboundView2; slots 3 to 10 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private RalvoVelFinishActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ButtonsView) bindings[9]
            , (HeaderView) bindings[3]
            , (RalvoVelPrivacyPolicyView) bindings[10]
            , (ImageView) bindings[6]
            , (RalvoVelRecommendView) bindings[7]
            , (CheckBox) bindings[8]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            );
        // Throws at construction when the DataBindingComponent is null. Without this check the
        // failure would come later, in executeBindings, which calls
        // mBindingComponent.getSuumoBindingAdapterImpl().
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((NonMultipleLinearLayout) bindings[0]).setTag(null);
        this.visitAppealTextView = (TextView) bindings[1];
        this.visitAppealTextView.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass both fills the text and applies the handler, which is still
        // null at that point.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setClickHandler(View.OnClickListener ClickHandler) {
        // Any listener that is not a PersonalizeRetentionClickListener throws ClassCastException
        // before the dirty bit is set. Null passes the cast.
        this.mClickHandler = (PersonalizeRetentionClickListener) ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks with 320, the same id that setVariable routes here.
        notifyPropertyChanged(320);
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
        PersonalizeRetentionClickListener clickHandler = this.mClickHandler;

        // Only 0x2 reloads the text. After setClickHandler alone the flags are 0x1, and 0x1 & 0x2
        // is 0, so the text stays as it is while 0x1 & 0x3 reapplies the handler.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.visitAppealTextView, Html.fromHtml(this.visitAppealTextView.getResources().getString(R.string.label_buy_detail_msinquiryfinish_visit_appeal)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // click binding goes through the adapter supplied by the binding component
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView2, clickHandler);
        }
    }
    /**
     * This all-ones initializer runs after the base constructor returns, and invalidateAll at the
     * end of the constructor replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The click handler is the only variable of this layout set by id.
    if (320 == variableId) {
      // The cast to View.OnClickListener happens here, and setClickHandler narrows it further. A
      // value of any other type throws ClassCastException instead of returning false.
      setClickHandler((View.OnClickListener) variable);
      return true;
    }
    // Any other id leaves the binding unchanged and returns false, telling the caller the variable
    // was not handled.
    return false;
  }
}

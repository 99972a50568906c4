/*
 * Binding for the confirmation screen. It hands its 37 views straight to the base class, tags the
 * root with itself and binds no expressions. One dirty bit, 0x1, is set by invalidateAll and
 * cleared by executeBindings. Both steps happen under the object lock, so hasPendingBindings sees
 * a consistent value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;

public class RalvoVelConfirmActivityBindingImpl extends RalvoVelConfirmActivityBinding  {

    /**
     * Holds 43 id-to-index pairs numbered 1 through 43 with no gaps. A SparseIntArray keeps one
     * index per key, so putting the same id twice would replace the earlier index.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.property_layout, 3);
        sViewsWithIds.put(R.id.name_textView, 4);
        sViewsWithIds.put(R.id.kana_textView, 5);
        sViewsWithIds.put(R.id.mail_textView, 6);
        sViewsWithIds.put(R.id.zip_textView, 7);
        sViewsWithIds.put(R.id.address_textView, 8);
        sViewsWithIds.put(R.id.survey_layout, 9);
        sViewsWithIds.put(R.id.budget_textView, 10);
        sViewsWithIds.put(R.id.budget_bottomSpace, 11);
        sViewsWithIds.put(R.id.roomLayout_textView, 12);
        sViewsWithIds.put(R.id.roomLayout_bottomSpace, 13);
        sViewsWithIds.put(R.id.buildingArea_textView, 14);
        sViewsWithIds.put(R.id.tel_layout, 15);
        sViewsWithIds.put(R.id.tel_textView, 16);
        sViewsWithIds.put(R.id.priceMail_layout, 17);
        sViewsWithIds.put(R.id.priceMail_textView, 18);
        sViewsWithIds.put(R.id.mailMagazine_layout, 19);
        sViewsWithIds.put(R.id.mailMagazine_textView, 20);
        sViewsWithIds.put(R.id.upper_layout, 21);
        sViewsWithIds.put(R.id.rules_textView, 22);
        sViewsWithIds.put(R.id.policy_textView, 23);
        sViewsWithIds.put(R.id.policyHeader_textView, 24);
        sViewsWithIds.put(R.id.policyContents_layout, 25);
        sViewsWithIds.put(R.id.policycontents_textview, 26);
        sViewsWithIds.put(R.id.companyInfoHeader_textView, 27);
        sViewsWithIds.put(R.id.companyInfo_layout, 28);
        sViewsWithIds.put(R.id.buttonsView, 29);
        sViewsWithIds.put(R.id.recommendView, 30);
        sViewsWithIds.put(R.id.bottom_layout, 31);
        sViewsWithIds.put(R.id.rules_bottom_textView, 32);
        sViewsWithIds.put(R.id.policy_bottom_textView, 33);
        sViewsWithIds.put(R.id.policyHeader_bottom_textView, 34);
        sViewsWithIds.put(R.id.policyContents_bottom_layout, 35);
        sViewsWithIds.put(R.id.policycontents_bottom_textview, 36);
        sViewsWithIds.put(R.id.companyInfoHeader_bottom_textView, 37);
        sViewsWithIds.put(R.id.companyInfo_bottom_layout, 38);
        sViewsWithIds.put(R.id.under_buttonsView, 39);
        sViewsWithIds.put(R.id.space_view, 40);
        sViewsWithIds.put(R.id.inspection_textView, 41);
        sViewsWithIds.put(R.id.footer_layout, 42);
        sViewsWithIds.put(R.id.footer_buttonsview, 43);
    }

    /**
     * Unlike the bindings built through mapBindings, this constructor neither looks views up nor
     * calls invalidateAll. The flags therefore start at 0, and hasPendingBindings reports false
     * until something invalidates.
     */
    public RalvoVelConfirmActivityBindingImpl(DataBindingComponent bindingComponent, View root, TextView addressTextView,
            LinearLayout bottomLayout, View budgetBottomSpace, TextView budgetTextView, TextView buildingAreaTextView,
            ButtonsView buttonsView, LinearLayout companyInfoBottomLayout, TextView companyInfoHeaderBottomTextView,
            TextView companyInfoHeaderTextView, LinearLayout companyInfoLayout, FrameLayout footerLayout,
            HeaderView headerView, TextView inspectionTextView, TextView kanaTextView, FrameLayout mailMagazineLayout,
            TextView mailMagazineTextView, TextView mailTextView, TextView nameTextView,
            LinearLayout policyContentsBottomLayout, LinearLayout policyContentsLayout,
            TextView policyHeaderBottomTextView, TextView policyHeaderTextView, TextView policyTextView,
            FrameLayout priceMailLayout, LinearLayout propertyLayout, RalvoVelRecommendView recommendView,
            View roomLayoutBottomSpace, TextView roomLayoutTextView, TextView rulesBottomTextView,
            TextView rulesTextView, View spaceView, FrameLayout surveyLayout, FrameLayout telLayout,
            TextView telTextView, ButtonsView underButtonsView, TextView zipTextView,
            LinearLayout inquiryUrlWarningLayout) {
        super(bindingComponent, root, addressTextView, bottomLayout, budgetBottomSpace, budgetTextView,
                buildingAreaTextView, buttonsView, companyInfoBottomLayout, companyInfoHeaderBottomTextView,
                companyInfoHeaderTextView, companyInfoLayout, footerLayout, headerView, inspectionTextView,
                kanaTextView, mailMagazineLayout, mailMagazineTextView, mailTextView, nameTextView,
                policyContentsBottomLayout, policyContentsLayout, policyHeaderBottomTextView, policyHeaderTextView,
                policyTextView, priceMailLayout, propertyLayout, recommendView, roomLayoutBottomSpace,
                roomLayoutTextView, rulesBottomTextView, rulesTextView, spaceView, surveyLayout, telLayout,
                telTextView, underButtonsView, zipTextView, inquiryUrlWarningLayout);
        // Stores this binding on the root view, so it can be retrieved from the view afterwards.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, so a plain assignment loses nothing that OR-ing
                // would keep.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the same lock as the writes in invalidateAll and executeBindings makes the
        // latest write visible to a caller on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no change ever needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flag is the entire pass; nothing here
            // writes to the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Java's default of 0 applies, so a new instance has no pending bindings.
     */
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

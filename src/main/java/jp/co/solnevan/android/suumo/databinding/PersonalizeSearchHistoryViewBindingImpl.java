/*
 * Binds one personalized search-history card. The typed setters take string, Boolean, Integer and
 * listener values, and executeBindings pushes them into twelve mapped views. Each setter stores
 * its value, sets its own bit in mDirtyFlags under the object lock, reports the property change
 * and requests a rebind, so views change only on the next executeBindings. That method takes and
 * clears the flags under the same lock, then updates only the views whose bit, or the full-rebind
 * bit 0x2000, is set. invalidateAll sets only 0x2000, which matches every mask, so the
 * constructor's call forces a complete first bind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.SearchHistoryClickListener;

public class PersonalizeSearchHistoryViewBindingImpl extends PersonalizeSearchHistoryViewBinding  {

    /**
     * Tells mapBindings which of the 15 slots, 13 or 14, each of these two view ids fills.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bits: 0x1 title, 0x2 delete listener, 0x4 keyword, 0x8 show inquiry, 0x10 open listener,
     * 0x20 count, 0x40 date, 0x80 detail listener, 0x100 show delete, 0x200 search listener, 0x400
     * price, 0x800 area, 0x1000 condition, 0x2000 full rebind. Starting at -1 sets every bit until
     * the constructor's invalidateAll replaces the value with 0x2000.
     */
    public long mDirtyFlags = -1L;
    /**
     * These views come from slots 1 to 12 of the bindings array, and the constructor fixes each
     * slot-to-field pairing, so a layout change that moves a view also needs its index changed.
     */
    public final LinearLayout recentLayout;
    public final FrameLayout deleteLayout;
    public final TextView titleText2;
    public final TextView subtitleText;
    public final Button searchButton;
    public final LinearLayout newArrivalLayout;
    public final TextView countText2;
    public final TextView clickableRow;
    public final FrameLayout moreLayout;
    public final TextView arrowText;
    public final TextView badgeText;
    public final TextView footerText;

    static {
        VIEW_IDS.put(R.id.newarrival_arrow, 13);
        VIEW_IDS.put(R.id.newarrival_count_sub_text, 14);
    }

    public PersonalizeSearchHistoryViewBindingImpl(View view, DataBindingComponent component) {
        // mapBindings walks the inflated view tree and returns a 15-slot array, which the private
        // constructor reads by index.
        this(view, component, ViewDataBinding.mapBindings(component, view, 15, null, VIEW_IDS));
    }

    private PersonalizeSearchHistoryViewBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 13, one of the two ids in VIEW_IDS, is handed to the superclass as an ImageView.
        super(component, view, (ImageView) bindings[13]);
        // executeBindings calls SuumoBindingAdapterImpl through mBindingComponent for every
        // visibility change, so a component without it fails here instead of on the first bind.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Each mapped view's tag is cleared once the view is held in a field; the root instead
        // gets this binding through setRootTag below.
        this.recentLayout = (LinearLayout) bindings[1];
        this.recentLayout.setTag(null);
        this.deleteLayout = (FrameLayout) bindings[10];
        this.deleteLayout.setTag(null);
        this.titleText2 = (TextView) bindings[11];
        this.titleText2.setTag(null);
        this.subtitleText = (TextView) bindings[12];
        this.subtitleText.setTag(null);
        this.searchButton = (Button) bindings[2];
        this.searchButton.setTag(null);
        this.newArrivalLayout = (LinearLayout) bindings[3];
        this.newArrivalLayout.setTag(null);
        this.countText2 = (TextView) bindings[4];
        this.countText2.setTag(null);
        this.clickableRow = (TextView) bindings[5];
        this.clickableRow.setTag(null);
        this.moreLayout = (FrameLayout) bindings[6];
        this.moreLayout.setTag(null);
        this.arrowText = (TextView) bindings[7];
        this.arrowText.setTag(null);
        this.badgeText = (TextView) bindings[8];
        this.badgeText.setTag(null);
        this.footerText = (TextView) bindings[9];
        this.footerText.setTag(null);
        setRootTag(view);
        // Queues the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public final void setAreaText(String AreaText) {
        this.mAreaText = AreaText;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void setShowDeleteButton(Boolean ShowDeleteButton) {
        this.mShowDeleteButton = ShowDeleteButton;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public final void setTitleText(String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        requestRebind();
    }

    @Override
    public final void setShowInquiryButton(Boolean ShowInquiryButton) {
        this.mShowInquiryButton = ShowInquiryButton;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(132);
        requestRebind();
    }

    @Override
    public final void setConditionText(String ConditionText) {
        this.mConditionText = ConditionText;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(133);
        requestRebind();
    }

    @Override
    public final void setDeleteListener(View.OnClickListener DeleteListener) {
        // Any listener that is not a SearchHistoryClickListener makes this cast throw
        // ClassCastException; null passes and clears clickableRow's click listener on the next
        // bind.
        this.mDeleteListener = (SearchHistoryClickListener) DeleteListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(230);
        requestRebind();
    }

    @Override
    public final void setSearchListener(View.OnClickListener SearchListener) {
        // Same cast rule; this listener ends up on moreLayout.
        this.mSearchListener = (SearchHistoryClickListener) SearchListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(231);
        requestRebind();
    }

    @Override
    public final void setDetailListener(View.OnClickListener DetailListener) {
        // Same cast rule; this listener is set on deleteLayout.
        this.mDetailListener = (SearchHistoryClickListener) DetailListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(265);
        requestRebind();
    }

    @Override
    public final void setOpenListener(View.OnClickListener OpenListener) {
        // Unlike the other three listener setters, this one requires a PersonalizeClickListener;
        // it is attached to searchButton.
        this.mOpenListener = (PersonalizeClickListener) OpenListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(294);
        requestRebind();
    }

    @Override
    public final void setKeyword(String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(341);
        requestRebind();
    }

    @Override
    public final void setDateText(String DateText) {
        this.mDateText = DateText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(355);
        requestRebind();
    }

    @Override
    public final void setCountText(Integer CountText) {
        this.mCountText = CountText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(356);
        requestRebind();
    }

    @Override
    public final void setPriceText(String PriceText) {
        this.mPriceText = PriceText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(379);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String titleText = mTitleText;
        SearchHistoryClickListener deleteListener = mDeleteListener;
        String keyword = mKeyword;
        Boolean showInquiryButton = mShowInquiryButton;
        PersonalizeClickListener openListener = mOpenListener;
        Integer countText = mCountText;
        String dateText = mDateText;
        SearchHistoryClickListener detailListener = mDetailListener;
        Boolean showDeleteButton = mShowDeleteButton;
        SearchHistoryClickListener searchListener = mSearchListener;
        String priceText = mPriceText;
        String areaText = mAreaText;
        String conditionText = mConditionText;
        boolean showRecent = false;
        // Unboxed only when the count or full-rebind bit is set, matching the block that uses it.
        // For example, setCountText(7) gives 7 and then the text "7", while null gives 0.
        int count = (dirtyFlags & 0x2020L) != 0L ? ViewDataBinding.safeUnbox(countText) : 0;
        // 0x2100 is the show-delete bit plus the full-rebind bit; when neither is set, showRecent
        // keeps its false default and is not read.
        long showDeleteButtonDirty = dirtyFlags & 0x2100L;
        if (showDeleteButtonDirty != 0L) {
            boolean showDelete = ViewDataBinding.safeUnbox(showDeleteButton);
            if (showDeleteButtonDirty != 0L) {
                dirtyFlags |= showDelete ? 32768L : 16384L;
            }
            // The recent layout is shown only while the delete button is hidden
            showRecent = !showDelete;
        }
        // Each mask pairs one variable's bit with 0x2000, so a full rebind refreshes every view
        // and a single setter refreshes only its own.
        long searchListenerDirty = dirtyFlags & 0x2200L;
        long priceTextDirty = dirtyFlags & 0x2400L;
        long areaTextDirty = dirtyFlags & 0x2800L;
        long conditionTextDirty = dirtyFlags & 0x3000L;

        // Both layouts follow one flag: for true, recentLayout gets false and newArrivalLayout
        // gets true, and newArrivalLayout receives the Boolean itself rather than the unboxed
        // value.
        if ((dirtyFlags & 0x2100L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.recentLayout, showRecent);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.newArrivalLayout, showDeleteButton);
        }
        // deleteLayout's visibility follows the inquiry flag, while its click handler below comes
        // from the detail listener.
        if ((dirtyFlags & 0x2008L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.deleteLayout, showInquiryButton);
        }
        if ((dirtyFlags & 0x2080L) != 0L) {
            this.deleteLayout.setOnClickListener(detailListener);
        }
        // The condition text goes to titleText2 and the title text to subtitleText, so these field
        // names do not match the values they show.
        if (conditionTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText2, conditionText);
        }
        if ((dirtyFlags & 0x2001L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, titleText);
        }
        if ((dirtyFlags & 0x2010L) != 0L) {
            this.searchButton.setOnClickListener(openListener);
        }
        if (priceTextDirty != 0L) {
            // The price string, not the count, is written to countText2.
            TextViewBindingAdapter.setText(this.countText2, priceText);
        }
        if ((dirtyFlags & 0x2002L) != 0L) {
            this.clickableRow.setOnClickListener(deleteListener);
        }
        if (searchListenerDirty != 0L) {
            this.moreLayout.setOnClickListener(searchListener);
        }
        if ((dirtyFlags & 0x2004L) != 0L) {
            TextViewBindingAdapter.setText(this.arrowText, keyword);
        }
        if ((dirtyFlags & 0x2040L) != 0L) {
            TextViewBindingAdapter.setText(this.badgeText, dateText);
        }
        if ((dirtyFlags & 0x2020L) != 0L) {
            // The count is shown as its plain number.
            TextViewBindingAdapter.setText(this.badgeText, String.valueOf(count));
        }
        if (areaTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.footerText, areaText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2000 marks a full rebind of every binding
            mDirtyFlags = 8192L;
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

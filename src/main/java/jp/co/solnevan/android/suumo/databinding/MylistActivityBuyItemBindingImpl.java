/*
 * Binds one buy-list card to its item and four click listeners through the data binding library.
 * The public constructor maps the inflated layout into a 51-slot array, hands the typed views to
 * the superclass, clears each bound view's tag and invalidates everything. Each setter stores its
 * value, raises a dirty bit under the instance lock and requests a rebind. executeBindings later
 * takes and clears all bits in one locked step and redoes only the matching blocks. Texts, image
 * and check state come from the item, while the listeners go through the binding component's
 * safeClick.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;

/**
 * Binds one buy-list item: a BuyProjectItemVariable plus four click listeners. Each setter raises
 * only its own dirty bit. executeBindings touches only the views whose bit, or the full-rebind bit
 * 0x20, is set. The adapter sets the rows' visibilities and type-specific texts itself.
 */
public class MylistActivityBuyItemBindingImpl extends MylistActivityBuyItemBinding {

    // Views that carry an id but no binding expression, mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /*
     * Dirty bits: 0x1 item variable, 0x2 primary (detail), 0x4 secondary (remove),
     * 0x8 tertiary (inquiry), 0x10 fourth (visit), 0x20 full rebind.
     */
    public long mDirtyFlags = -1L;

    /**
     * Bound views that have no superclass field: slot 0 is the card root, which carries the detail
     * listener; 4 and 7 show the project name and access; 15 and 16 carry the visit and inquiry
     * listeners that pair with buttonLayout and mapPictLayout.
     */
    public final CardView mboundView0;
    public final LinearLayout mboundView15;
    public final LinearLayout mboundView16;
    public final TextView mboundView4;
    public final TextView mboundView7;

    /** The row's click listeners; the adapter hands in BuyProjectClickListener instances. */
    private View.OnClickListener primaryListener;
    /**
     * Each listener is read only in executeBindings and is handed to safeClick as it stands, null
     * included.
     */
    private View.OnClickListener secondaryListener;
    private View.OnClickListener tertiaryListener;
    private View.OnClickListener fourthListener;

    static {
        // Slots 21 to 50 hold views that have ids but no expressions, and mapBindings places each
        // one by this table; slots 0 to 20 are the bound views whose tags the constructor clears.
        sViewsWithIds.put(R.id.cardView_header, 21);
        sViewsWithIds.put(R.id.title_Space_View, 22);
        sViewsWithIds.put(R.id.cardView_border, 23);
        sViewsWithIds.put(R.id.history_count_layout, 24);
        sViewsWithIds.put(R.id.history_count_text_view, 25);
        sViewsWithIds.put(R.id.inquiry_history_count_layout, 26);
        sViewsWithIds.put(R.id.inquiry_history_count_text_view, 27);
        sViewsWithIds.put(R.id.main_contents_layout, 28);
        sViewsWithIds.put(R.id.thumbnail_imageview_layout, 29);
        sViewsWithIds.put(R.id.thumbnail_CardView, 30);
        sViewsWithIds.put(R.id.zoomIcon_ImageView, 31);
        sViewsWithIds.put(R.id.content_linearlayout, 32);
        sViewsWithIds.put(R.id.built_Year_TextView, 33);
        sViewsWithIds.put(R.id.occupied_Area_TextView, 34);
        sViewsWithIds.put(R.id.land_Area_Layout, 35);
        sViewsWithIds.put(R.id.land_Area_Head_TextView, 36);
        sViewsWithIds.put(R.id.land_Area_TextView, 37);
        sViewsWithIds.put(R.id.building_Area_Layout, 38);
        sViewsWithIds.put(R.id.building_Area_Head_TextView, 39);
        sViewsWithIds.put(R.id.building_Area_TextView, 40);
        sViewsWithIds.put(R.id.sale_Period_Layout, 41);
        sViewsWithIds.put(R.id.sale_Period_Head_TextView, 42);
        sViewsWithIds.put(R.id.sale_Period_TextView, 43);
        sViewsWithIds.put(R.id.movein_Period_Layout, 44);
        sViewsWithIds.put(R.id.movein_Period_Head_TextView, 45);
        sViewsWithIds.put(R.id.movein_Period_TextView, 46);
        sViewsWithIds.put(R.id.inquiry_button_layout, 47);
        sViewsWithIds.put(R.id.visit_inquiry_view, 48);
        sViewsWithIds.put(R.id.dummy_Checkbox, 49);
        sViewsWithIds.put(R.id.title_Space_Dummy_View, 50);
    }

    public MylistActivityBuyItemBindingImpl(View view, DataBindingComponent component) {
        // The count 51 must exceed the highest index in the table, 50, so that every listed view
        // gets a slot.
        this(view, component, ViewDataBinding.mapBindings(component, view, 51, null, sViewsWithIds));
    }

    private MylistActivityBuyItemBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order, so each cast
        // pairs a slot with the type that parameter expects; a mismatched pair throws
        // ClassCastException at construction.
        super(component, view, (TextView) bindings[12], (TextView) bindings[11], (LinearLayout) bindings[38],
                (TextView) bindings[40], (TextView) bindings[33], (PictView) bindings[5], (View) bindings[23],
                (CheckBox) bindings[1], (FrameLayout) bindings[20], (View) bindings[49], (PictView) bindings[8],
                (LinearLayout) bindings[24], (TextView) bindings[25], (LinearLayout) bindings[14],
                (LinearLayout) bindings[26], (TextView) bindings[27], (TextView) bindings[36],
                (LinearLayout) bindings[35], (TextView) bindings[37], (ConstraintLayout) bindings[28],
                (LinearLayout) bindings[44], (TextView) bindings[46], (TextView) bindings[34], (TextView) bindings[9],
                (FrameLayout) bindings[18], (TextView) bindings[17], (TextView) bindings[42],
                (LinearLayout) bindings[41], (TextView) bindings[43], (CardView) bindings[30],
                (ImageView) bindings[6], (LinearLayout) bindings[29], (TextView) bindings[19], (View) bindings[50],
                (View) bindings[22], (TextView) bindings[2], (TextView) bindings[10], (LinearLayout) bindings[3],
                (LinearLayout) bindings[13], (LinearLayout) bindings[48], (ImageView) bindings[31]);
        TextView buildingAreaHeadTextView = (TextView) bindings[39];
        LinearLayout cardViewHeader = (LinearLayout) bindings[21];
        FrameLayout inquiryButtonLayout = (FrameLayout) bindings[47];
        TextView moveinPeriodHeadTextView = (TextView) bindings[45];
        // executeBindings calls getSuumoBindingAdapterImpl on mBindingComponent, so a null
        // component is rejected here at construction rather than at the first bind.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        mboundView0 = (CardView) bindings[0];
        // Each setTag(null) removes the marker tag that mapping used to find the view.
        mboundView0.setTag(null);
        image1Selected.setTag(null);
        updateTextView.setTag(null);
        footerLayout.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        image1.setTag(null);
        iconImageView.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        image2.setTag(null);
        detailTextView.setTag(null);
        buyTextArea.setTag(null);
        areaTextView.setTag(null);
        priceTextView.setTag(null);
        buttonLayout.setTag(null);
        mapPictLayout.setTag(null);
        mboundView15 = (LinearLayout) bindings[15];
        mboundView15.setTag(null);
        mboundView16 = (LinearLayout) bindings[16];
        mboundView16.setTag(null);
        firstPriceTextView.setTag(null);
        detailsCountLayout.setTag(null);
        statusTextView.setTag(null);
        image1Layout.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then replaces the initial
        // -1 with the full-rebind bit 0x20 alone, which matches every mask in executeBindings, so
        // the first pass runs every block.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setBuyProjectItem(MylistActivity.BuyProjectItemVariable variable) {
        // The field is written outside the lock; only the dirty bit is guarded, because
        // executeBindings reads and clears the bits under the same lock.
        this.mBuyProjectItemVariable = variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // requestRebind schedules executeBindings instead of binding at once, so several setters
        // in a row lead to a single pass.
        notifyPropertyChanged(101);
        requestRebind();
    }

    /** The whole card: the project's detail. */
    @Override
    public final void setPrimaryBuyProjectHolder(View.OnClickListener listener) {
        // Bit 0x2 alone makes the next pass rebind just the card root's click.
        primaryListener = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    /** The remove button. */
    @Override
    public final void setSecondaryBuyProjectHolder(View.OnClickListener listener) {
        // Bit 0x4 alone makes the next pass rebind just detailsCountLayout's click.
        secondaryListener = listener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(236);
        requestRebind();
    }

    /** The inquiry buttons (the single one and the one beside the visit button). */
    @Override
    public final void setTertiaryBuyProjectHolder(View.OnClickListener listener) {
        // Bit 0x8 rebinds both mapPictLayout and mboundView16 together.
        tertiaryListener = listener;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    /** The visit buttons (the single one and the one beside the inquiry button). */
    @Override
    public final void setFourthBuyProjectHolder(View.OnClickListener listener) {
        // Bit 0x10 rebinds both buttonLayout and mboundView15 together.
        fourthListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits in one locked step means a setter that runs during
            // binding leaves a fresh bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MylistActivity.BuyProjectItemVariable variable = this.mBuyProjectItemVariable;
        // Mask 0x21 is the item bit or the full-rebind bit. Example: after only
        // setSecondaryBuyProjectHolder the flags are 0x4, 0x4 & 0x21 is 0, so the texts are
        // skipped and only the 0x24 block runs.
        if ((dirtyFlags & 0x21L) != 0L) {
            // With a null item every text becomes null and the check box is cleared.
            String typeName = null;
            String projectName = null;
            CharSequence price = null;
            String address = null;
            String access = null;
            String koshinjoho = null;
            String imageUrl = null;
            boolean checked = false;
            if (variable != null) {
                typeName = variable.getTypeName();
                projectName = variable.getProjectName();
                price = variable.getPrice();
                address = variable.getAddress();
                access = variable.getAccess();
                koshinjoho = variable.getKoshinjoho();
                imageUrl = variable.getProjectImageUrl();
                checked = variable.isChecked();
            }
            TextViewBindingAdapter.setText(statusTextView, typeName);
            TextViewBindingAdapter.setText(mboundView4, projectName);
            TextViewBindingAdapter.setText(priceTextView, price);
            TextViewBindingAdapter.setText(areaTextView, address);
            TextViewBindingAdapter.setText(mboundView7, access);
            TextViewBindingAdapter.setText(updateTextView, koshinjoho);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(iconImageView, imageUrl, 0, false);
            CompoundButtonBindingAdapter.setChecked(image1Selected, checked);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(mboundView0, primaryListener);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(detailsCountLayout, secondaryListener);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(mapPictLayout, tertiaryListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(mboundView16, tertiaryListener);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(buttonLayout, fourthListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(mboundView15, fourthListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero bit means a rebind is pending; the lock pairs with the setters and
        // executeBindings.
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
            // This assigns rather than ORs, because 0x20 alone already selects every block in
            // executeBindings.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a field change never marks this binding dirty; only the setters and
        // invalidateAll do.
        return false;
    }

  /**
   * Returning false tells a generic caller that the id was not handled, so the typed setters are
   * the only way to set values.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

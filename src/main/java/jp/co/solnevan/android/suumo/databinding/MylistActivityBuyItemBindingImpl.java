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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.BuyItemClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;

/**
 * Binds one buy-list item: a BuyProjectItemVariable plus four click listeners. Each setter raises
 * only its own dirty bit. executeBindings touches only the views whose bit, or the full-rebind bit
 * 0x20, is set.
 */
public class MylistActivityBuyItemBindingImpl extends MylistActivityBuyItemBinding {

    // Views that carry an id but no binding expression, mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /*
     * Dirty bits: 0x1 item variable, 0x2 action listener, 0x4 card listener,
     * 0x8 frame listener, 0x10 check listener, 0x20 full rebind,
     * 0x40 / 0x80 label present / absent.
     */
    public long mDirtyFlags = -1L;

    /**
     * Bound views the base class does not expose. The number in each name is the view's slot in
     * the bindings array.
     */
    public final CardView mboundView0;
    public final LinearLayout mboundView15;
    public final LinearLayout mboundView16;
    public final TextView mboundView4;
    public final TextView mboundView7;

    static {
        // Id-only views take slots 21 to 50, after the bound views in slots 0 to 20. The slot
        // count passed to mapBindings must stay above the highest slot used here.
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
        // 51 is the highest slot (50) plus one. Adding a view with a higher slot means raising
        // this count too.
        this(view, component, ViewDataBinding.mapBindings(component, view, 51, null, sViewsWithIds));
    }

    private MylistActivityBuyItemBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Argument order must match the base constructor's parameter order exactly. Each cast must
        // match the view type in the layout, or a ClassCastException is thrown here.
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
        // These views are looked up but never stored. Nothing in this class binds to them.
        TextView buildingAreaHeadTextView = (TextView) bindings[39];
        LinearLayout cardViewHeader = (LinearLayout) bindings[21];
        FrameLayout inquiryButtonLayout = (FrameLayout) bindings[47];
        TextView moveinPeriodHeadTextView = (TextView) bindings[45];
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Tags were only needed to find the views during mapping, so they are cleared here.
        priceTextView.setTag(null);
        areaTextView.setTag(null);
        pictView.setTag(null);
        selectCheckBox.setTag(null);
        pictFrame.setTag(null);
        mapPictView.setTag(null);
        layoutTop.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        mboundView15 = (LinearLayout) bindings[15];
        mboundView15.setTag(null);
        mboundView16 = (LinearLayout) bindings[16];
        mboundView16.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        styledTextView.setTag(null);
        optionalFrame.setTag(null);
        optionalTextView.setTag(null);
        thumbnailImageView.setTag(null);
        titleTextView.setTag(null);
        headerTitleTextView.setTag(null);
        infoTextView.setTag(null);
        noLabelLayout.setTag(null);
        actionLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from the view.
        setRootTag(view);
        // Replaces the initial all-ones flags with the single full-rebind bit, so the first pass
        // sets every view.
        invalidateAll();
    }

    /**
     * The field is written before the dirty bit is raised, so a pending rebind reads this value.
     */
    @Override
    public final void setBuyProjectItemVariable(MylistActivity.BuyProjectItemVariable variable) {
        this.variable = variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    /**
     * The cast requires a BuyItemClickListener. Any other View.OnClickListener throws
     * ClassCastException; null passes through and clears the click handler on the next pass.
     */
    @Override
    public final void setCheckClickListener(View.OnClickListener listener) {
        checkClickListener = (BuyItemClickListener) listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(236);
        requestRebind();
    }

    @Override
    public final void setFrameClickListener(View.OnClickListener listener) {
        frameClickListener = (BuyItemClickListener) listener;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setCardClickListener(View.OnClickListener listener) {
        cardClickListener = (BuyItemClickListener) listener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setActionClickListener(View.OnClickListener listener) {
        actionClickListener = (BuyItemClickListener) listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock first. A setter that runs during this pass then
     * raises bits for the next pass instead of having them wiped.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MylistActivity.BuyProjectItemVariable variable = this.variable;
        BuyItemClickListener actionClickListener = this.actionClickListener;
        BuyItemClickListener cardClickListener = this.cardClickListener;
        BuyItemClickListener frameClickListener = this.frameClickListener;
        BuyItemClickListener checkClickListener = this.checkClickListener;
        // Item views rebind on the item bit 0x1 or the full-rebind bit 0x20. For example, after
        // invalidateAll the flags are 0x20, and 0x20 & 0x21 is nonzero, so every item view is set.
        long variableDirty = dirtyFlags & 0x21L;
        boolean labelEmpty = true;
        String label = null;
        String imageUrl;
        String area;
        boolean noticeVisible;
        int labelNull;
        boolean pictVisible;
        String pictText;
        String price;
        String title;
        boolean priceVisible;
        SpannableStringBuilder styledText;
        String info;
        boolean checked;
        boolean optionalVisible;
        if (variableDirty != 0L) {
            boolean noticeHidden;
            // With a null item, every text becomes null and every flag false. The label stays
            // null, so noLabelLayout ends up visible and the notice view shown.
            if (variable != null) {
                info = variable.info;
                optionalVisible = variable.optionalVisible;
                title = variable.title;
                noticeHidden = variable.noticeHidden;
                label = variable.label;
                imageUrl = variable.imageUrl;
                price = variable.price;
                area = variable.area;
                priceVisible = variable.priceVisible;
                pictVisible = variable.pictVisible;
                checked = variable.checked;
                pictText = variable.pictText;
                styledText = variable.styledText;
            } else {
                area = null;
                info = null;
                title = null;
                price = null;
                pictText = null;
                imageUrl = null;
                styledText = null;
                pictVisible = false;
                priceVisible = false;
                optionalVisible = false;
                noticeHidden = false;
                checked = false;
            }
            // The notice view is shown unless the item marks it hidden.
            noticeVisible = !noticeHidden;
            if (label == null) {
                labelNull = 1;
            } else {
                labelNull = 0;
            }
            if (variableDirty != 0L) {
                if (labelNull != 0) {
                    // Bits 0x40 and 0x80 are set only on this local copy; they are never written
                    // back to mDirtyFlags.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            // Nothing item-related changed. These defaults are never applied, because the item
            // views are only set when 0x21 bits are present.
            area = null;
            pictText = null;
            styledText = null;
            label = null;
            info = null;
            title = null;
            price = null;
            imageUrl = null;
            checked = false;
            optionalVisible = false;
            noticeVisible = false;
            pictVisible = false;
            priceVisible = false;
            labelNull = 0;
        }
        // Each listener rebinds on its own bit or on full rebind. For example, 0x22 is the action
        // bit 0x2 combined with 0x20.
        long actionDirty = dirtyFlags & 0x22L;
        long cardDirty = dirtyFlags & 0x24L;
        long frameDirty = dirtyFlags & 0x28L;
        long checkDirty = dirtyFlags & 0x30L;
        // isEmpty is only called when the label is non-null, so a null label never throws here.
        boolean labelIsEmpty = (dirtyFlags & 0x40L) != 0L && label != null ? label.isEmpty() : false;
        long bindVariable = dirtyFlags & 0x21L;
        // noLabelLayout is visible when the label is null or empty, and hidden when the label has
        // text.
        if (bindVariable != 0L) {
            if (labelNull == 0) {
                labelEmpty = labelIsEmpty;
            }
        } else {
            labelEmpty = false;
        }
        if (bindVariable != 0L) {
            // One value can feed two views: title goes to both title views, pictText to pictView
            // and mapPictView, and optionalVisible to optionalFrame and optionalTextView.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(priceTextView, priceVisible);
            TextViewBindingAdapter.setText(priceTextView, price);
            TextViewBindingAdapter.setText(this.areaTextView, area);
            TextViewBindingAdapter.setText(pictView, pictText);
            CompoundButtonBindingAdapter.setChecked(selectCheckBox, checked);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(pictFrame, pictVisible);
            TextViewBindingAdapter.setText(mapPictView, pictText);
            TextViewBindingAdapter.setText(mboundView4, label);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(mboundView7, noticeVisible);
            TextViewBindingAdapter.setText(styledTextView, styledText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(optionalFrame, optionalVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(optionalTextView, optionalVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(thumbnailImageView, imageUrl, 0, false);
            TextViewBindingAdapter.setText(titleTextView, title);
            TextViewBindingAdapter.setText(headerTitleTextView, title);
            TextViewBindingAdapter.setText(infoTextView, info);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(noLabelLayout, labelEmpty);
        }
        // The check listener goes on pictFrame, not on selectCheckBox. The frame listener goes on
        // layoutTop and mboundView16; the action listener on mboundView15 and actionLayout.
        if (checkDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(pictFrame, checkClickListener);
        }
        if (frameDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(layoutTop, frameClickListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(mboundView16, frameClickListener);
        }
        if (cardDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(mboundView0, cardClickListener);
        }
        if (actionDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(mboundView15, actionClickListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(actionLayout, actionClickListener);
        }
    }

    /**
     * Returns true while any bit from a setter or invalidateAll is still unprocessed.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assigns rather than ORs the flags. The single bit 0x20 is enough to make every block in
     * executeBindings run.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * No field is observed individually; changes arrive only through the setters, so this always
     * returns false.
     */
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

/*
 * Fills a recommendation list item's views from one item value and wires five click listeners,
 * redrawing only what changed. Each setter stores its value, sets one dirty bit and requests a
 * rebind; executeBindings then takes and clears the bits under the lock and runs just the blocks
 * whose mask hits a set bit, each mask also carrying the full-rebind bit. Item views are written
 * together from the item's getters, while each listener goes to its own view, three of them
 * through the adapter's safeClick. A DataBindingComponent supplying SuumoBindingAdapterImpl is
 * required, since image, visibility and click wiring go through it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeRecommendClickListener;

public class PersonalizeRecommendViewListItemBindingImpl extends PersonalizeRecommendViewListItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty bits: 0x1 item, 0x2 visit, 0x4 inquiry, 0x8 detail, 0x10 card, 0x20 favorite, 0x40 full rebind
    public long mDirtyFlags = -1L;
    public final ImageView thumbnailImage;
    public final TextView segmentTextView;
    public final FrameLayout detailLayout;
    public final ImageView iconImage;
    public final ImageView statusImage;
    public final PictView pictView;
    public final TextView priceTextView;

    static {
        // These three ids take slots 13 to 15 of the 16-slot array; slot 14 becomes labelTextView,
        // while slots 13 and 15 are kept in no field.
        sViewsWithIds.put(R.id.detail_textview, 13);
        sViewsWithIds.put(R.id.inquiry_textview, 14);
        sViewsWithIds.put(R.id.visit_textview, 15);
    }

    public PersonalizeRecommendViewListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings places each view of the root into the slot its binding tag or the id table
        // gives it, and the private constructor casts each slot to its field's type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private PersonalizeRecommendViewListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (CardView) bindings[0]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[14]
            , (FrameLayout) bindings[12]
            );
        // Fails at construction when the binding component is missing, rather than later inside
        // executeBindings where the adapter calls use it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Tags are cleared after mapping so the binding tags that mapBindings read are not left on
        // the views.
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.cardView.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thumbnailImage = (ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.segmentTextView = (TextView) bindings[2];
        this.segmentTextView.setTag(null);
        this.detailLayout = (FrameLayout) bindings[3];
        this.detailLayout.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.statusImage = (ImageView) bindings[5];
        this.statusImage.setTag(null);
        this.pictView = (PictView) bindings[6];
        this.pictView.setTag(null);
        this.priceTextView = (TextView) bindings[7];
        this.priceTextView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes every view and listener.
        invalidateAll();
    }

    @Override
    public final void setItem(PersonalizeRecommendView.RecommendItemVariable item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 covers only the item views; a pass with this bit alone leaves every listener
            // as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setFavoriteListener(View.OnClickListener favoriteListener) {
        // The cast accepts a PersonalizeRecommendClickListener or null; any other OnClickListener
        // throws ClassCastException here, before the field or flags change.
        this.mFavoriteListener = (PersonalizeRecommendClickListener) favoriteListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }

    @Override
    public final void setCardListener(View.OnClickListener cardListener) {
        this.mCardListener = (PersonalizeRecommendClickListener) cardListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setInquiryListener(View.OnClickListener inquiryListener) {
        this.mInquiryListener = (PersonalizeRecommendClickListener) inquiryListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setDetailListener(View.OnClickListener detailListener) {
        this.mDetailListener = (PersonalizeRecommendClickListener) detailListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    @Override
    public final void setVisitListener(View.OnClickListener visitListener) {
        this.mVisitListener = (PersonalizeRecommendClickListener) visitListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PersonalizeRecommendView.RecommendItemVariable item = mItem;
        PersonalizeRecommendClickListener visitListener = mVisitListener;
        PersonalizeRecommendClickListener inquiryListener = mInquiryListener;
        PersonalizeRecommendClickListener detailListener = mDetailListener;
        PersonalizeRecommendClickListener cardListener = mCardListener;
        PersonalizeRecommendClickListener favoriteListener = mFavoriteListener;
        // These defaults are what the views get when the item is null: null texts and image URL,
        // resource ids 0, price color 0 and pictNameBlank false.
        boolean pictNameBlank = false;
        String itemImageUrl = null;
        String itemTypeName = null;
        String itemArea = null;
        String itemTitleText = null;
        CharSequence itemPriceText = null;
        String itemTitle = null;
        int itemPriceColor = 0;
        int itemBadgeImageId = 0;
        int itemFavoriteImageId = 0;

        // 0x41 is the item bit plus the full-rebind bit; for example, after only setCardListener
        // the flags are 0x10, 0x10 & 0x41 is 0, and no item view is rewritten.
        if ((dirtyFlags & 0x41L) != 0) {
                if (item != null) {
                    pictNameBlank = item.getPictNameBlank();
                    itemImageUrl = item.getImageUrl();
                    itemArea = item.getArea();
                    itemTitleText = item.getPictName();
                    itemBadgeImageId = item.getBrowseStatusResourceId();
                    itemPriceText = item.getPriceText();
                    itemFavoriteImageId = item.getMylistResourceId();
                    itemTitle = item.getAccess();
                    itemTypeName = item.getTypeName();
                    itemPriceColor = item.getPriceColor();
                }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The title shows getArea and the subtitle shows getAccess, while getPictName goes to
            // pictView, whose visibility follows getPictNameBlank.
            TextViewBindingAdapter.setText(this.titleTextView, itemArea);
            TextViewBindingAdapter.setText(this.subtitleTextView, itemTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.thumbnailImage, itemImageUrl, 0, false);
            TextViewBindingAdapter.setText(this.segmentTextView, itemTypeName);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.iconImage, itemFavoriteImageId);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.statusImage, itemBadgeImageId);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.pictView, pictNameBlank);
            TextViewBindingAdapter.setText(this.pictView, itemTitleText);
            TextViewBindingAdapter.setText(this.priceTextView, itemPriceText);
            this.priceTextView.setTextColor(itemPriceColor);
        }
        // Each listener block tests its own bit together with 0x40: 0x50 card, 0x60 favorite, 0x44
        // inquiry, 0x48 detail, 0x42 visit; a null card listener removes the card's listener.
        if ((dirtyFlags & 0x50L) != 0) {
            this.cardView.setOnClickListener(cardListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // firstLayout, secondLayout and rootLayout go through safeClick, whereas cardView and
            // detailLayout take their listeners directly.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.firstLayout, favoriteListener);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.secondLayout, inquiryListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.detailLayout.setOnClickListener(detailListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootLayout, visitListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after any setter or
            // invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every block mask includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields, so a field change never asks for a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds one buy-property card in the mylist map carousel. The setters store a map item or one of
 * four click listeners, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * copies the item's values onto the views and attaches the listeners. Views come from a 27-slot
 * array that mapBindings fills, partly from layout tags and partly from sViewsWithIds. The flag
 * bits let each rebind touch only the views whose inputs changed, and 0x20 stands for a full
 * rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistMapItemClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;

public class MylistMapViewBuyItemBindingImpl extends MylistMapViewBuyItemBinding {

    /**
     * Maps view resource ids to binding slots 12 to 26 for views that mapBindings locates by id;
     * slots 0 to 11 are filled from the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_CardView, 12);
        sViewsWithIds.put(R.id.thumbnail_ImageView, 13);
        sViewsWithIds.put(R.id.madori_Area_Layout, 14);
        sViewsWithIds.put(R.id.madori_Area_TextView, 15);
        sViewsWithIds.put(R.id.sale_Period_Layout, 16);
        sViewsWithIds.put(R.id.sale_Period_TextView, 17);
        sViewsWithIds.put(R.id.land_Area_Layout, 18);
        sViewsWithIds.put(R.id.land_Area_TextView, 19);
        sViewsWithIds.put(R.id.access_Area_Layout, 20);
        sViewsWithIds.put(R.id.access_Area_TextView, 21);
        sViewsWithIds.put(R.id.sales_Space_View, 22);
        sViewsWithIds.put(R.id.table_Space_View, 23);
        sViewsWithIds.put(R.id.visit_inquiry_view, 24);
        sViewsWithIds.put(R.id.dummy_Checkbox, 25);
        sViewsWithIds.put(R.id.title_Space_Dummy_View, 26);
    }
    // views
    public final CardView rootCardView;
    /**
     * These views are kept only by this class. Slot 0 (rootCardView) and slots 3, 4, 8 and 9 are
     * read here and are not passed to the base constructor.
     */
    public final TextView infoTextView;
    public final PictView thumbnailPictView;
    public final LinearLayout firstRowLayout;
    public final LinearLayout secondRowLayout;

    public MylistMapViewBuyItemBindingImpl(View view, DataBindingComponent component) {
        // Asks for 27 slots, which is the highest index used (26) plus one, and hands the filled
        // array to the private constructor.
        this(view, component, ViewDataBinding.mapBindings(component, view, 27, null, sViewsWithIds));
    }
    private MylistMapViewBuyItemBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, so reordering either list
        // changes which view each base field holds. Each slot is cast directly, so a view of
        // another type at an index fails here with ClassCastException.
        super(component, view
            , (TableRow) bindings[20]
            , (TextView) bindings[21]
            , (CheckBox) bindings[1]
            , (FrameLayout) bindings[11]
            , (View) bindings[25]
            , (LinearLayout) bindings[7]
            , (TableRow) bindings[18]
            , (TextView) bindings[19]
            , (TableRow) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TableRow) bindings[16]
            , (TextView) bindings[17]
            , (View) bindings[22]
            , (View) bindings[23]
            , (ImageView) bindings[13]
            , (TextView) bindings[10]
            , (View) bindings[26]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[24]
            );
        // Construction stops early when no binding component was supplied, because executeBindings
        // calls mBindingComponent.getSuumoBindingAdapterImpl() for setGone and safeClick.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.favoriteCheck.setTag(null);
        this.elementImage.setTag(null);
        this.recyclerFlexView.setTag(null);
        this.rootCardView = (CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.infoTextView = (TextView) bindings[3];
        this.infoTextView.setTag(null);
        this.thumbnailPictView = (PictView) bindings[4];
        this.thumbnailPictView.setTag(null);
        this.firstRowLayout = (LinearLayout) bindings[8];
        this.firstRowLayout.setTag(null);
        this.secondRowLayout = (LinearLayout) bindings[9];
        this.secondRowLayout.setTag(null);
        this.recyclerFlexViewTableRowUnit.setTag(null);
        this.options_regardog.setTag(null);
        this.fifthDividerLine.setTag(null);
        this.footer.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(view);
        // Replaces the all-ones initial value of mDirtyFlags with 0x20 and schedules the first
        // full bind.
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen; any nonzero bit means a bind is still due.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which is harmless because 0x20 is in every mask of
            // executeBindings (0x21, 0x30, 0x28, 0x24, 0x22).
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // Reports every field change as not affecting this binding, so only the setters and
        // invalidateAll mark it dirty.
        return false;
    }

    @Override
    public final void setMapItem(MylistMapCarouselView.MylistMapItemVariable mapItem) {
        // Stores the item before setting bit 0x1, so the rebind it schedules reads the new value.
        // A null item is accepted and binds default values.
        this.mapItem = mapItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setFirstListener(View.OnClickListener firstListener) {
        // The cast accepts only a MylistMapItemClickListener or null. Bit 0x10 makes the next bind
        // reattach this listener to elementImage.
        this.firstListener = (MylistMapItemClickListener) firstListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(236);
        requestRebind();
    }

    @Override
    public final void setSecondListener(View.OnClickListener secondListener) {
        // Bit 0x8 makes the next bind attach this listener to both recyclerFlexView and
        // secondRowLayout.
        this.secondListener = (MylistMapItemClickListener) secondListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setThirdListener(View.OnClickListener thirdListener) {
        // Bit 0x4 makes the next bind attach this listener to rootCardView.
        this.thirdListener = (MylistMapItemClickListener) thirdListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setFourthListener(View.OnClickListener fourthListener) {
        // Bit 0x2 makes the next bind attach this listener to firstRowLayout and footer.
        this.fourthListener = (MylistMapItemClickListener) fourthListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this bind sets
        // a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mapItem
        MylistMapCarouselView.MylistMapItemVariable mapItem = this.mapItem;
        // fourthListener
        MylistMapItemClickListener fourthListener = this.fourthListener;
        // thirdListener
        MylistMapItemClickListener thirdListener = this.thirdListener;
        // secondListener
        MylistMapItemClickListener secondListener = this.secondListener;
        // firstListener
        MylistMapItemClickListener firstListener = this.firstListener;
        // !mapItem.infoVisible
        boolean infoGone = false;
        // mapItem.areaText
        SpannableStringBuilder mapItemAreaText = null;
        // mapItem.favorite
        boolean mapItemFavorite = false;
        // mapItem.pictText
        String mapItemPictText = null;
        // mapItem.addressText
        String mapItemAddressText = null;
        // mapItem.infoVisible
        boolean mapItemInfoVisible = false;
        // mapItem.favoriteGone
        boolean mapItemFavoriteGone = false;

        // Runs for a new item (0x1) or a full rebind (0x20). For example, after only
        // setSecondListener the flags are 0x8, 0x8 & 0x21 is 0, and the item's views keep their
        // current values.
        if ((dirtyFlags & 0x21L) != 0) {
                // With a null item every local keeps its default: favoriteCheck unchecked,
                // elementImage shown and texts null. infoGone still becomes true, so infoTextView
                // is hidden.
                if (mapItem != null) {
                    mapItemFavoriteGone = mapItem.isDeleteHidden();
                    // infoTextView is shown only when isAccessGone() is false; true there gives
                    // infoGone true.
                    mapItemInfoVisible = !mapItem.isAccessGone();
                    mapItemFavorite = mapItem.isChecked();
                    mapItemPictText = mapItem.getTypeName();
                    mapItemAreaText = mapItem.getPrice();
                    mapItemAddressText = mapItem.getAccess();
                }
                // read !mapItem.infoVisible
                infoGone = !mapItemInfoVisible;

            if((dirtyFlags & 0x21L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.favoriteCheck, mapItemFavorite);
                mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.elementImage, mapItemFavoriteGone);
                mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.infoTextView, infoGone);
                // The type name goes to thumbnailPictView and the price to
                // recyclerFlexViewTableRowUnit. The same access text is written to both
                // options_regardog and fifthDividerLine.
                TextViewBindingAdapter.setText(this.thumbnailPictView, mapItemPictText);
                TextViewBindingAdapter.setText(this.recyclerFlexViewTableRowUnit, mapItemAreaText);
                TextViewBindingAdapter.setText(this.options_regardog, mapItemAddressText);
                TextViewBindingAdapter.setText(this.fifthDividerLine, mapItemAddressText);
            }
        }
        // Mask 0x30 is the firstListener bit plus the full-rebind bit; each listener block below
        // pairs its own bit with 0x20 in the same way.
        if ((dirtyFlags & 0x30L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.elementImage, firstListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.recyclerFlexView, secondListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.secondRowLayout, secondListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootCardView, thirdListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.firstRowLayout, fourthListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.footer, fourthListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapItem
        flag 1 (0x2L): fourthListener
        flag 2 (0x4L): thirdListener
        flag 3 (0x8L): secondListener
        flag 4 (0x10L): firstListener
        flag 5 (0x20L): invalidate all
      flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

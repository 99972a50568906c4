/*
 * Binds a PropertyItemVariable and two click listeners onto one property card. The constructor
 * gathers 24 views, keeps 13 more text and layout views as fields, clears the layout's binding
 * tags and marks everything dirty. Each setter stores its value, ORs one bit into dirtyFlags and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views that depend on those bits. Text goes through TextViewBindingAdapter, and the rest
 * goes through the component's SuumoBindingAdapterImpl (setGone, safeClick, setImageRes,
 * setSrcAsync).
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.PropertyItemClickListener;

public class MatchingPropertyListItemPropertyBindingImpl extends MatchingPropertyListItemPropertyBinding {

    /**
     * Views located by id go in slots 20 to 23, and slots 0 to 19 are filled from binding tags, so
     * these numbers must stay above the tag range and below the array size of 24 passed to
     * mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.header_layout, 20);
        VIEWS_WITH_IDS.put(R.id.feature_pictsView, 21);
        VIEWS_WITH_IDS.put(R.id.mylist_Imageview, 22);
        VIEWS_WITH_IDS.put(R.id.mylist_textview, 23);
    }

    /**
     * Pending-change bits: 0x1 item, 0x2 feature listener, 0x4 mylist listener, 0x8 full rebind.
     * The -1 start is replaced by 0x8 once the constructor body calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public MatchingPropertyListItemPropertyBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, VIEWS_WITH_IDS));
    }

    private MatchingPropertyListItemPropertyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order; a slot holding a view of
        // another type throws ClassCastException when the card is inflated.
        super(bindingComponent, root, (PictsView) bindings[21]
                , (ImageView) bindings[22]
                , (FrameLayout) bindings[18]
                , (TextView) bindings[23]
                , (View) bindings[19]
                , (ImageView) bindings[5]
                , (CardView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[10]
        );

        // Fails early if no binding component was supplied, since executeBindings calls
        // getSuumoBindingAdapterImpl() on mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Each tagged view has its tag cleared after mapping. Views reached only through
        // base-class fields (slots 18, 19, 5, 3, 4, 10) are cleared further down.
        this.priceLayout = (LinearLayout) bindings[1];
        this.priceLayout.setTag((Object) null);
        this.priceText = (TextView) bindings[11];
        this.priceText.setTag((Object) null);
        this.priceUnitText = (TextView) bindings[12];
        this.priceUnitText.setTag((Object) null);
        this.areaLayout = (LinearLayout) bindings[13];
        this.areaLayout.setTag((Object) null);
        this.areaText = (TextView) bindings[14];
        this.areaText.setTag((Object) null);
        this.layoutRow = (LinearLayout) bindings[15];
        this.layoutRow.setTag((Object) null);
        this.rowText1 = (TextView) bindings[16];
        this.rowText1.setTag((Object) null);
        this.rowText2 = (TextView) bindings[17];
        this.rowText2.setTag((Object) null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag((Object) null);
        this.detailText1 = (TextView) bindings[6];
        this.detailText1.setTag((Object) null);
        this.detailText2 = (TextView) bindings[7];
        this.detailText2.setTag((Object) null);
        this.detailText3 = (TextView) bindings[8];
        this.detailText3.setTag((Object) null);
        this.detailText4 = (TextView) bindings[9];
        this.detailText4.setTag((Object) null);
        this.headerLayout.setTag((Object) null);
        this.footerView.setTag((Object) null);
        this.mylistIconView.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.featureImageView.setTag((Object) null);
        this.featureIconView.setTag((Object) null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets 0x8 and requests a rebind, so the first pass writes every view before any setter
        // runs; with no item yet, all card texts become null.
        invalidateAll();
    }

    public final LinearLayout priceLayout;
    public final TextView priceText;
    public final TextView priceUnitText;
    public final LinearLayout areaLayout;
    public final TextView areaText;
    public final LinearLayout layoutRow;
    public final TextView rowText1;
    public final TextView rowText2;
    public final TextView titleText;
    public final TextView detailText1;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;

    /**
     * True while any bit is set, from a setter or invalidateAll until executeBindings takes the
     * bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already satisfies every mask in
            // executeBindings (0xb, 0xa, 0x9, 0xc).
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    public final void setPropertyItem(MatchingPropertyListActivity.PropertyItemVariable PropertyItem) {

        this.mPropertyItem = PropertyItem;
        synchronized (this) {
            // ORed so that a change made before the pending pass runs keeps the other pending
            // bits.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setFeatureListener(View.OnClickListener FeatureListener) {
        // The cast throws ClassCastException for any listener that is not a
        // PropertyItemClickListener; null passes and is later handed to safeClick as it is.
        this.mFeatureListener = (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.PropertyItemClickListener) FeatureListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setMylistListener(View.OnClickListener MylistListener) {
        this.mMylistListener = (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.PropertyItemClickListener) MylistListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value is read once into a local, so a setter racing this pass cannot mix old and
        // new values within one pass.
        MatchingPropertyListActivity.PropertyItemVariable propertyitem = this.mPropertyItem;
        PropertyItemClickListener featurelistener = this.mFeatureListener;
        // These defaults are what the views get when the item is null: null texts, false flags, a
        // null icon, and a footer flag that the inversion below turns to true.
        boolean propertyItemFooterHiddenFlagViewVISIBLEViewGONE = false;
        String propertyItemPriceUnit = null;
        boolean propertyItemFooterHiddenFlag = false;
        String propertyItemPriceValue = null;
        String propertyItemArea = null;
        PropertyItemClickListener mylistlistener = this.mMylistListener;
        boolean propertyItemRowVisible = false;
        boolean propertyItemMylistVisible = false;
        String propertyItemDetail2 = null;
        boolean propertyItemPriceUnitVisible = false;
        boolean propertyItemDetail1Visible = false;
        String propertyItemRowValue2 = null;
        boolean propertyItemCardSelected = false;
        String propertyItemImageUrl = null;
        boolean propertyItemPriceVisible = false;
        boolean propertyItemFeatureIconVisible = false;
        String propertyItemTitle = null;
        android.text.SpannableStringBuilder propertyItemDetail3 = null;
        boolean propertyItemDetail4Visible = false;
        Integer propertyItemIconRes = null;

        // 0xb covers the item, feature-listener and full-rebind bits, but the nested 0x9 test
        // means only an item change or a full rebind reads the item.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                    if (propertyitem != null) {
                        // The card's rows read the item as follows: room layout / age (not for
                        // land), building area (not for land or used mansions), land area with the
                        // address row (land and houses), the type name, the price, the update and
                        // conditional-land badges, and the tag / FRK icons; the footer space shows
                        // under the last item.
                        propertyItemArea = propertyitem.getLandArea();
                        // Fixed at false on every path, so setGone always receives false for
                        // cardView.
                        propertyItemCardSelected = false;
                        propertyItemRowValue2 = propertyitem.getAddressAndAccess();
                        propertyItemFooterHiddenFlag = propertyitem.isLast();
                        propertyItemTitle = propertyitem.getPropertyName();
                        propertyItemPriceUnit = propertyitem.getBuildingArea();
                        propertyItemFeatureIconVisible = propertyitem.isFrkHidden();
                        propertyItemDetail1Visible = propertyitem.isUpdateHidden();
                        propertyItemDetail3 = propertyitem.getPrice();
                        // One flag drives both areaLayout and layoutRow: a land or house item
                        // gives false, and any other type gives true.
                        propertyItemRowVisible = !(propertyitem.isLand() || propertyitem.isHouse());
                        propertyItemImageUrl = propertyitem.getPropertyImageUrl();
                        propertyItemIconRes = propertyitem.getTagResourceId();
                        propertyItemDetail2 = propertyitem.getTypeName();
                        propertyItemPriceValue = propertyitem.getRoomLayoutAndBuildingAge();
                        propertyItemMylistVisible = propertyitem.isTagHidden();
                        propertyItemPriceVisible = propertyitem.isLand();
                        propertyItemDetail4Visible = propertyitem.isConditionalLandHidden();
                        propertyItemPriceUnitVisible = propertyitem.isLandOrUsedMansion();
                    }


                // read !(propertyItem.footerHiddenFlag)
                propertyItemFooterHiddenFlagViewVISIBLEViewGONE = !(propertyItemFooterHiddenFlag);
            }
        }
        // Runs for the feature-listener bit or a full rebind. For example, setFeatureListener
        // alone leaves 0x2; 0x2 & 0xa is nonzero while 0x2 & 0x9 and 0x2 & 0xc are zero, so only
        // this click is rebound.
        if ((dirtyFlags & 0xaL) != 0) {

            // The feature listener is attached to priceLayout, not to featureImageView.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.priceLayout, featurelistener);
        }
        // Every item-driven view is rewritten together here, so a new item replaces all of the
        // card's earlier contents, including nulls when the item is null.
        if ((dirtyFlags & 0x9L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.priceText, propertyItemPriceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, propertyItemPriceValue);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.priceUnitText, propertyItemPriceUnitVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceUnitText, propertyItemPriceUnit);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.areaLayout, propertyItemRowVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, propertyItemArea);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.layoutRow, propertyItemRowVisible);
            // rowText1 receives the same building-area string as priceUnitText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowText1, propertyItemPriceUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowText2, propertyItemRowValue2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, propertyItemTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.detailText1, propertyItemDetail1Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText2, propertyItemDetail2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText3, propertyItemDetail3);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.detailText4, propertyItemDetail4Visible);
            // The flag is !isLast(): the last item passes false, every other item passes true, and
            // a null item also passes true.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.footerView, propertyItemFooterHiddenFlagViewVISIBLEViewGONE);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mylistIconView, propertyItemMylistVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mylistIconView, propertyItemIconRes);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.cardView, propertyItemCardSelected);
            // The URL comes from getPropertyImageUrl and is null when the item is null.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.featureImageView, propertyItemImageUrl, 0, false);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.featureIconView, propertyItemFeatureIconVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.featureIconView, propertyItemIconRes);
        }
        // Runs for the mylist-listener bit or a full rebind; the mylist listener goes on
        // headerLayout through safeClick.
        if ((dirtyFlags & 0xcL) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.headerLayout, mylistlistener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

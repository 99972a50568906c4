/*
 * Binds one recommendation card from a KrPropertyItemVariable plus three click listeners. Each
 * setter stores its value, sets its bit in mDirtyFlags under the lock (0x1 item, 0x2 card, 0x4
 * zoom, 0x8 area), notifies and requests a rebind; invalidateAll sets only 0x20, the full-rebind
 * bit. executeBindings takes and clears the flags. When 0x1 or 0x20 is set, it reads every item
 * getter together and writes every text, visibility and image view from them. It then reattaches
 * only the listeners whose bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter.RecommendItemClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public class RecommendListActivityKrItemBindingImpl extends RecommendListActivityKrItemBinding  {

    /**
     * Assigns slots 15 to 23 by id to the thumbnail layout, card and image, the zoom icon, the two
     * area rows with their heading texts, and the feature PictsView.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with
     * 0x20.
     */
    public long mDirtyFlags = -1L;
    /**
     * Only this subclass binds these views: the root card (slot 0), zoom frame (13), mylistImage
     * (14), header type view (2) and condition text (3).
     */
    public final CardView rootCard;
    public final FrameLayout zoomFrame;
    public final ImageView mylistImage;
    public final PictView headerTypePictView;
    public final TextView conditionText;

    static {
        VIEW_IDS.put(R.id.thumbnail_LinearLayout, 15);
        VIEW_IDS.put(R.id.thumbnail_CardView, 16);
        VIEW_IDS.put(R.id.thumbnail_ImageView, 17);
        VIEW_IDS.put(R.id.zoomIcon_ImageView, 18);
        VIEW_IDS.put(R.id.land_Area_Layout, 19);
        VIEW_IDS.put(R.id.land_Area_Head_TextView, 20);
        VIEW_IDS.put(R.id.building_Area_Layout, 21);
        VIEW_IDS.put(R.id.building_Area_Head_TextView, 22);
        VIEW_IDS.put(R.id.feature_PictsView, 23);
    }

    public RecommendListActivityKrItemBindingImpl(View view, DataBindingComponent component) {
        // mapBindings returns 24 slots: slots 0 to 14 are the views bound by expressions and 15 to
        // 23 come from VIEW_IDS.
        this(view, component, ViewDataBinding.mapBindings(component, view, 24, null, VIEW_IDS));
    }

    private RecommendListActivityKrItemBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Superclass parameters follow its declared order, for example addressText from slot 11,
        // nameText from slot 1 and zoomIcon from slot 18, so these indexes must stay in step with
        // the layout.
        super(component, view, (TextView) bindings[11], (TableRow) bindings[21], (TextView) bindings[10],
                (PictsView) bindings[23], (LinearLayout) bindings[12], (TableRow) bindings[19], (TextView) bindings[9],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (CardView) bindings[16],
                (ImageView) bindings[17], (LinearLayout) bindings[15], (TextView) bindings[1], (TextView) bindings[7],
                (PictView) bindings[4], (ImageView) bindings[18]);
        // executeBindings uses SuumoBindingAdapterImpl for visibility, image and click bindings,
        // so a component without it fails here rather than on the first bind.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Tags are cleared on all fifteen expression-bound views (slots 0 to 14); the nine
        // VIEW_IDS views are not touched.
        this.addressText.setTag(null);
        this.areaText.setTag(null);
        this.inquiryLayout.setTag(null);
        this.landAreaText.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.zoomFrame = (FrameLayout) bindings[13];
        this.zoomFrame.setTag(null);
        this.mylistImage = (ImageView) bindings[14];
        this.mylistImage.setTag(null);
        this.headerTypePictView = (PictView) bindings[2];
        this.headerTypePictView.setTag(null);
        this.conditionText = (TextView) bindings[3];
        this.conditionText.setTag(null);
        this.occupiedAreaText.setTag(null);
        this.priceText.setTag(null);
        this.roomLayoutText.setTag(null);
        this.nameText.setTag(null);
        this.landAreaDetailText.setTag(null);
        this.typePictView.setTag(null);
        setRootTag(view);
        // Forces the first full bind.
        invalidateAll();
    }

    @Override
    public final void setVariable(RecommendListActivity.KrPropertyItemVariable Variable) {
        this.mVariable = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setAreaClickListener(View.OnClickListener AreaClickListener) {
        // Throws ClassCastException unless the listener is a RecommendItemClickListener; the card
        // and zoom setters cast the same way.
        this.mAreaClickListener = (RecommendItemClickListener) AreaClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setCardClickListener(View.OnClickListener CardClickListener) {
        this.mCardClickListener = (RecommendItemClickListener) CardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setZoomClickListener(View.OnClickListener ZoomClickListener) {
        this.mZoomClickListener = (RecommendItemClickListener) ZoomClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecommendListActivity.KrPropertyItemVariable variable = mVariable;
        RecommendItemClickListener cardClickListener = mCardClickListener;
        RecommendItemClickListener zoomClickListener = mZoomClickListener;
        RecommendItemClickListener areaClickListener = mAreaClickListener;
        // 0x21 is the item bit plus the full-rebind bit; item values are read and written to views
        // only under this mask.
        long variableDirty = 0x21L & dirtyFlags;
        boolean inquiryButtonInvisible = false;
        String address = null;
        String roomLayoutBuildingAge;
        String occupiedArea;
        int mylistResourceId;
        String landArea;
        boolean showConditionText;
        String projectName;
        SpannableStringBuilder priceShow;
        String typeName;
        if (variableDirty != 0L) {
            boolean conditionalLand;
            // With a null item, every text becomes null, mylistResourceId becomes 0, and
            // inquiryButtonInvisible and conditionalLand stay false.
            if (variable != null) {
                landArea = variable.getLandArea();
                projectName = variable.getProjectName();
                address = variable.getAddressAccess();
                roomLayoutBuildingAge = variable.getRoomLayoutBuildingAge();
                inquiryButtonInvisible = variable.isInquiryButtonInvisible();
                conditionalLand = variable.isConditionalLand();
                occupiedArea = variable.getOccupiedArea();
                mylistResourceId = variable.getMylistResourceId();
                typeName = variable.getTypeName();
                priceShow = variable.getPrice();
            } else {
                mylistResourceId = 0;
                conditionalLand = false;
                landArea = null;
                typeName = null;
                priceShow = null;
                occupiedArea = null;
                projectName = null;
                roomLayoutBuildingAge = null;
            }
            // conditionText is visible when the land is not conditional, so a null item shows it.
            showConditionText = !conditionalLand;
        } else {
            // These defaults never reach a view, because the block that writes views checks the
            // same mask.
            showConditionText = false;
            mylistResourceId = 0;
            landArea = null;
            typeName = null;
            occupiedArea = null;
            priceShow = null;
            roomLayoutBuildingAge = null;
            projectName = null;
        }
        long cardClickListenerDirty = dirtyFlags & 0x22L;
        long zoomClickListenerDirty = dirtyFlags & 0x24L;
        long areaClickListenerDirty = dirtyFlags & 0x28L;

        // occupiedArea fills both areaText and occupiedAreaText, landArea fills both landAreaText
        // and landAreaDetailText, and typeName fills both PictViews, so a change to one getter
        // shows in two places.
        if (variableDirty != 0L) {
            TextViewBindingAdapter.setText(this.addressText, address);
            TextViewBindingAdapter.setText(this.areaText, occupiedArea);
            // inquiryLayout is passed to setGone with the item's inquiry-invisible flag, and its
            // click handler is attached separately below.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.inquiryLayout, inquiryButtonInvisible);
            TextViewBindingAdapter.setText(this.landAreaText, landArea);
            // A null item passes resource id 0 to setImageRes.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mylistImage, mylistResourceId);
            TextViewBindingAdapter.setText(this.headerTypePictView, typeName);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.conditionText, showConditionText);
            TextViewBindingAdapter.setText(this.occupiedAreaText, occupiedArea);
            // The price arrives as a SpannableStringBuilder, so any spans it carries reach
            // priceText.
            TextViewBindingAdapter.setText(this.priceText, priceShow);
            TextViewBindingAdapter.setText(this.roomLayoutText, roomLayoutBuildingAge);
            TextViewBindingAdapter.setText(this.nameText, projectName);
            TextViewBindingAdapter.setText(this.landAreaDetailText, landArea);
            TextViewBindingAdapter.setText(this.typePictView, typeName);
        }
        if (areaClickListenerDirty != 0L) {
            // The area listener goes on inquiryLayout and the card listener on rootCard, both
            // through the adapter's safeClick; the zoom listener is set on zoomFrame directly.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryLayout, areaClickListener);
        }
        if (cardClickListenerDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootCard, cardClickListener);
        }
        if (zoomClickListenerDirty != 0L) {
            this.zoomFrame.setOnClickListener(zoomClickListener);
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
            // 0x20 passes all four masks (0x21, 0x22, 0x24, 0x28), so every view and listener is
            // reapplied.
            mDirtyFlags = 0x20L;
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

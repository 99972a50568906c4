/*
 * Binds one history list item by copying a KrPersonalizeTopHistoryView.ItemVariable into the
 * card's image, icon and three text views, and by attaching four click listeners to the card and
 * three frame layouts. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * view groups whose inputs changed. The invalidate-all bit 0x20 forces every group to run. All
 * image and click work goes through the binding component's SuumoBindingAdapterImpl, which the
 * constructor requires.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView;

public class KrPersonalizeTopHistoryViewListItemXBindingImpl extends KrPersonalizeTopHistoryViewListItemXBinding {

    /**
     * Ids of views that are looked up but receive no bound values, mapped to their slots in the
     * bindings array: the detail and inquiry text views land in slots 9 and 10 and are never
     * updated here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_textview, 9);
        sViewsWithIds.put(R.id.inquiry_textview, 10);
    }
    /**
     * Text view taken from slot 6 of the bindings array; executeBindings sets both its text and
     * its text colour.
     */
    public final TextView mboundView6;

    public KrPersonalizeTopHistoryViewListItemXBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills 11 slots (0 to 10) from the root, and the slot numbers cast in the
        // private constructor must match that layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private KrPersonalizeTopHistoryViewListItemXBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Fails at construction if the component lacks SuumoBindingAdapterImpl, because every
        // safeClick, loadImage and setImageRes call in executeBindings goes through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Each bound view's tag is cleared once the bindings array has been built from the layout.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.iconFrameLayout.setTag(null);
        this.informationFrameLayout.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.messageIconImageView.setTag(null);
        this.primaryFrameLayout.setTag(null);
        this.propertyNameTextView.setTag(null);
        this.recommendationTextView.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // Sets the invalidate-all bit so the first binding pass fills every view even if no setter
        // has been called yet.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x20 alone meets every mask tested in executeBindings
                // (0x21, 0x22, 0x24, 0x28, 0x30), so any other pending bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changing an ItemVariable in place does not
        // rebind it; pass it to setItemVariable again to refresh.
        return false;
    }

    @Override
    public final void setItemVariable(KrPersonalizeTopHistoryView.ItemVariable ItemVariable) {
        // The field is written outside the lock; the dirty bit set next is what makes
        // executeBindings read it.
        this.mItemVariable = ItemVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 76 is also the id used by the item setters of the other list-item bindings
        // in this package.
        notifyPropertyChanged(76);
        requestRebind();
    }
    @Override
    public final void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
        this.mSecondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(180);
        requestRebind();
    }
    @Override
    public final void setPrimaryClickListener(View.OnClickListener PrimaryClickListener) {
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(197);
        requestRebind();
    }
    @Override
    public final void setQuaternaryClickListener(View.OnClickListener QuaternaryClickListener) {
        this.mQuaternaryClickListener = QuaternaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(174);
        requestRebind();
    }
    @Override
    public final void setTertiaryClickListener(View.OnClickListener TertiaryClickListener) {
        this.mTertiaryClickListener = TertiaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(183);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter called during this pass marks
            // a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KrPersonalizeTopHistoryView.ItemVariable itemVariable = mItemVariable;
        View.OnClickListener primaryClickListener = mPrimaryClickListener;
        View.OnClickListener secondaryClickListener = mSecondaryClickListener;
        View.OnClickListener quaternaryClickListener = mQuaternaryClickListener;
        View.OnClickListener tertiaryClickListener = mTertiaryClickListener;

        String bindItemVariableRecommendationMessage = null;
        int bindItemVariableRecommendationMessageColor = 0;
        CharSequence bindItemVariablePropertyName = null;
        String bindItemVariableImageUrl = null;
        int bindItemVariableMessageIcon = 0;
        String bindItemVariableIntroductionType = null;

        // Mask 0x21 covers a new item or invalidate-all. With a null item every value keeps its
        // default, so the texts get null and the colour and icon get 0; a colour of 0 is fully
        // transparent.
        if ((dirtyFlags & 0x21L) != 0) {



                if (itemVariable != null) {
                    // read itemVariable.recommendationMessage
                    bindItemVariableRecommendationMessage = itemVariable.recommendationMessage;
                    // read itemVariable.imageUrl
                    bindItemVariableImageUrl = itemVariable.imageUrl;
                    // read itemVariable.messageIcon
                    bindItemVariableMessageIcon = itemVariable.messageIcon;
                    // read itemVariable.introductionType
                    bindItemVariableIntroductionType = itemVariable.introductionType;
                    // read itemVariable.propertyName
                    bindItemVariablePropertyName = itemVariable.propertyName;
                    // read itemVariable.recommendationMessageColor
                    bindItemVariableRecommendationMessageColor = itemVariable.recommendationMessageColor;
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Example: setSecondaryClickListener sets 0x2, and 0x2 & 0x22 is non-zero, so only the
            // card's listener is reapplied while the item-driven views under mask 0x21 are left
            // alone.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardView, secondaryClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The image comes from the item's URL; the three zeros and false are passed as fixed
            // arguments to loadImage.
            mBindingComponent.getSuumoBindingAdapterImpl().loadImage(this.imageView, bindItemVariableImageUrl, 0, 0, 0, false);
            TextViewBindingAdapter.setText(this.mboundView6, bindItemVariableRecommendationMessage);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.messageIconImageView, bindItemVariableMessageIcon);
            TextViewBindingAdapter.setText(this.propertyNameTextView, bindItemVariablePropertyName);
            this.mboundView6.setTextColor(bindItemVariableRecommendationMessageColor);
            TextViewBindingAdapter.setText(this.recommendationTextView, bindItemVariableIntroductionType);
        }
        // The quaternary listener goes to the icon frame, the tertiary to the information frame
        // and the primary to the primary frame.
        if ((dirtyFlags & 0x28L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.iconFrameLayout, quaternaryClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.informationFrameLayout, tertiaryClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.primaryFrameLayout, primaryClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVariable
        flag 1 (0x2L): secondaryClickListener
        flag 2 (0x4L): primaryClickListener
        flag 3 (0x8L): quaternaryClickListener
        flag 4 (0x10L): tertiaryClickListener
        flag 5 (0x20L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds the summary footer. setSummaryVariable stores the variable and sets bit 0x1, invalidateAll
 * sets 0x2, and executeBindings runs one full rebind whenever either bit is set (mask 0x3). It
 * reads the name, price, sub text, two emptiness flags and an image URL from the variable. It then
 * pushes them to one image and three text views in a single batch: images and visibility through
 * SuumoBindingAdapterImpl, texts through TextViewBindingAdapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;

public class ActivityxBuyMspropertylistgallerySummaryFooterBindingImpl extends ActivityxBuyMspropertylistgallerySummaryFooterBinding  {

    // views
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView priceText;

    public ActivityxBuyMspropertylistgallerySummaryFooterBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 5-slot array by layout tag: root layout 0, icon 1, title 2, subtitle
        // 3, price 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private ActivityxBuyMspropertylistgallerySummaryFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            );
        // Throws IllegalStateException when no binding component was supplied, because the image
        // and visibility calls go through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        // rootLayout was assigned by the base constructor, so its layout tag is cleared here along
        // with the others.
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The first pass runs even with no variable set. It then sends a null URL and null texts,
        // and leaves both toggled views shown.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; it falls inside the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has consumed the flags set by the setter or by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setSummaryVariable(MsPropertyListGalleryActivity.SummaryVariable SummaryVariable) {
        this.mSummaryVariable = SummaryVariable;
        synchronized(this) {
            // Bit 0x1 also falls inside the 0x3 mask, so setting the variable rebinds every view,
            // not just those whose values changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(370);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so this always reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter running after this
            // point triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the variable is null: null strings, a null URL, and false
        // flags so that neither toggled view is hidden.
        String summaryVariablePropertyName = null;
        SpannableStringBuilder summaryVariablePrice = null;
        String summaryVariableSubText = null;
        boolean summaryVariableIsPropertyNameEmpty = false;
        boolean summaryVariableIsSubTextEmpty = false;
        String summaryVariableImageUrl = null;
        MsPropertyListGalleryActivity.SummaryVariable summaryVariable = mSummaryVariable;

        // The layout has one variable, so both bits lead to the same full read of all six values.
        if ((dirtyFlags & 0x3L) != 0) {
                if (summaryVariable != null) {
                    // read summaryVariable.propertyName
                    summaryVariablePropertyName = summaryVariable.getPropertyName();
                    // read summaryVariable.price
                    summaryVariablePrice = summaryVariable.getPrice();
                    // read summaryVariable.subText
                    summaryVariableSubText = summaryVariable.getSubText();
                    // read summaryVariable.isPropertyNameEmpty
                    summaryVariableIsPropertyNameEmpty = summaryVariable.isPropertyNameEmpty();
                    // read summaryVariable.isSubTextEmpty
                    summaryVariableIsSubTextEmpty = summaryVariable.isSubTextEmpty();
                    // read summaryVariable.imageUrl
                    summaryVariableImageUrl = summaryVariable.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The 0 and false arguments are the same on every call; only the view and the URL
            // vary.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.iconImage, summaryVariableImageUrl, 0, false);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.priceText, summaryVariableIsSubTextEmpty);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.titleText, summaryVariableIsPropertyNameEmpty);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, and when it is null while the view is already empty.
            TextViewBindingAdapter.setText(this.priceText, summaryVariableSubText);
            // The SpannableStringBuilder is passed as a CharSequence, so any spans it carries
            // reach the view.
            TextViewBindingAdapter.setText(this.subtitleText, summaryVariablePrice);
            TextViewBindingAdapter.setText(this.titleText, summaryVariablePropertyName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Returns false for every id, so the variable can be set only through setSummaryVariable.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

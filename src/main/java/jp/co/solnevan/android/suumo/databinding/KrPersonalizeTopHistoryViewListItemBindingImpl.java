/*
 * Binds one history list item to an item model and four click handlers. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the
 * bits under the lock and then writes only the views whose mask shares a set bit. Model changes
 * refresh all seven model-driven values at once, from a single null check. Every mask includes
 * 0x20, the bit invalidateAll sets, so the constructor's invalidateAll leads to one full write.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryItemClickListener;

/** kr パーソナライズトップ配下の履歴表示ListItem用ViewBindingImpl */
public class KrPersonalizeTopHistoryViewListItemBindingImpl extends KrPersonalizeTopHistoryViewListItemBinding {

	/**
	 * Puts two views found by id into array slots 10 and 11, after the tagged slots 0 to 9.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(R.id.detail_textview, 10 );
		VIEW_IDS.put(R.id.inquiry_textview, 11 );
	}

	/**
	 * The two text views that have no field in the base class; they show the access text and the
	 * type name.
	 */
	public final TextView mboundView6;
	public final TextView mboundView7;
	/**
	 * Bits 0x1 to 0x10 belong to the five setters and 0x20 means refresh everything. The -1L start
	 * value is replaced by invalidateAll.
	 */
	public long mDirtyFlags = -1L;

	public KrPersonalizeTopHistoryViewListItemBindingImpl(View root, @Nullable DataBindingComponent component) {
		// mapBindings fills a 12-slot array.
		this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, VIEW_IDS));
	}

	private KrPersonalizeTopHistoryViewListItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The slots do not follow parameter order. The inquiry layout is slot 3, its text is slot
        // 2, the watch ImageView is slot 4 and the detail text is slot 5. The item layout and
        // detail layout come from slots 8 and 9.
        super(component, root,
        		(CardView) bindings[0],
        		(ImageView) bindings[1],
        		(FrameLayout) bindings[8],
        		(FrameLayout) bindings[9],
        		(ImageView) bindings[4],
        		(FrameLayout) bindings[3],
        		(TextView) bindings[5],
        		(TextView) bindings[2] );
		// Requires a non-null component, because every click and image update goes through
		// getSuumoBindingAdapterImpl.
		ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
		cardView.setTag(null);
		thumbnailView.setTag(null);
		itemLayout.setTag(null);
		detailLayout.setTag(null);
		mboundView6 = (TextView) bindings[6];
		mboundView6.setTag(null);
		mboundView7 = (TextView) bindings[7];
		mboundView7.setTag(null);
		imageView.setTag(null);
		inquiryLayout.setTag(null);
		detailText.setTag(null);
		inquiryText.setTag(null);
		setRootTag(root);
		// Leaves only 0x20 pending, so the first executeBindings writes every view.
		invalidateAll();
	}

	@Override
	public final void setItemVariable(@Nullable KrPersonalizeTopHistoryView.ItemVariable ItemVariable) {
		this.mItemVariable = ItemVariable;
		synchronized(this) {
			// Bit 0x1 pairs with 0x20 in mask 0x21, which covers all seven model-driven view
			// updates.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(101);
		super.requestRebind();
	}

	@Override
	public final void setLayoutClickListener(@Nullable View.OnClickListener onClickListener) {
		// A null argument passes the cast and is still handed to safeClick for itemLayout on the
		// next pass.
		this.layoutHandler = (KrPersonalizeTopHistoryItemClickListener)onClickListener;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(237);
		super.requestRebind();
	}

	@Override
	public final void setCardHandler(@Nullable KrPersonalizeTopHistoryItemClickListener cardHandler) {
		this.mCardHandler = cardHandler;
		synchronized(this) {
			// Bit 0x2 matches only mask 0x22, so a new card handler touches just cardView.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(244);
		super.requestRebind();
	}

	@Override
	public final void setDetailClickListener(@Nullable View.OnClickListener detailHandlerListener) {
		this.detailHandler = (KrPersonalizeTopHistoryItemClickListener)detailHandlerListener;
		synchronized(this) {
			// Bit 0x10 matches only mask 0x30, which updates detailLayout.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(248);
		super.requestRebind();
	}

	@Override
	public final void setInquiryClickListener(@Nullable View.OnClickListener inquiryHandlerListener) {
		this.inquiryHandler = (KrPersonalizeTopHistoryItemClickListener)inquiryHandlerListener;
		synchronized(this) {
			// Bit 0x4 matches only mask 0x24, which updates inquiryLayout.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(263);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Zeroing inside the lock means a setter running during the view updates sets a bit
			// for the next pass instead of having it cleared unseen.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView.ItemVariable itemVariable = this.mItemVariable;
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryItemClickListener cardHandler = this.mCardHandler;
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryItemClickListener inquiryHandler = this.inquiryHandler;
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryItemClickListener layoutHandler = this.layoutHandler;
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryItemClickListener detailHandler = this.detailHandler;

		java.lang.String itemVariableImageUrl;
		java.lang.String itemVariableTypeName;
		java.lang.String itemVariableAccess;
		java.lang.String itemVariableSubText;
		int itemVariableMyListResourceId;
		SpannableStringBuilder itemVariablePriceText;
		int itemVariablePriceColor;

		// Reads the model only when its bit or the full bit is set and the model exists. For
		// example, setItemVariable(null) sets 0x1, but the null check fails, so every text becomes
		// null, the URL becomes null, and the resource id and color become 0.
		if ((dirtyFlags & 0x21L) != 0L && itemVariable != null) {
			itemVariableAccess = itemVariable.getAccess();
			itemVariableImageUrl = itemVariable.getImageUrl();
			itemVariableTypeName = itemVariable.getTypeName();
			itemVariableMyListResourceId = itemVariable.getMyListResourceId();
			itemVariableSubText = itemVariable.getSubText();
			itemVariablePriceText = itemVariable.getPriceText();
			itemVariablePriceColor = itemVariable.getPriceColor();
		} else {
			itemVariableAccess = null;
			itemVariableSubText = null;
			itemVariablePriceText = null;
			itemVariableImageUrl = null;
			itemVariableTypeName = null;
			itemVariablePriceColor = 0;
			itemVariableMyListResourceId = 0;
		}

		// Each handler, null included, is passed to safeClick with its own view, under its own
		// bit.
		if ((dirtyFlags & 0x22L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().safeClick(cardView, cardHandler);
		}

		// The same mask as the model read above, so the values written here are always the ones
		// just read or the null and 0 defaults.
		if ((dirtyFlags & 0x21L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(thumbnailView, itemVariableImageUrl, 0, false);
			TextViewBindingAdapter.setText(mboundView6, itemVariableAccess);
			TextViewBindingAdapter.setText(mboundView7, itemVariableTypeName);
			mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(imageView, itemVariableMyListResourceId);
			TextViewBindingAdapter.setText(detailText, itemVariablePriceText);
			// Called with a plain color int. When the model is null this is 0, which Android reads
			// as fully transparent.
			this.detailText.setTextColor(itemVariablePriceColor);
			TextViewBindingAdapter.setText(inquiryText, itemVariableSubText);
		}

		if ((dirtyFlags & 0x28L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().safeClick(itemLayout, layoutHandler);
		}

		if ((dirtyFlags & 0x30L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().safeClick(detailLayout, detailHandler);
		}

		if ((dirtyFlags & 0x24L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().safeClick(inquiryLayout, inquiryHandler);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit, including 0x20, counts as pending.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Plain assignment replaces every pending bit with 0x20, which every mask in
			// executeBindings includes.
			mDirtyFlags = 0x20L;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so this never requests a rebind.
		return false;
	}

  /**
   * Generic callers get false and must use the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Declares the binding for one history list item: eight views supplied by the subclass, one item
 * model and four click handlers. The item model's getters feed the thumbnail, texts, price color
 * and list icon in the subclass's executeBindings. Each handler is passed to safeClick on its own
 * view. Two getters return the item model and the card handler.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryItemClickListener;

/** kr パーソナライズトップ配下の履歴表示ListItem用ViewBinding */
public abstract class KrPersonalizeTopHistoryViewListItemBinding extends ViewDataBinding {

	/**
	 * {@link ViewDataBinding}用コンストラクタ
	 * 
	 * @param bindingComponent
	 *            {@link DataBindingComponent}インスタンス
	 * @param root
	 *            ルート{@link View}
	 */
	public KrPersonalizeTopHistoryViewListItemBinding(DataBindingComponent bindingComponent, View root, CardView cardView, ImageView img, FrameLayout item, FrameLayout detail,
			ImageView watch, FrameLayout inquiry, TextView detailText, TextView inquiryText) {
		// Zero observable local fields. The renamed parameters land as follows: img becomes
		// thumbnailView, item becomes itemLayout, detail becomes detailLayout, watch becomes
		// imageView and inquiry becomes inquiryLayout.
		super(bindingComponent, root, 0);
		this.cardView = cardView;
		this.thumbnailView = img;
		this.itemLayout = item;
		this.detailLayout = detail;
		this.imageView = watch;
		this.inquiryLayout = inquiry;
		this.detailText = detailText;
		this.inquiryText = inquiryText;
	}

	@NonNull
	public final CardView cardView;

	@NonNull
	public final ImageView thumbnailView;

	@NonNull
	public final FrameLayout itemLayout;

	/**
	 * Receives the image resource id from the item model's getMyListResourceId in the subclass.
	 */
	@NonNull
	public final ImageView imageView;

	@NonNull
	public final FrameLayout detailLayout;

	@NonNull
	public final FrameLayout inquiryLayout;

	/**
	 * Shows the item's price text and price color in the subclass, despite its name.
	 */
	@NonNull
	public final TextView detailText;

	/**
	 * Shows the item's sub-text in the subclass.
	 */
	@NonNull
	public final TextView inquiryText;

	/**
	 * Attached to itemLayout.
	 */
	public KrPersonalizeTopHistoryItemClickListener layoutHandler;

	public KrPersonalizeTopHistoryView.ItemVariable mItemVariable;

	/**
	 * Attached to cardView. It is the only handler whose setter takes the listener type directly,
	 * with no cast.
	 */
	public KrPersonalizeTopHistoryItemClickListener mCardHandler;

	/**
	 * Attached to detailLayout.
	 */
	public KrPersonalizeTopHistoryItemClickListener detailHandler;

	/**
	 * Attached to inquiryLayout.
	 */
	public KrPersonalizeTopHistoryItemClickListener inquiryHandler;

	public abstract void setItemVariable(@Nullable KrPersonalizeTopHistoryView.ItemVariable ItemVariable);

	/**
	 * The subclass casts the argument to KrPersonalizeTopHistoryItemClickListener, so any other
	 * listener type throws ClassCastException. The same holds for the detail and inquiry setters.
	 */
	public abstract void setLayoutClickListener(@Nullable View.OnClickListener onClickListener);

	public abstract void setCardHandler(@Nullable KrPersonalizeTopHistoryItemClickListener cardHandler);

	public abstract void setDetailClickListener(@Nullable View.OnClickListener detailHandlerListener);

	public abstract void setInquiryClickListener(@Nullable View.OnClickListener inquiryHandlerListener);

    /**
     * Returns the model last passed to setItemVariable, or null before the first call.
     */
    public KrPersonalizeTopHistoryView.ItemVariable getItemVariable() {
        return mItemVariable;
    }

    public KrPersonalizeTopHistoryItemClickListener getCardHandler() {
        return mCardHandler;
    }
}

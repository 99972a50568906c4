/*
 * Declares the binding for one list item shown as a card, with final references to the card and
 * its title text. The bound item is kept in the protected mItem field and a ClickDispatcher in the
 * protected mRecommendActions field. setItem and setClickListener are left to a subclass, while
 * getItem returns whatever item was last stored, or null before any.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailRecommendVariable;

public abstract class MsDetailRecommendViewItemBinding extends ViewDataBinding {

	// variables

	protected MsPropertyDetailRecommendVariable.Item mItem;

	protected ClickDispatcher mRecommendActions;

	// views
	public final CardView cardView;
	public final TextView titleTextView;

	// Constructor.

	public MsDetailRecommendViewItemBinding(final DataBindingComponent bindingComponent, final View root, final CardView cardView, final TextView titleTextView) {
		super(bindingComponent, root, 0);

		this.cardView = cardView;
		this.titleTextView = titleTextView;
	}

	public abstract void setItem(MsPropertyDetailRecommendVariable.Item item);

	public MsPropertyDetailRecommendVariable.Item getItem() {
		return mItem;
	}
	public abstract void setClickListener(View.OnClickListener clickListener);
}

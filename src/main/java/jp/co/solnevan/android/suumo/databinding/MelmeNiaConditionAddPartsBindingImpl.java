/*
 * Binds one DestinationVariable to the destination row: the constructor finds the row's views
 * through mapBindings, and executeBindings copies the variable's station, time, transfer number
 * and a numbered title into them. Whether the entry has index 0 decides the required mark, the
 * label text, the marker image and the input card colour. Two dirty bits drive rebinds, bit 0 from
 * setDestinationVariable and bit 1 from invalidateAll, and executeBindings does its work when
 * either is set. Views that only this class writes, such as the title and time texts, are kept in
 * fields declared here rather than in the base class.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.support.v4.media.StringBuilderFormatter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables;

public class MelmeNiaConditionAddPartsBindingImpl extends MelmeNiaConditionAddPartsBinding {

	// Constructor.

	public MelmeNiaConditionAddPartsBindingImpl(final View root, final DataBindingComponent bindingComponent) {
		// mapBindings walks the inflated tree and fills a 12-slot array: views tagged for binding
		// land at their tag number, and views whose ids appear in viewIdIndexes land at slots 9 to
		// 11.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdIndexes));
	}

	private MelmeNiaConditionAddPartsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// The casts assume the layout's view types: slot 5 is the marker image, 9 the clear icon,
		// 10 and 11 the time and transfer cards, and 6 the station EditText.
		super(bindingComponent, root, (ImageView)bindings[5], (ImageView)bindings[9], (MaterialCardView)bindings[10], (MaterialCardView)bindings[11], (BackDetectableEditText)bindings[6]);
		// Fails at construction when the DataBindingComponent is null, since executeBindings calls
		// setGone on the component's SuumoBindingAdapterImpl.
		ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
		// Clearing each view's tag removes the binding marker mapBindings read, so the tag is left
		// free for other uses.
		this.firstDestinationImageView.setTag(null);
		((LinearLayout)bindings[0]).setTag(null);
		this.requiredMarkTextView = (TextView)bindings[1];
		this.requiredMarkTextView.setTag(null);
		this.titleTextView = (TextView)bindings[2];
		this.titleTextView.setTag(null);
		this.inputCardView = (CardView)bindings[3];
		this.inputCardView.setTag(null);
		this.labelTextView = (TextView)bindings[4];
		this.labelTextView.setTag(null);
		this.timeTextView = (TextView)bindings[7];
		this.timeTextView.setTag(null);
		this.transferTextView = (TextView)bindings[8];
		this.transferTextView.setTag(null);
		this.inputStationEditText.setTag(null);

		setRootTag(root);
		// Marks everything dirty so the first rebind fills the views with the null-variable
		// defaults (optional label, gray card, null texts) before any variable is set.
		invalidateAll();
	}

	// SPARSE

	public static final SparseIntArray viewIdIndexes;
	static {
		viewIdIndexes = new SparseIntArray();
		// Only these three views are found by id; slots 0 to 8 come from binding tags placed in
		// the layout.
		viewIdIndexes.put(R.id.input_station_clear_imageView, 9);
		viewIdIndexes.put(R.id.input_time_cardView, 10);
		viewIdIndexes.put(R.id.input_transfer_cardView, 11);
	}

	// dirty flag

	public long dirtyFlags = -1;

	// views
	public final TextView requiredMarkTextView;
	public final TextView titleTextView;
	public final CardView inputCardView;
	public final TextView labelTextView;
	public final TextView timeTextView;
	public final TextView transferTextView;

	// Methods.

	@Override
	public final void setDestinationVariable(final MelmeNiaConditionVariables.DestinationVariable destinationVariable) {
		this.destinationVariable = destinationVariable;
		synchronized (this) {
			// The OR sets bit 0 while keeping any bit 1 already pending from invalidateAll.
			dirtyFlags |= 1;
		}
		// binding id of the destination variable
		notifyPropertyChanged(389);
		// notifyPropertyChanged informs property-change listeners first; requestRebind then asks
		// for executeBindings to run later rather than updating the views at once.
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (dirtyFlags != 0);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 1 marks a full refresh; the assignment drops bit 0, which does not matter
			// because executeBindings tests both bits together.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {

		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing the flags under the lock means a setter call that arrives
			// during the view updates sets a fresh bit and gets its own pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		// Read once into a local so the whole pass uses one variable even if the setter runs
		// meanwhile.
		final MelmeNiaConditionVariables.DestinationVariable destinationVariable = this.destinationVariable;

		boolean firstDestination = false;
		boolean destinationVariableShowRequiredMark = false;
		String destinationVariableTitle = null;
		String destinationVariableTime = null;
		String destinationVariableStation = null;
		String labelTextViewText = null;
		String destinationVariableTransferNumber = null;
		int inputCardViewBackgroundColor = 0;

		// Values are computed only when bit 0 or bit 1 (mask 3) is set; otherwise the defaults
		// above stay in place.
		if((dirtyFlags & 3) != .0) {

			// Read from the destination variable.
			if(destinationVariable != null) {
				destinationVariableStation = destinationVariable.getStation();
				destinationVariableTransferNumber = destinationVariable.getTransferNumber();
				// The title counts from 1: index 0 gives the number 1 and index 2 gives 3, each
				// passed with a fixed string to StringBuilderFormatter.appendNumber.
				destinationVariableTitle = StringBuilderFormatter.appendNumber(destinationVariable.getIndex() + 1, "\u76ee\u7684\u5730");
				// Only index 0 counts as the first destination; every other index, negative ones
				// included, is treated as optional.
				firstDestination = destinationVariable.getIndex() == 0;
				destinationVariableTime = destinationVariable.getTime();
			}
			// With a null variable firstDestination stays false, so the row is shown with the
			// optional label, the gl_gray6 card and null texts.
			destinationVariableShowRequiredMark = firstDestination;

			if((dirtyFlags & 3) != .0) {
				if(firstDestination) {
					dirtyFlags |= 40;
				} else {
					dirtyFlags |= 20;
				}
			}

			// The first destination is required, the others are optional.
			labelTextViewText = labelTextView.getResources().getString(firstDestination ? R.string.label_ui_mscommutecondition_destination_label_required : R.string.label_ui_mscommutecondition_destination_label_optional);
			// getColorFromResource resolves the colour through the card's own context, so it
			// follows the resources that view was inflated with.
			inputCardViewBackgroundColor = getColorFromResource(this.inputCardView, firstDestination ? R.color.gl_red3 : R.color.gl_gray6);
		}

		// The same two-bit test guards every view write, so a pass with neither bit set changes no
		// view.
		if((dirtyFlags & 3) != 0) {
			// The marker image and the required mark both receive firstDestination, so setGone
			// always switches the two together.
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.firstDestinationImageView, firstDestination);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.requiredMarkTextView, destinationVariableShowRequiredMark);
			TextViewBindingAdapter.setText(this.titleTextView, destinationVariableTitle);
			this.inputCardView.setCardBackgroundColor(inputCardViewBackgroundColor);
			TextViewBindingAdapter.setText(this.labelTextView, labelTextViewText);
			TextViewBindingAdapter.setText(timeTextView, destinationVariableTime);
			TextViewBindingAdapter.setText(transferTextView, destinationVariableTransferNumber);
			// The station text is written into the EditText on each pass, replacing any differing
			// text the field holds.
			TextViewBindingAdapter.setText(inputStationEditText, destinationVariableStation);
		}
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Stays false because no field is observed, so there is no change to report.
		boolean isChanged = false;
		return isChanged;
	}

  /**
   * Callers must use setDestinationVariable; a generic setVariable call with the variable's id
   * returns false and leaves the row unchanged.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Reacts to a change in the primary "has property" radio group of the sale-intention view. Any
 * change marks the primary field with the OK icon. Choosing HAS_PROPERTY shows the secondary
 * question and defaults its answer when none has been chosen yet. Any other choice hides the
 * secondary question. Then the view's ActionListener, if set, is told that the selection changed.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.view.View;
import android.widget.RadioGroup;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.BuyInquirySaleIntentionViewBinding;

public final class SaleIntentionCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final BuyInquirySaleIntentionView view;
    public final BuyInquirySaleIntentionView.ActionListener listener;

    public SaleIntentionCheckedListener(BuyInquirySaleIntentionView view, BuyInquirySaleIntentionView.ActionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        BuyInquirySaleIntentionViewBinding binding = this.view.binding;

        binding.primaryIcon.setImageResource(R.drawable.ic_common_edittext_ok);

        int visibility;

        BuyInquirySaleIntentionView.PrimarySelection hasProperty = BuyInquirySaleIntentionView.PrimarySelection.HAS_PROPERTY;

        if (checkedId == hasProperty.getId()) {
            visibility = View.VISIBLE;

            // The default is applied only when the view already reports HAS_PROPERTY and no sale
            // intention has been chosen, so an existing answer is never overwritten.
            if (view.getHasPropertySelected() == hasProperty
            && view.getSaleIntentionSelected() == null) {
                binding.secondaryRadioGroup.check(BuyInquirySaleIntentionView.SecondarySelection.HAS_NOT_SALE_INTENTION.getId());
            }

        } else {
            visibility = View.GONE;
        }

        // The secondary group and its title always share one visibility.
        binding.secondaryRadioGroup.setVisibility(visibility);
        binding.secondaryTitle.setVisibility(visibility);

        if (listener != null) {
            listener.onSaleIntentionChanged();
        }
    }
}

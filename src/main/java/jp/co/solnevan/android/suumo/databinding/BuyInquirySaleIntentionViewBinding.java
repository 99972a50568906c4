/*
 * Abstract binding for a two-step radio-button form. It keeps the first group's icon and radio
 * group and the second group's title and radio group. It declares no variables and no observable
 * fields (count 0), so it only stores the four views passed to its constructor.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BuyInquirySaleIntentionViewBinding extends ViewDataBinding {
    public final ImageView primaryIcon;

    public final RadioGroup primaryRadioGroup;

    public final TextView secondaryTitle;

    public final RadioGroup secondaryRadioGroup;

    public BuyInquirySaleIntentionViewBinding(DataBindingComponent bindingComponent, View root
        , ImageView primaryIcon
        , RadioGroup primaryRadioGroup
        , TextView secondaryTitle
        , RadioGroup secondaryRadioGroup
        ) {
        super(bindingComponent, root, 0);
        this.primaryIcon = primaryIcon;
        this.primaryRadioGroup = primaryRadioGroup;
        this.secondaryTitle = secondaryTitle;
        this.secondaryRadioGroup = secondaryRadioGroup;
    }

}

/*
 * Declares a message layout of a card, a container and a message TextView. Its text variable is
 * held in mText and set through the subclass's setText.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentConditionsavedialogBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Null until setText is called. getText returns it as stored, without reading the TextView.
     */
    public String mText;

    public final CardView cardView;

    public final LinearLayout containerLayout;

    public final TextView messageText;

    public RentConditionsavedialogBinding(DataBindingComponent bindingComponent, View root
        , CardView cardView
        , LinearLayout containerLayout
        , TextView messageText
    ) {
        // No observed fields, so changing the message needs a new setText call.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.messageText = messageText;
    }

    public abstract void setText(String text);

    public String getText() {
        return mText;
    }
}

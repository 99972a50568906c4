/*
 * Abstract binding for the matching-condition layout with previous and saved condition choices. It
 * holds seven views passed in by a subclass, plus the item, condition text and three listeners
 * that the subclass's setters store. The getters return the stored item and text without reading
 * any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopConditionClickListener;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionViewX;

public abstract class KrPersonalizeTopMatchingConditionViewXBinding extends ViewDataBinding {

    public final ImageView conditionArrow;

    public final CardView matchingConditionCard;

    public final TextView conditionText;

    public final ImageView previousConditionArrow;

    public final CardView savedConditionCard;

    public final ImageView searchIcon;

    public final View searchMenuDivider;

    /**
     * Item whose condition text and previous/saved flags drive the shown text and decide which
     * cards and containers are visible.
     */
    public KrPersonalizeTopMatchingConditionViewX.Item mItem;

    public KrPersonalizeTopConditionClickListener mSavedConditionListener;

    public String mConditionText;

    public KrPersonalizeTopConditionClickListener mPreviousConditionListener;

    /**
     * Set by the subclass only when the listener it is given is of this type.
     */
    public KrPersonalizeTopConditionClickListener mMatchingConditionListener;

    public KrPersonalizeTopMatchingConditionViewXBinding(DataBindingComponent bindingComponent, View root,
            ImageView conditionArrow, CardView matchingConditionCard, TextView conditionText,
            ImageView previousConditionArrow, CardView savedConditionCard, ImageView searchIcon,
            View searchMenuDivider) {
        // Zero local fields: no observable is watched, so changes reach the views only through the
        // setters.
        super(bindingComponent, root, 0);
        this.conditionArrow = conditionArrow;
        this.matchingConditionCard = matchingConditionCard;
        this.conditionText = conditionText;
        this.previousConditionArrow = previousConditionArrow;
        this.savedConditionCard = savedConditionCard;
        this.searchIcon = searchIcon;
        this.searchMenuDivider = searchMenuDivider;
    }

    public abstract void setItem(KrPersonalizeTopMatchingConditionViewX.Item item);

    public abstract void setSavedConditionListener(KrPersonalizeTopConditionClickListener SavedConditionListener);

    public abstract void setConditionText(String conditionText);

    public abstract void setPreviousConditionListener(KrPersonalizeTopConditionClickListener PreviousConditionListener);

    /**
     * Takes a plain View.OnClickListener, unlike the other two listener setters.
     */
    public abstract void setMatchingConditionListener(View.OnClickListener MatchingConditionListener);

    /**
     * Returns the last value passed to setItem, or null before any call.
     */
    public KrPersonalizeTopMatchingConditionViewX.Item getItem() {
        return mItem;
    }

    public String getConditionText() {
        return mConditionText;
    }
}

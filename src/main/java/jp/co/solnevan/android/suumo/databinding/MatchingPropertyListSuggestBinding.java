/*
 * Holds the eight views of a suggestion card in the matching-property list, which has a balloon
 * area and a suggest button, plus two click listeners. The setters are abstract and take
 * View.OnClickListener while the fields are typed SuggestItemClickListener, so a subclass must
 * cast when it stores a listener; the getters hand the stored values back unchanged.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.SuggestItemClickListener;

public abstract class MatchingPropertyListSuggestBinding extends ViewDataBinding {
    public final TextView titleView;

    public final TextView subtitleView;

    public final View triangleView;

    public final LinearLayout balloonLayout;

    public final TextView balloonTextView;

    public final TextView appealTextView;

    public final Button suggestButton;

    public final CardView suggestCard;


    /**
     * Read by the subclass's executeBindings when it attaches listeners.
     */
    public SuggestItemClickListener mSuggestListener;

    public SuggestItemClickListener mBalloonListener;

    public MatchingPropertyListSuggestBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, View triangleView, LinearLayout balloonLayout, TextView balloonTextView, TextView appealTextView, Button suggestButton, CardView suggestCard) {
        // The 0 means no observable fields are watched, so views change only through the two
        // setters.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.triangleView = triangleView;
        this.balloonLayout = balloonLayout;
        this.balloonTextView = balloonTextView;
        this.appealTextView = appealTextView;
        this.suggestButton = suggestButton;
        this.suggestCard = suggestCard;
    }

    public abstract void setSuggestListener(View.OnClickListener suggestListener);

    public abstract void setBalloonListener(View.OnClickListener balloonListener);

    public View.OnClickListener getSuggestListener() {
        return mSuggestListener;
    }

    public View.OnClickListener getBalloonListener() {
        return mBalloonListener;
    }
}

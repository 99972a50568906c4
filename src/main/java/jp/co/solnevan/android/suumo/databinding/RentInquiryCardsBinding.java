/*
 * Abstract binding for the inquiry cards layout. It holds the views every implementation binds and
 * the variables the setters store. Values must go through the setters, because writing a public
 * field directly sets no dirty bit and schedules no rebind. The getters only return the stored
 * fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buy.CardButtonClickListener;

public abstract class RentInquiryCardsBinding extends ViewDataBinding {
    // views
    public final FrameLayout cardContainer;
    public final FrameLayout rootLayout;
    public final TextView inspectionTextView;
    public final Button actionButton;
    // variables
    public SpannedString mTitleText;
    public String mMessageText;
    public CardButtonClickListener mButtonClickListener;
    public CardButtonClickListener mSecondCardClickListener;
    public CardButtonClickListener mFirstCardClickListener;
    /**
     * Boxed, so it may be null as well as true or false; the implementation passes it unchanged to
     * the visibility adapter.
     */
    public Boolean mVisible;
    public CardButtonClickListener mImageClickListener;

    public RentInquiryCardsBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout cardContainer, FrameLayout rootLayout, TextView inspectionTextView, Button actionButton) {
        // A local field count of 0 means no variable is watched, so changes arrive only through
        // the setters.
        super(_bindingComponent, _root, 0);
        this.cardContainer = cardContainer;
        this.rootLayout = rootLayout;
        this.inspectionTextView = inspectionTextView;
        this.actionButton = actionButton;
    }

    public abstract void setTitleText(SpannedString titleText);

    public abstract void setMessageText(String messageText);

    public abstract void setButtonClickListener(CardButtonClickListener buttonClickListener);

    /**
     * This setter and setImageClickListener take any View.OnClickListener; the field keeps it only
     * when it is a CardButtonClickListener, and is null otherwise.
     */
    public abstract void setSecondCardClickListener(View.OnClickListener secondCardClickListener);

    public abstract void setFirstCardClickListener(CardButtonClickListener firstCardClickListener);

    public abstract void setVisible(Boolean visible);

    public abstract void setImageClickListener(View.OnClickListener imageClickListener);

    public SpannedString getTitleText() {
        return mTitleText;
    }

    public String getMessageText() {
        return mMessageText;
    }

    public CardButtonClickListener getButtonClickListener() {
        return mButtonClickListener;
    }

    /**
     * In the implementation the second card view still receives the raw listener, so this getter
     * can return null while a click listener is attached.
     */
    public View.OnClickListener getSecondCardClickListener() {
        return mSecondCardClickListener;
    }

    public CardButtonClickListener getFirstCardClickListener() {
        return mFirstCardClickListener;
    }

    public Boolean getVisible() {
        return mVisible;
    }

    /**
     * The image behaves like the second card: this returns null for a listener of another type,
     * while the image keeps the listener it was given.
     */
    public View.OnClickListener getImageClickListener() {
        return mImageClickListener;
    }
}

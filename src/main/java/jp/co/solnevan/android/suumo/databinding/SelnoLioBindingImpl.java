/*
 * Shows the four text values of a SelnoLioVariable on four cards, attaches a listener to each card
 * and attaches a fifth listener to a button. The public constructor finds all eleven views through
 * mapBindings, keeps nine that only this class knows as its own fields, clears their tags and
 * marks everything dirty. Each setter stores a value, sets a dirty bit, notifies observers and
 * requests a rebind. executeBindings takes and clears the bits and updates only the views whose
 * bit, or the full-rebind bit 0x40, is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.data.SelnoLioVariable;

import app.selnolio.MatchingConditionClickListener;

public class SelnoLioBindingImpl extends SelnoLioBinding {

    /**
     * Only the toolbar is found by id, in slot 10; mapBindings locates the views for slots 0 to 9
     * by their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 10);
    }
    // dirty flags: 0x1L firstListener, 0x2L secondListener, 0x4L thirdListener, 0x8L variable,
    // 0x10L fifthListener, 0x20L fourthListener, 0x40L full rebind
    public long mDirtyFlags = -1L;
    // views
    public final CardView firstCard;
    public final TextView firstText;
    public final CardView secondCard;
    public final TextView secondText;
    public final CardView thirdCard;
    public final TextView thirdText;
    public final CardView fourthCard;
    public final TextView fourthText;
    public final Button thirdButton;

    public SelnoLioBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array has eleven slots: 0 is the root layout, 1 to 8 are the cards and their texts
        // in pairs, 9 is the button and 10 is the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private SelnoLioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NonMultipleLinearLayout) bindings[0]
            , (Toolbar) bindings[10]
            );
        // Each view's tag is cleared once the view has been taken from the array.
        this.rootLayout.setTag(null);
        this.firstCard = (CardView) bindings[1];
        this.firstCard.setTag(null);
        this.firstText = (TextView) bindings[2];
        this.firstText.setTag(null);
        this.secondCard = (CardView) bindings[3];
        this.secondCard.setTag(null);
        this.secondText = (TextView) bindings[4];
        this.secondText.setTag(null);
        this.thirdCard = (CardView) bindings[5];
        this.thirdCard.setTag(null);
        this.thirdText = (TextView) bindings[6];
        this.thirdText.setTag(null);
        this.fourthCard = (CardView) bindings[7];
        this.fourthCard.setTag(null);
        this.fourthText = (TextView) bindings[8];
        this.fourthText.setTag(null);
        this.thirdButton = (Button) bindings[9];
        this.thirdButton.setTag(null);
        setRootTag(root);
        // This marks a full rebind, so the first executeBindings sets all texts and listeners,
        // null ones included.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFirstListener(MatchingConditionClickListener FirstListener) {
        // The bits are not in setter order (third is 0x4, fourth is 0x20 and fifth is 0x10), so
        // keep the setter bits and the executeBindings masks matched.
        this.mFirstListener = FirstListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(170);
        requestRebind();
    }
    @Override
    public final void setThirdListener(MatchingConditionClickListener ThirdListener) {
        this.mThirdListener = ThirdListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(183);
        requestRebind();
    }
    @Override
    public final void setFourthListener(MatchingConditionClickListener FourthListener) {
        this.mFourthListener = FourthListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(205);
        requestRebind();
    }
    @Override
    public final void setSecondListener(MatchingConditionClickListener SecondListener) {
        this.mSecondListener = SecondListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(210);
        requestRebind();
    }
    @Override
    public final void setFifthListener(MatchingConditionClickListener FifthListener) {
        this.mFifthListener = FifthListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(224);
        requestRebind();
    }
    @Override
    public final void setVariable(SelnoLioVariable Variable) {
        // The variable is stored by reference. With no observed local fields and onFieldChange
        // returning false, changes made inside the object reach the views only after setVariable
        // or invalidateAll.
        this.mVariable = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen under one lock, so bits set afterwards wait for
            // the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MatchingConditionClickListener firstListener = mFirstListener;
        MatchingConditionClickListener secondListener = mSecondListener;
        MatchingConditionClickListener thirdListener = mThirdListener;
        MatchingConditionClickListener fifthListener = mFifthListener;
        MatchingConditionClickListener fourthListener = mFourthListener;
        String variableAskingPrice = null;
        String variableArea = null;
        String variableKinds = null;
        SelnoLioVariable variable = mVariable;
        String variablePlanToLive = null;

        // 0x48 is the variable bit plus the full-rebind bit. A null variable leaves all four
        // strings null, so each text is set to null.
        if ((dirtyFlags & 0x48L) != 0) {
                if (variable != null) {
                    variableAskingPrice = variable.getAskingPrice();
                    variableArea = variable.getArea();
                    variableKinds = variable.getKinds();
                    variablePlanToLive = variable.getPlanToLive();
                }
        }

        if ((dirtyFlags & 0x50L) != 0) {
            // the button below the four cards takes the fifth listener (delete); 0x50 is 0x10 plus 0x40.
            this.thirdButton.setOnClickListener(fifthListener);
        }
        // The texts map as follows: firstText shows kinds, secondText area, thirdText asking price
        // and fourthText plan to live. For example, after only setVariable the flags are 0x8, so
        // the texts change while every listener stays as it was.
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, variableKinds);
            TextViewBindingAdapter.setText(this.secondText, variableArea);
            TextViewBindingAdapter.setText(this.thirdText, variableAskingPrice);
            TextViewBindingAdapter.setText(this.fourthText, variablePlanToLive);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // each card takes the listener of its answer, as its text shows it: firstCard (kinds)
            // firstListener (0x41), secondCard (area) secondListener (0x42), thirdCard (price)
            // thirdListener (0x44), fourthCard (people) fourthListener (0x60).
            this.firstCard.setOnClickListener(firstListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.secondCard.setOnClickListener(secondListener);
        }
        // For example, after only setSecondListener the flags are 0x2, so only the 0x42 test
        // passes and only secondCard gets a new listener.
        if ((dirtyFlags & 0x60L) != 0) {
            this.fourthCard.setOnClickListener(fourthListener);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.thirdCard.setOnClickListener(thirdListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

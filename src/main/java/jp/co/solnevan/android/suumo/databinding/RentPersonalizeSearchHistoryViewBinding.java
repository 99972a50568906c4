/*
 * Declares the binding for a saved-search history row: one RentPersonalizeSearchConditionVariable
 * and three click listeners, held in public fields that the subclass setters fill.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizeSearchConditionVariable;

import app.personalize.PersonalizeSearchConditionClickListener;

public abstract class RentPersonalizeSearchHistoryViewBinding extends androidx.databinding.ViewDataBinding {
    public PersonalizeSearchConditionClickListener mEditClickListener;
    public RentPersonalizeSearchConditionVariable mVariable;
    public PersonalizeSearchConditionClickListener mTitleClickListener;
    public PersonalizeSearchConditionClickListener mDeleteClickListener;

    /**
     * The setters take View.OnClickListener while the fields are typed
     * PersonalizeSearchConditionClickListener, so an implementation has to convert between the
     * two.
     */
    public abstract void setEditClickListener(@Nullable View.OnClickListener EditClickListener);
    public abstract void setDeleteClickListener(@Nullable View.OnClickListener DeleteClickListener);
    public abstract void setTitleClickListener(@Nullable View.OnClickListener TitleClickListener);
    /**
     * This overload takes the condition variable and is separate from ViewDataBinding's
     * setVariable(int, Object).
     */
    public abstract void setVariable(@Nullable RentPersonalizeSearchConditionVariable Variable);

    public RentPersonalizeSearchHistoryViewBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
            super(_bindingComponent, _root, _localFieldCount);
    }
}

/*
 * Holds the check image, row layout and label of a prefecture list item, plus the item data and
 * its click listener, and leaves both setters to the subclass. Its constructor takes the root
 * first and the DataBindingComponent last, the reverse of most bindings in this package, so
 * callers must pass arguments in that order.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPrefectureItem;

import app.matchingcondition.prefectures.PrefectureItemClickListener;

public abstract class MatchingConditionPrefectureItemBinding extends ViewDataBinding {

    public final ImageView checkImageView;
    public final LinearLayout linearLayout;
    public final TextView textView;

    /**
     * Typed as PrefectureItemClickListener, while getClickListener returns it as a
     * View.OnClickListener. It is null until setClickListener runs.
     */
    public PrefectureItemClickListener mClickListener;

    public MatchingConditionPrefectureItem mPrefectureItem;

    public MatchingConditionPrefectureItemBinding(View root, ImageView checkImageView,
                                                  LinearLayout linearLayout, TextView textView,
                                                  DataBindingComponent bindingComponent
    ) {
        super(bindingComponent, root, 0);
        this.checkImageView = checkImageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    public abstract void setPrefectureItem(MatchingConditionPrefectureItem prefectureItem);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public MatchingConditionPrefectureItem getPrefectureItem() {
        return mPrefectureItem;
    }
}

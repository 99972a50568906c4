/*
 * Holds the root LinearLayout, two RecyclerViews and a question-title TextView of a layout with no
 * bindable variables. The 0 given to ViewDataBinding declares no observed fields, so the subclass
 * only tracks a full-rebind flag. The fields are final and are set once here from views the
 * subclass passes in.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MatchingConditionPropertyTypeFragmentBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final RecyclerView propertyTypeRecyclerView;
    public final RecyclerView propertyTypeBottomRecyclerView;
    public final TextView firstQuestionTitleView;

    public MatchingConditionPropertyTypeFragmentBinding(DataBindingComponent bindingComponent, View root,
                                                        LinearLayout rootLayout,
                                                        RecyclerView propertyTypeRecyclerView,
                                                        RecyclerView propertyTypeBottomRecyclerView,
                                                        TextView firstQuestionTitleView
    ) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.propertyTypeRecyclerView = propertyTypeRecyclerView;
        this.propertyTypeBottomRecyclerView = propertyTypeBottomRecyclerView;
        this.firstQuestionTitleView = firstQuestionTitleView;
    }
}

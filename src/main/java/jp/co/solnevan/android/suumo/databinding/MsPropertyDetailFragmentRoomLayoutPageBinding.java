/*
 * Abstract binding base with one final RecyclerView reference, assigned only in the constructor.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MsPropertyDetailFragmentRoomLayoutPageBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public MsPropertyDetailFragmentRoomLayoutPageBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        // A count of zero means no observable fields are tracked by ViewDataBinding.
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }
}

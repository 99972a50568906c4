/*
 * Gives each RecyclerView item a fixed margin on top, bottom and right, plus a left margin only
 * for the item at adapter position 0, so neighbouring items in a horizontal row are separated by
 * one spacing rather than two.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * フレームのスペースを定義する ItemDecoration
 */
public class FrameSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public FrameSpaceItemDecoration(final int space) {
        this.spacing = space;
    }

    @Override
    public final void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent,
                               @NonNull final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.right = spacing;

        // Example with spacing 8: item 0 gets 8 on all sides, later items get no left margin, so
        // each gap between items is 8; a view whose position is NO_POSITION also gets no left
        // margin.
        if (position == 0) {
            outRect.left = spacing;
        }
    }
}

/*
 * Expands a photo grid when its "more" control is tapped. Every photo from a start index onward is
 * added to the grid, the count label is hidden, the grid's listener is told, and then a footer is
 * shown.
 */
package app.detail.sub;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView;

public final class PhotoGridShowAction implements View.OnClickListener {
    public final TextView countView;
    public final View footerView;
    public final MsPhotoGridView gridView;
    public final List photos;
    /**
     * First list index not yet in the grid; a tap appends from here to the end of the list.
     */
    public final int startIndex;

    public PhotoGridShowAction(int i, List list, MsPhotoGridView msPhotoGridView, TextView textView, View v) {
        this.startIndex = i;
        this.photos = list;
        this.gridView = msPhotoGridView;
        this.countView = textView;
        this.footerView = v;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = MsPhotoGridView.INITIAL_INDEX;
        List list = this.photos;
        int size = list.size();
        // Each photo keeps its list index as its position. With 10 photos and startIndex 6, items
        // 6 to 9 are added. If startIndex is at or past the size, nothing is added, but the
        // remaining steps still run.
        for (int i2 = this.startIndex; i2 < size; i2++) {
            this.gridView.addPhotoItem((MsPhotoGridView.Photo) list.get(i2), i2);
        }
        // 8 is View.GONE, which removes the count label from the layout.
        this.countView.setVisibility(8);
        MsPhotoGridView.OnPhotoGridListener onPhotoGridListener = this.gridView.listener;
        // The grid may have no listener, and then the notice is skipped.
        if (onPhotoGridListener != null) {
            onPhotoGridListener.onMoreClicked(this.gridView);
        }
        // 0 is View.VISIBLE; the footer appears only after the listener has been told.
        this.footerView.setVisibility(0);
    }
}

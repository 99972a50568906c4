/*
 * ListView that stops ancestor views from taking over its touch gestures, so it scrolls its own
 * rows.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 親ビューにタッチイベントを横取りさせず、自身でスクロールするListView
 */
public class BottomSheetListView extends ListView
{
    public BottomSheetListView(Context context)
    {
        super(context);
    }

    public BottomSheetListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Sent on every touch event; the request passes up the parent chain and applies to the
        // current gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}

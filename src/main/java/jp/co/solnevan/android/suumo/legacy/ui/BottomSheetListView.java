/*
 * A ListView that keeps touch gestures for its own scrolling by stopping its ancestors from
 * intercepting the events it receives.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

	public BottomSheetListView(Context context) {
		super(context);
	}

	public BottomSheetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// The parent clears this request when a new gesture starts, so it is renewed on every
		// event.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}
}

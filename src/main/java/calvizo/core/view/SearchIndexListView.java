/*
 * Draws a column of section labels down the right edge of a list, taken from an adapter that
 * implements SectionIndexer. It highlights the current section and scrolls to a section's first
 * item when its label is tapped. setAdapter captures the indexer and its sections, and onMeasure
 * records the width that drawing and hit-testing both use to place the column. A touch down on a
 * label stores a target position, and the following touch up applies it. Every constructor routes
 * through setOnScrollListener, which wraps any listener so scrolling also moves the highlighted
 * section.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import calvizo.core.R;

/**
 * With the defaults the column's left edge is viewWidth - 24 - 10, so a 480 px wide list draws its
 * labels from x = 446.
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class SearchIndexListView extends ListView {
	// 索引表示用のテキストサイズ
	public int textSize = 24;
	// 右のパディング
	public final int rightPadding = 10;
	// 各セクションの上マージン
	public int topMargin = 10;
	// 選択中のセクションのペイント
	public Paint selectedPaint;
	// 非選択中のペイント
	public Paint paint;
	// タッチした位置の表示先
	public int pendingPosition = -1;
	// ListViewの幅
	public int viewWidth;
	// タッチの有効の範囲
	public int touchMargin = 5;

	// セクションの先頭のポジションを取得
	public SectionIndexer sectionIndexer;
	/**
	 * Fetched only in setAdapter and null whenever the adapter is not a SectionIndexer; draw and
	 * the label hit test are skipped while it is null.
	 */
	public Object[] sections;

	/**
	 * The attribute-reading constructors create the paints. The context-only constructor creates
	 * default paints and installs the scroll wrapper.
	 */
	public SearchIndexListView(Context context, AttributeSet set, int i) {
		super(context, set, i);
		initAttributes(context, set);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The indexer and the sections are set or cleared together, so code that finds sections
		// non-null can call sectionIndexer.
		if (adapter instanceof SectionIndexer) {
			sectionIndexer = ((SectionIndexer) adapter);
			sections = sectionIndexer.getSections();
		} else {
			sectionIndexer = null;
			sections = null;
		}
	}

	public SearchIndexListView(Context context, AttributeSet set) {
		super(context, set);
		initAttributes(context, set);
	}

	public SearchIndexListView(Context context) {
		super(context);
		selectedPaint = new Paint();
		selectedPaint.setAntiAlias(true);
		selectedPaint.setTextSize(textSize);
		selectedPaint.setColor(0xffffffff);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setColor(0xff999999);
		setOnScrollListener(null);
	}

	/**
	 * textSize keeps a whole-pixel size for placing and hit-testing labels, while the paints get
	 * the unrounded dimension. For each value a styled attribute wins, then a namespace-less raw
	 * attribute, then the default.
	 */
	public final void initAttributes(Context context, AttributeSet set) {
		if (set != null) {
			TypedArray a = null;
			try {
				a = context.obtainStyledAttributes(set,
						R.styleable.SearchIndexListView);
				float indexTextFontSize = 24f;
				int indexTextColor = 0xff999999;
				int selectedTextColor = 0xffffffff;
				// IndexTextFontSize属性
				if (a.hasValue(0)) {
					indexTextFontSize = a
							.getDimension(
									0,
									24f);
					textSize = a
							.getDimensionPixelSize(
									0,
									24);
				} else {
					Resources resources = context.getResources();
					// Without a namespace the raw size must be a resource reference; -1 means
					// none, and both sizes then keep their defaults.
					int attribute = set.getAttributeResourceValue(null,
							"indexTextFontSize", -1);
					indexTextFontSize = attribute != -1 ? resources
							.getDimension(attribute) : indexTextFontSize;
					textSize = attribute != -1 ? resources
							.getDimensionPixelSize(attribute) : textSize;
				}

				// IndexTextColor属性
				if (a.hasValue(1)) {
					indexTextColor = a.getColor(
							1,
							indexTextColor);
				} else {
					indexTextColor = set.getAttributeIntValue(null,
							"indexTextColor", indexTextColor);
				}

				// SelectedIndexTextColor属性
				if (a.hasValue(2)) {
					selectedTextColor = a
							.getColor(
									2,
									selectedTextColor);
				} else {
					selectedTextColor = set.getAttributeIntValue(null,
							"selectedIndexTextColor", selectedTextColor);
				}

				// ペイントの設定
				selectedPaint = new Paint();
				selectedPaint.setAntiAlias(true);
				selectedPaint.setTextSize(indexTextFontSize);
				selectedPaint.setColor(selectedTextColor);

				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setTextSize(indexTextFontSize);
				paint.setColor(indexTextColor);
			} finally {
				if (a != null) {
					// Recycling in finally releases the TypedArray even if an attribute read
					// throws.
					a.recycle();
				}
			}
		}
		// Runs even without attributes, so the scroll wrapper that updates selectedSection is
		// installed in either case.
		setOnScrollListener(null);
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		if (sections == null) {
			return;
		}
		// Label i has its baseline at (i + 1) * (topMargin + textSize), which gives 34, 68, 102
		// and so on with the defaults.
		int left = viewWidth - textSize - rightPadding;
		int top = topMargin + textSize;
		int length = sections.length;
		for (int i = 0; i < length; i++) {
			String section = sections[i].toString();
			// selectedSection is set by a tap or by the scroll wrapper; if it matches no index,
			// nothing is highlighted.
			canvas.drawText(section, left, (i + 1) * top,
					selectedSection == i ? selectedPaint : paint);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		// Masking drops the pointer index bits so that only the action type is switched on.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			float x = ev.getX();
			int left = viewWidth - textSize - rightPadding;
			// Accepts x from left - touchMargin to left + textSize; with the defaults and a 480 px
			// view, that is 441 to 470.
			if (sections != null && !(x < left - touchMargin) && !(left + textSize < x)) {
				float y = ev.getY();
				int top = topMargin + textSize;
				int length = sections.length;
				int sectionY = top;
				// Section i is hit when y lies between its baseline minus textSize and its
				// baseline plus touchMargin. With the defaults the first band is 10 to 39 and the
				// second 44 to 73. The first band that matches wins.
				for (int i = 0; i < length; i++) {
					if (y >= sectionY - textSize
							&& y <= sectionY + touchMargin) {
						pendingPosition = sectionIndexer
								.getPositionForSection(i);
						// Consuming the down makes the view receive the matching up, which applies
						// the jump; a down outside the labels falls through to normal ListView
						// handling.
						return true;
					}
					sectionY += top;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Only a down that hit a label leaves pendingPosition non-negative. The highlight is
			// updated before setSelection, and resetting to -1 stops a later, unrelated up from
			// jumping again.
			if (pendingPosition >= 0) {
				if (sectionIndexer != null) {
					selectedSection = sectionIndexer
							.getSectionForPosition(pendingPosition);
				}
				setSelection(pendingPosition);
				pendingPosition = -1;
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Forwards each callback to the wrapped listener, then moves the highlight to the section of
	 * the first visible item.
	 */
	public static class IndexableOnScrollListener implements OnScrollListener {
		public OnScrollListener delegate;

		public final void onScroll(AbsListView view, int index, int length,
				int itemCount) {
			if (delegate != null)
				delegate.onScroll(view, index, length, itemCount);
			// Once the last item is visible the highlight stays put, which keeps the one left by a
			// tap near the end. For example, 50 items with 10 visible from index 40 gives 50 >=
			// 50. An empty list (0 + 0 >= 0) also returns here.
			if (index + length >= itemCount) {
				return;
			}
			// The cast holds when the wrapper was installed through this class's
			// setOnScrollListener, which registers it on the view itself.
			SearchIndexListView iview = (SearchIndexListView) view;
			if (iview.sectionIndexer != null) {
				iview.selectedSection = iview.sectionIndexer
						.getSectionForPosition(index);
			}
		}

		public final void onScrollStateChanged(AbsListView view, int scrollState) {
			if (delegate != null)
				delegate.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Index into sections of the label drawn with selectedPaint; starts at the first section.
	 */
	public int selectedSection = 0;

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Every listener, null included, is wrapped in a new IndexableOnScrollListener, so the
		// highlight keeps tracking scrolling whatever the caller installs.
		IndexableOnScrollListener listener = new IndexableOnScrollListener();
		listener.delegate = l;
		super.setOnScrollListener(listener);
	}

	/**
	 * ListView内の終端と各セクションの間隔を設定します。
	 */
	public void setTopMargin(int margin) {
		this.topMargin = margin;
	}

	/**
	 * セクションをタッチした際の認識範囲を設定します。
	 */
	public void setTouchMargin(int margin) {
		this.touchMargin = margin;
	}

}

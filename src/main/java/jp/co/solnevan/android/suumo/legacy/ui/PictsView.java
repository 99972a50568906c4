/*
 * Builds a grid of short text labels on demand: each addPict either reuses an existing cell or
 * appends a new one, and starts a new row every columnCount cells. clear hides all cells and rows
 * and resets count, so later adds refill the same cells in order before new ones are created. The
 * width modes follow pictWidth, onMeasure can cap the total width, and the inner ResizeTextView
 * shrinks text to fit.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.solnevan.android.suumo.R;

/**
 * 複数カラム、複数行組みをした写真レイアウト用のView
 */
public class PictsView extends LinearLayout{

	public final int columnCount;
	/**
	 * 0 gives equal-weight columns, a negative value gives wrap-width cells, and a positive value
	 * gives a fixed width in pixels; with no attribute set it is 0.
	 */
	public final int pictWidth;
	public final int pictMaxWidth;
	public final int pictLines;
	public final int pictPaddingSide;
	public final int pictPaddingTop;
	public final int pictSpacing;
	/**
	 * -1 means each label keeps the corner radius of its own drawable; 0 or more overrides it.
	 */
	public final int pictCornerRadius;
	public final int textSize;
	/**
	 * -1 keeps the default typeface style; otherwise the value is passed as the style argument of
	 * setTypeface.
	 */
	public final int textStyle;
	public final Context context;
	/**
	 * Every cell TextView ever created, in the order added. It only grows, and clear leaves its
	 * size as it is.
	 */
	public final ArrayList views;
	/**
	 * Number of labels added since the last clear, and so the index of the next cell to fill.
	 */
	public int count;

	public PictsView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public PictsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		setOrientation(VERTICAL);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PictsView);
		columnCount = a.getInt(R.styleable.PictsView_app_columnCount, 1);
		pictWidth = a.getDimensionPixelSize(R.styleable.PictsView_app_pictWidth, 0);
		pictMaxWidth = a.getDimensionPixelSize(R.styleable.PictsView_app_pictMaxWidth, 0);
		pictLines = a.getInt(R.styleable.PictsView_app_pictLines, 1);
		pictPaddingSide = a.getDimensionPixelSize(R.styleable.PictsView_app_pictPaddingSide, 0);
		pictPaddingTop = a.getDimensionPixelSize(R.styleable.PictsView_app_pictPaddingTop, 0);
		pictSpacing = a.getDimensionPixelSize(R.styleable.PictsView_app_pictSpacing, 0);
		textSize = a.getDimensionPixelOffset(R.styleable.PictsView_app_textSize, 0);
		textStyle = a.getInt(R.styleable.PictsView_app_textStyle, -1);
		pictCornerRadius = a.getDimensionPixelSize(R.styleable.PictsView_app_pictCornerRadius, -1);
		a.recycle();

		views = new ArrayList();

		count = 0;
	}

	/**
	 * 写真を追加
	 */
	public final void addPict(String text, Pict pict){

	    TextView tv = null;
	    LinearLayout ll1 = null;
	    LinearLayout ll2 = null;
		boolean isWeightSumLayout = (pictWidth == 0);						// 等幅・等間隔
		boolean isWrapContents = (pictWidth < 0);							// 自動幅

		// count is at least views.size() only when every existing cell is in use, so a new cell
		// must be built. In that case count equals views.size().
		if(count > views.size() - 1){

			// 写真用ラインのレイアウト(LinearLayout)生成
			if(views.size() % columnCount == 0){
				ll1 = new LinearLayout(context);
				if(isWeightSumLayout){
					ll1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					ll1.setWeightSum(columnCount);
				}else{
					ll1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}
				addView(ll1);
			}else{
				// Otherwise the last row is the grandparent of the most recent TextView (TextView
				// → cell → row).
				ll1 = (LinearLayout)((View)views.get(views.size() - 1)).getParent().getParent();
			}

			// 写真用セルのレイアウト(LinearLayout)生成
			ll2 = new LinearLayout(context);
			// Spacing is set as cell padding. With 2 columns: count 0 gets none, 1 gets left
			// padding, 2 (a new row) gets top padding, and 3 gets both.
			if(count > 0 && count < columnCount){
				ll2.setPadding(pictSpacing, 0, 0, 0);
			}else if(count + 1 > columnCount){
				if(count % columnCount == 0){
					ll2.setPadding(0, pictSpacing, 0, 0);
				}else{
					ll2.setPadding(pictSpacing, pictSpacing, 0, 0);
				}
			}
			if(isWeightSumLayout){
				ll2.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}else{
				ll2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			ll1.addView(ll2);

			// 写真専用のTextView生成
			if(isWrapContents){
				tv = new TextView(context);
			}else{
				tv = new ResizeTextView(context);
			}

			tv.setPadding(pictPaddingSide, pictPaddingTop, pictPaddingSide, pictPaddingTop);
			tv.setVisibility(View.GONE);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(0xffffffff);
			tv.setLines(pictLines);
			if(textSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			if(textStyle >= 0) tv.setTypeface(null, textStyle);
			if(isWeightSumLayout){
				tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}else{
				if(isWrapContents){
					tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}else {
					tv.setLayoutParams(new LinearLayout.LayoutParams(pictWidth, LayoutParams.WRAP_CONTENT));						
				}
			}
			ll2.addView(tv);

			views.add(tv);
		}else{
			// Reuse path after clear: the cell at index count and its row are taken back as they
			// are, keeping the padding they were built with.
			tv = (TextView)views.get(count);
			ll2 = (LinearLayout)tv.getParent();
			ll1 = (LinearLayout)ll2.getParent();
		}

		tv.setText(text);
		
		// textColor is a color resource id, and 0 keeps the current color.
		if(pict.textColor != 0) tv.setTextColor(context.getResources().getColor(pict.textColor));

		// The drawable resource must be a GradientDrawable, because the result is cast to one.
		if(pict.drawable != 0){
			Drawable drawable = getContext().getDrawable(pict.drawable);
			if(drawable != null){
				// mutate gives this label its own drawable state, so changing the corner radius
				// does not affect other users of the same resource.
				GradientDrawable gradient = (GradientDrawable)drawable.mutate();
				if(pictCornerRadius >= 0) gradient.setCornerRadius(pictCornerRadius);
				tv.setBackground(gradient);
			}
		}
		// Reveals the label, its cell and its row, which clear may have hidden.
		tv.setVisibility(View.VISIBLE);
		ll2.setVisibility(View.VISIBLE);
		ll1.setVisibility(View.VISIBLE);
		count++;
	}
	
	/**
	 * Each element must be a PictX; the labels are added in list order.
	 */
	public final void addPicts(List pets){
		for(Iterator i = pets.iterator();i.hasNext();){
			PictX pict = (PictX)i.next();
			addPict(pict.text, pict.pict);
		}
	}

	/**
	 * 写真をクリアする
	 */
	public final void clear(){
		// Walks every cell ever created, not just the filled ones.
		for(Iterator i = views.iterator();i.hasNext();){
			TextView tv = (TextView)i.next();
			tv.setText(null);
			tv.setTextColor(0xffffffff);
			View pictFrame = (View)tv.getParent();
			// The parent checks mean a TextView with no parent cell or row is skipped without
			// error.
			if(pictFrame != null){
				pictFrame.setBackgroundColor(0x00000000);
				pictFrame.setBackgroundResource(0);
				pictFrame.setVisibility(View.INVISIBLE);
				View line = (View)pictFrame.getParent();
				if(line != null) line.setVisibility(View.GONE);
			}
		}
		// Resetting count makes later addPict calls reuse existing cells from index 0; the
		// PictsView itself stays visible.
		count = 0;
	}
	
	public int getCount() {
		return count;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Only in equal-weight mode with a cap: 4 columns with an 80 px cap in 500 px of space are
		// measured at exactly 320 px.
		if(pictWidth == 0 && pictMaxWidth > 0 && width > columnCount * pictMaxWidth){
			super.onMeasure(MeasureSpec.makeMeasureSpec(columnCount * pictMaxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 独自のリサイズするTextView
	 */
	public class ResizeTextView extends TextView{

		public ResizeTextView(Context context) {
			super(context);
		}

		@Override
		public final void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);

			// 余白を考慮する幅を算出
			int width = getWidth() - pictPaddingSide * 2;

			// テキスト幅を算出
			Paint p = new Paint();
			p.setTextSize(getTextSize());
			float threshold = 10.0f;
			float textWidth = p.measureText(getText().toString());
			float textSize = getTextSize();
			// Shrinks 1 px at a time until the text fits or reaches the 10 px floor, which is also
			// applied if the size starts at or below 10 px.
			while(width < textWidth){

				// テキストサイズを下限値より下回らない
				if(threshold >= textSize){
					textSize = threshold;
					break;
				}

				textSize--;
				p.setTextSize(textSize);
				textWidth = p.measureText(getText().toString());
			}
			ViewGroup.LayoutParams lp = getLayoutParams();
			// Pins the current height, so shrinking text does not shorten the cell.
			lp.height = getHeight();
			setLayoutParams(lp);
			setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	/**
	 * 写真情報
	 */
	public static class Pict{

		public final int textColor;
		/**
		 * textColor is a color resource id and drawable is a drawable resource id; 0 means "not
		 * set".
		 */
		public final int drawable;

		public static final Pict GREEN = new Pict(R.color.color_green_1, R.drawable.shape_ui_pictgrid_frame_green);
		public static final Pict BLUE = new Pict(R.color.color_blue_1, R.drawable.shape_ui_pictgrid_frame_blue);
		public static final Pict BLUE_PANORAMA = new Pict(R.color.color_blue_panorama, R.drawable.shape_ui_pictgrid_frame_blue_panorama);
		public static final Pict ORANGE = new Pict(R.color.color_orange_1, R.drawable.shape_ui_pictgrid_frame_orange);
		public static final Pict PURPLE = new Pict(R.color.color_purple, R.drawable.shape_ui_pictgrid_frame_purple);
		public static final Pict GRAY = new Pict(R.color.buy_krpropertydetailtopsection_pictsview_gray, R.drawable.shape_ui_pictsview_frame_gray);
		public static final Pict RED = new Pict(R.color.color_red_2, R.drawable.shape_ui_pictsview_frame_red);
		public static final Pict WHITE = new Pict(R.color.white, R.drawable.shape_ui_pictsview_green);

		public Pict(int textColor, int drawable){
			this.textColor = textColor;
			this.drawable = drawable;
		}
	}
	
	/** Pict + text */
	public static class PictX{
		/**
		 * Pairs a label's text with its style, for use in addPicts.
		 */
		public final Pict pict;
		public final String text;
		public PictX(String text, Pict pict){
			this.pict = pict;
			this.text = text;
		}
	}
}

/*
 * Lays out up to rowCount × columnCount short text labels in a grid whose rows and cells are all
 * built up front in the constructor and start hidden. addPict fills the next free cell in
 * row-major order and reveals that cell, its row and the grid itself. clear empties and hides
 * everything again and resets the fill position. Cell widths follow one of three modes chosen by
 * pictWidth, and onMeasure together with the inner ResizeTextView keep labels inside their cells.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.solnevan.android.suumo.R;

/**
 * 複数カラム、複数行組みをした写真レイアウト用のView
 */
@Deprecated
public class PictGrid extends LinearLayout{

	/**
	 * Read once from XML attributes; the grid always holds exactly rowCount * columnCount cells,
	 * so callers cannot add more later.
	 */
	public final int columnCount;
	public final int rowCount;
	/**
	 * Selects the width mode: 0 gives equal-weight columns, a negative value lets each cell wrap
	 * its text, and a positive value is a fixed width in pixels.
	 */
	public final int pictWidth;
	/**
	 * Only used by onMeasure in equal-weight mode; 0 disables the cap.
	 */
	public final int pictMaxWidth;
	/**
	 * A value above 1 also turns off the text shrinking in ResizeTextView.
	 */
	public final int pictLines;
	public final int pictPaddingSide;
	public final int pictPaddingTop;
	public final int pictSpacing;
	public final int textSize;
	public final Context context;
	/**
	 * Cell TextViews in row-major order, so the label at row r and column c sits at index r *
	 * columnCount + c.
	 */
	public final ArrayList views;
	/**
	 * Index of the next empty slot in views, which also equals the number of labels added since
	 * the last clear.
	 */
	public int pictCount;

	public PictGrid(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public PictGrid(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		setOrientation(VERTICAL);

		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PictGrid);
		columnCount = a.getInt(R.styleable.PictGrid_suumo_columnCount, 1);
		rowCount = a.getInt(R.styleable.PictGrid_suumo_rowCount, 1);
		// Defaults are dp values rounded to whole pixels, for example 90 dp at density 2.0 gives
		// (int)(180 + 0.5) = 180 px.
		pictWidth = a.getDimensionPixelSize(R.styleable.PictGrid_suumo_pictWidth, (int)(90 * density + 0.5f));
		pictMaxWidth = a.getDimensionPixelSize(R.styleable.PictGrid_suumo_pictMaxWidth, 0);
		pictLines = a.getInt(R.styleable.PictGrid_suumo_pictLines, 1);
		pictPaddingSide = a.getDimensionPixelSize(R.styleable.PictGrid_suumo_pictPaddingSide, (int)(5 * density + 0.5f));
		pictPaddingTop = a.getDimensionPixelSize(R.styleable.PictGrid_suumo_pictPaddingTop, (int)(2 * density + 0.5f));
		pictSpacing = a.getDimensionPixelSize(R.styleable.PictGrid_suumo_pictSpacing, (int)(5 * density + 0.5f));
		// 0 means the TextView keeps its default size, because every later call applies the size
		// only when it is above 0.
		textSize = a.getDimensionPixelOffset(R.styleable.PictGrid_suumo_textSize, 0);
		a.recycle();

		views = new ArrayList();

		pictCount = 0;

		// The grid stays hidden until addPict puts in the first label.
		setVisibility(GONE);

		// レイアウト生成
		TextView tv;
		LinearLayout ll1;
		LinearLayout ll2;
		MarginLayoutParams lp;
		int row;
		int column;
		boolean isWeightSumLayout = (pictWidth == 0);						// 等幅・等間隔
		boolean isWrapContents = (pictWidth < 0);							// 自動幅
		for(row = 0; row < rowCount; row++){

			// 写真用ラインのレイアウト(LinearLayout)生成
			ll1 = new LinearLayout(context);
			// The row's weightSum equals columnCount, and each cell below has weight 1, so every
			// column gets an equal share of the full row width.
			if(isWeightSumLayout){
				ll1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				ll1.setWeightSum(columnCount);
			}else{
				ll1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}

			for(column = 0; column < columnCount; column++){

				// 写真用セルのレイアウト(LinearLayout)生成
				ll2 = new LinearLayout(context);
				if(isWeightSumLayout){
					ll2.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				}else{
					ll2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}

				// 写真専用のTextView生成
				if(isWrapContents){
					tv = new TextView(context);
				}else{
					// Both equal-weight and fixed-width cells use ResizeTextView, so their text
					// can shrink to fit; only wrap-width cells grow with their text.
					tv = new ResizeTextView(context);
				}

				tv.setPadding(pictPaddingSide, pictPaddingTop, pictPaddingSide, pictPaddingTop);
				tv.setVisibility(View.GONE);
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(0xffffffff);
				tv.setLines(pictLines);
				if(textSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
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
				ll1.addView(ll2);
				// The cast holds because the cell was given LinearLayout.LayoutParams. The cell at
				// row 0, column 0 gets no margin, the rest of the top row get a left gap, the
				// first column of later rows a top gap, and all other cells both.
				lp = (MarginLayoutParams)ll2.getLayoutParams();
				if(row == 0 && column > 0){
					lp.setMargins(pictSpacing, 0, 0, 0);
				}else if(row > 0 && column == 0){
					lp.setMargins(0, pictSpacing, 0, 0);
				}else if(row > 0 && column > 0){
					lp.setMargins(pictSpacing, pictSpacing, 0, 0);
				}

				views.add(tv);
			}

			// Rows stay GONE and take no height until addPict fills one of their cells.
			ll1.setVisibility(View.GONE);
			addView(ll1);
		}
	}

	/**
	 * 写真を追加
	 */
	public final void addPict(String text, Pict pict){

		int textColor = pict.textColor;
		
		// Once every slot is filled, further labels are dropped silently.
		if(pictCount + 1 > views.size()) return;
		TextView tv = (TextView)views.get(pictCount);
		tv.setText(text);
		// textColor is a color resource id, and 0 keeps the current color (white, as set by the
		// constructor and by clear).
		if(textColor != 0) tv.setTextColor(context.getResources().getColor(textColor));
		View pictFrame = (View)tv.getParent();
		// A background color resource takes priority over a drawable resource; if both are 0, the
		// frame keeps whatever background it has.
		if(pict.backgroundColor != 0){
			pictFrame.setBackgroundColor(context.getResources().getColor(pict.backgroundColor));
		}else if(pict.backgroundResource != 0){
			pictFrame.setBackgroundResource(pict.backgroundResource);
		}
		pictFrame.setVisibility(View.VISIBLE);
		((View)pictFrame.getParent()).setVisibility(View.VISIBLE);
		tv.setVisibility(View.VISIBLE);
		// Adding the first label reveals the whole grid.
		if(pictCount == 0) setVisibility(View.VISIBLE);
		pictCount++;
	}

	/**
	 * 写真をクリアする
	 */
	public final void clear(){
		// Resets every cell, not just the filled ones, so the next addPict starts from slot 0.
		for(Iterator i = views.iterator();i.hasNext();){
			TextView tv = (TextView)i.next();
			tv.setText(null);
			tv.setTextColor(0xffffffff);
			// Restores the configured size, because ResizeTextView may have shrunk it for the
			// previous text.
			if(textSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			View pictFrame = (View)tv.getParent();
			pictFrame.setBackgroundColor(0x00000000);
			pictFrame.setBackgroundResource(0);
			// The frame stays INVISIBLE until addPict sets it VISIBLE again, and meanwhile it
			// keeps its layout space.
			pictFrame.setVisibility(View.INVISIBLE);
			View line = (View)pictFrame.getParent();
			line.setVisibility(View.GONE);
		}
		pictCount = 0;
		setVisibility(View.GONE);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Only in equal-weight mode with a cap: for 3 columns, a 100 px cap and 400 px available,
		// the grid is measured at exactly 300 px.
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
			// Runs after every layout pass, so the text is refitted whenever the cell's width or
			// text changes.
			super.onLayout(changed, l, t, r, b);

			// 一行以下の時だけテキストを調整する
			if(pictLines > 1) return;

			// 余白を考慮する幅を算出
			int width = getWidth() - pictPaddingSide * 2;

			// テキスト幅を算出
			Paint p = new Paint();
			p.setTextSize(getTextSize());
			float threshold = 10.0f;
			float textWidth = p.measureText(getText().toString());
			// This local shadows the textSize field. The first measurement uses the view's current
			// size, and later ones use the size being stepped down 1 px at a time.
			float textSize = getTextSize();
			// Steps the size down 1 px per pass. For example, at 30 px text measuring 150 px in a
			// 100 px space, the loop keeps going until the measured width is 100 px or less.
			while(width < textWidth){

				// テキストサイズを下限値より下回らない
				if(threshold >= textSize){
					// Stops at a 10 px floor even if the text still overflows; an overflowing size
					// already at or below 10 px is set to exactly 10 px.
					textSize = threshold;
					break;
				}

				textSize--;
				p.setTextSize(textSize);
				textWidth = p.measureText(getText().toString());
			}
			ViewGroup.LayoutParams lp = getLayoutParams();
			// Pins the height to the current value, so smaller text does not make the cell, and
			// thus the row, shorter.
			lp.height = getHeight();
			setLayoutParams(lp);
			setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	/**
	 * 写真情報
	 */
	public static class Pict{

		/**
		 * textColor and backgroundColor are color resource ids and backgroundResource is a
		 * drawable id; 0 in any of them means "not set".
		 */
		public final int textColor;
		public final int backgroundResource;
		public final int backgroundColor;

		public static final Pict RED = new Pict(R.color.color_red_2, 0, R.drawable.shape_ui_pictgrid_frame_red_2);
		public static final Pict BLUE = new Pict(R.color.color_blue_1, 0, R.drawable.shape_ui_pictgrid_frame_blue);
		public static final Pict ORANGE = new Pict(R.color.color_orange_1, 0, R.drawable.shape_ui_pictgrid_frame_orange);
		public static final Pict GREEN = new Pict(R.color.color_green_1, 0, R.drawable.shape_ui_pictgrid_frame_green);
		public static final Pict PINK = new Pict(R.color.color_pink_2, 0, R.drawable.shape_ui_pictgrid_frame_pink_2);
		public static final Pict GRAY = new Pict(R.color.color_gray_3, 0, R.drawable.shape_ui_pictgrid_frame_gray);
		/**
		 * Uses RED's color resource as the fill, giving white text on a plain red background with
		 * no frame drawable; this relies on RED being initialized first, above it.
		 */
		public static final Pict WHITE = new Pict(R.color.white, RED.textColor, 0);

		public Pict(int textColor, int backgroundColor, int backgroundResource){
			this.textColor = textColor;
			this.backgroundColor = backgroundColor;
			this.backgroundResource = backgroundResource;
		}
	}

}

/*
 * Lays out a horizontal row of buttons that share the row's width by LinearLayout weight.
 * addButton inflates a button, styles it by type, and tags it with a string so that
 * setButtonEnabled, setButtonSubTag and setButtonText can find it later through findViewWithTag.
 * It also adds the button's weight to totalWeight; addViewGroup does the same for a layout that
 * holds a button. onMeasure uses totalWeight with baseMaxWidth to stop the row from growing wider
 * than its buttons need. Each child after the first gets buttonsMargin on its left.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import jp.co.solnevan.android.suumo.R;

import calvizo.core.util.DisplayUtil;

/**
 * ボタン表示するビュー<br>
 * <p>
 *    各ボタンは、子ViewのLayoutParametersのweightに応じ、一定の比率でサイズが変わります。<br>
 *    明示的にweightを設定しない場合、ボタンの均等割りになります。
 * </p>
 */
public class ButtonsView extends LinearLayout {

	/**
	 * These are the type codes addButton accepts; any other value keeps the inflated layout's own
	 * background and colors.
	 */
	public static class Type {
		/** 赤ボタン */
		public static final int ROE = 1;
		/** 青ボタン */
		public static final int BLUE = 2;
		/** 緑ボタン */
		public static final int GREEN = 3;
		/** 白ボタン */
		public static final int WHITE = 4;
		/** 橙ボタン */
		public static final int ORANGE = 5;
		/** aリンクボタン */
		public static final int A_LINK_BUTTON = 6;
		/** 電話ボタン */
		public static final int TEL = 7;
		/** 詳細ボタン内の見学予約申込ボタン */
		public static final int VISIT_RESERVATION = 8;
	}

	/**
	 * Key for the second tag set by setButtonSubTag, kept apart from the string tag used for
	 * lookup.
	 */
	public static final int subTagKey = R.id.ui_buttonsview_sub_tag;

	public final LayoutInflater inflater;
	public final int buttonsMargin;
	public final int buttonTextSize;
	public final int baseMaxWidth;
	public final int buttonLines;
	public final boolean buttonFocusable;
	/**
	 * Sum of the weights laid out, used by onMeasure to cap the width. TEL buttons are not
	 * counted.
	 */
	public float totalWeight;

	/**
	 * コンストラクタ
	 *
	 * @param context
	 */
	public ButtonsView(final Context context) {
		this(context, null);
	}

	/**
	 * コンストラクタ
	 *
	 * @param context
	 * @param attrs
	 */
	public ButtonsView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBaselineAligned(false);

		inflater = LayoutInflater.from(context);

		final TypedArray a =
				context.obtainStyledAttributes(attrs, R.styleable.ButtonsView);
		// A text size of zero keeps the inflated layout's size, zero buttonLines leaves the line
		// count alone, and a zero baseMaxWidth turns off the width cap in onMeasure. Buttons are
		// focusable unless the attribute says false.
		buttonTextSize = a.getDimensionPixelOffset(R.styleable.ButtonsView_suumo_buttonTextSize, 0);

		buttonsMargin =
				a.getDimensionPixelSize(R.styleable.ButtonsView_suumo_buttonsMargin, 0);
		baseMaxWidth =
				a.getDimensionPixelSize(R.styleable.ButtonsView_suumo_baseMaxWidth, 0);
		buttonLines =
				a.getInt(R.styleable.ButtonsView_suumo_buttonLines, 0);
		buttonFocusable =
				a.getBoolean(R.styleable.ButtonsView_suumo_buttonFocusable, true);

		a.recycle();
	}

	/**
	 * リソースからタグつきボタンを追加する
	 *
	 * @param resId
	 * @param tag
	 * @param weight
	 * @param listener
	 */
	public final void addButtonFromResource(final int resId, final int type, final float weight,
	        final String tag, final OnClickListener listener) {
		addButton(getContext().getString(resId), type, weight, tag, listener);
	}

	/**
	 * リソースからタグつきボタンを追加する<br>
	 * 各ボタンは一定の比率でサイズが変わります
	 *
	 * @param resId
	 * @param type
	 * @param tag
	 * @param listener
	 */
	public final void addButtonFromResourceNoWeight(final int resId, final int type,
	        final String tag, final OnClickListener listener) {
		// Weight is always 1, so buttons added this way split the row evenly.
		addWeightedButton(getContext().getString(resId), type, tag, listener);
	}

	/**
	 * タグつきボタンを追加する
	 *
	 * @param text
	 * @param tag
	 * @param weight
	 * @param listener
	 */
	@SuppressWarnings("deprecation")
	public final void addButton(final CharSequence text, final int type, final float weight, final String tag,
	        final OnClickListener listener) {
		// The button is inflated with this view as parent but not attached, so its layout file's
		// attributes apply; the LayoutParams built below replace its size.
		final Button button = (Button) inflater.inflate(R.layout.ui_buttonsview_button, this, false);
		button.setTag(tag);
		button.setOnClickListener(listener);
		button.setText(text);
		if (buttonTextSize > 0) {
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		}

		switch (type) {
		case Type.ROE:
			button.setBackgroundResource(R.drawable.selector_ui_buttonsview_red_button);
			break;
		case Type.BLUE:
			button.setBackgroundResource(R.drawable.selector_ui_buttonsview_blue_button);
			break;
		case Type.GREEN:
			button.setBackgroundResource(R.drawable.selector_ui_buttonsview_green_button);
			break;
		case Type.ORANGE:
			button.setBackgroundResource(R.drawable.selector_ui_buttonsview_orange_button);
			break;
		case Type.WHITE:
			button.setBackgroundResource(R.drawable.selector_ui_buttonsview_white_button);
			button.setTextColor(getContext().getResources().getColor(R.color.black));
			break;
		case Type.A_LINK_BUTTON:
			button.setBackgroundResource(R.drawable.selector_common_a_button);
			button.setTextColor(getContext().getResources().getColor(R.color.color_green_1));
			button.setMinHeight(DisplayUtil.dpToPx(40, getContext()));
			break;
		case Type.TEL:
			// Whatever text was passed in, a TEL button ends up with the fixed tel label.
			button.setBackgroundResource(R.drawable.selector_ui_buttonsview_tel_icon_button);
			// the tel icon's placeholder art shows the tel word
			button.setText(R.string.label_common_buy_tel_button);
			break;
		case Type.VISIT_RESERVATION:
			button.setBackgroundResource(R.drawable.selector_ui_buy_krpropertydetail_visit_button);
			button.setTextColor(getContext().getResources().getColor(R.color.buy_krpropertydetail_visit_white_text));
			break;
		}

		final LayoutParams layoutParams;
		// A TEL button wraps its content and takes no weight, so it stays out of totalWeight.
		// Other buttons get width 0 and a weight, where a weight of 0 or less becomes 1; weights 2
		// and 1 give the first button two thirds of the space left after wrapped children.
		if (type == Type.TEL) {
			layoutParams =
					new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			addView(button, layoutParams);
		} else {
			layoutParams =
					new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight > 0 ? weight : 1.0f);
			addView(button, layoutParams);
			totalWeight += weight > 0 ? weight : 1.0f;
		}

		// Margins are set after addView, so getChildCount already counts this button; only the
		// second and later children get the left gap.
		final MarginLayoutParams params =
				(MarginLayoutParams) button.getLayoutParams();
		if (getChildCount() > 1) {
			params.setMargins(buttonsMargin, 0, 0, 0);
		}

		// This marks white buttons so setButtonEnabled knows to switch their text color.
		if (type == Type.WHITE) {
			button.setTag(R.id.ui_buttonsview_white, Boolean.TRUE);
		}

		if (buttonLines > 0) {
			button.setLines(buttonLines);
		}
		button.setFocusable(buttonFocusable);
	}

	/**
	 * タグつきボタンを追加する<br>
	 * 各ボタンは一定の比率でサイズが変わります
	 *
	 * @param text
	 * @param type
	 * @param tag
	 * @param listener
	 */
	public final void addWeightedButton(final CharSequence text, final int type, final String tag,
	        final OnClickListener listener) {
		addButton(text, type, 1.0f, tag, listener);
	}

	/**
	 * タグつきViewGroupを追加する
	 *
	 * @param layout
	 * @param tag
	 * @param listener
	 */
	public final void addViewGroup(final ViewGroup layout, final String tag,
			final OnClickListener listener) {

		// Only the first direct Button child gets the tag and listener, and nested layouts are not
		// searched. With no Button the group is still added with weight 1, but the line and focus
		// settings are skipped.
		Button button = null;

		// ボタンにタグ、リスナーを設定して探す
		for (int i = 0; i < layout.getChildCount(); i++) {
			final View v = layout.getChildAt(i);
			if (v instanceof Button) {
				button = (Button) v;
				button.setTag(tag);
				button.setOnClickListener(listener);
				break;
			}
		}

		final LayoutParams layoutParams =
				new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
		addView(layout, layoutParams);
		totalWeight += 1.0f;

		final MarginLayoutParams params =
				(MarginLayoutParams) layout.getLayoutParams();
		if (getChildCount() > 1) {
			params.setMargins(buttonsMargin, 0, 0, 0);
		}
		if (button == null) {
			return;
		}
		if (buttonLines > 0) {
			button.setLines(buttonLines);
		}
		button.setFocusable(buttonFocusable);
	}

	/**
	 * ボタンの有効／無効を設定します
	 *
	 * @param tag
	 * @param enabled
	 */
	public void setButtonEnabled(final String tag, final boolean enabled) {
		// findViewWithTag checks this view and its descendants, so it also finds a Button tagged
		// inside a group from addViewGroup; when tags repeat, the first match wins.
		final Button button = (Button) findViewWithTag(tag);
		if (button != null) {
			button.setEnabled(enabled);
			if (button.getTag(R.id.ui_buttonsview_white) != null) {
				// White buttons show black text when enabled and white text when disabled; other
				// types keep their color.
				button.setTextColor(getContext().getResources().getColor(enabled ? R.color.black : R.color.white));
			}
		}
	}

	/**
	 * ボタンのサブタグを設定します
	 *
	 * @param tag
	 * @param object
	 */
	public void setButtonSubTag(final String tag, final Object object) {
		final Button button = (Button) findViewWithTag(tag);
		if (button != null) {
			button.setTag(subTagKey, object);
		}
	}

	/**
	 * ボタンの文字列を設定します
	 *
	 * @param tag
	 * @param text
	 */
	public void setButtonText(final String tag, final CharSequence text) {
		final Button button = (Button) findViewWithTag(tag);
		if (button != null) {
			button.setText(text);
		}
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Example: totalWeight 2, baseMaxWidth 150, buttonsMargin 10 and two children give
		// maxWidth 2 * 150 + 10 = 310, so an offered width of 500 is measured as exactly 310,
		// while 300 goes to LinearLayout unchanged. The first test multiplies only the integer
		// part of totalWeight; the cap itself uses the full value plus one margin for each child
		// after the first.
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		// baseMaxWidthとtotalWeightの積の合計値が指定の場合
		if (baseMaxWidth > 0 && width > (int) totalWeight * baseMaxWidth) {
			// 値をmaxWidthに指定する
			final int maxWidth = (int) (totalWeight * baseMaxWidth
					+ (getChildCount() - 1) * buttonsMargin);
			if (width > maxWidth) {
				super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
				        heightMeasureSpec);
				return;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * タグクラスです
	 */
	public static class Tag {
		/** set button tag */
		public static final String setTag = ButtonsView.class.getName() + ".set";
		/** search button tag */
		public static final String searchTag = ButtonsView.class.getName() + ".search";
		/** clear button tag */
		public static final String clearTag = ButtonsView.class.getName() + ".clear";
		/** close button tag */
		public static final String closeTag = ButtonsView.class.getName() + ".close";
		/** condition button tag */
		public static final String conditionTag = ButtonsView.class.getName() + ".condition";
		/** tel button tag */
		public static final String telTag = ButtonsView.class.getName() + ".tel";
		/** inquiry button tag */
		public static final String inquiryTag = ButtonsView.class.getName() + ".inquiry";
		/** visit button tag */
		public static final String visitTag = ButtonsView.class.getName() + ".visit";
		/** 即見学 */
		public static final String quickVisitTag = ButtonsView.class.getName() + ".quickvisit";
		/** PC button tag */
		public static final String pc1Tag = ButtonsView.class.getName() + ".pc1";
		/** PC button tag */
		public static final String pc2Tag = ButtonsView.class.getName() + ".pc2";
		/** Other button tag */
		public static final String other1Tag = ButtonsView.class.getName() + ".other1";
		/** Other button tag */
		public static final String other2Tag = ButtonsView.class.getName() + ".other2";
	}

}

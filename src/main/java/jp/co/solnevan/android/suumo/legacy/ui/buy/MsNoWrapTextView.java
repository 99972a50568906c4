/*
 * A TextView that breaks lines at the exact character where the content width would be exceeded,
 * instead of at word boundaries. An InputFilter inserts explicit newlines whenever text is set.
 * The view keeps the unbroken text it was given, so onLayout can set it again and have it
 * re-broken with the real width.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MsNoWrapTextView extends TextView {

	// //////////////////////////////////////////////////////////////////////
	// member fields
	// //////////////////////////////////////////////////////////////////////
	// Not initialized here: the base constructor stores them through setText before field initializers run.
	public CharSequence     text;
	public BufferType bufferType;

	// //////////////////////////////////////////////////////////////////////
	// constructor
	// //////////////////////////////////////////////////////////////////////
	public MsNoWrapTextView(Context context) {
		this(context, null);
	}

	public MsNoWrapTextView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		// Every setText passes through this filter, including the ones made from onLayout.
		this.setFilters(new InputFilter[] { new WrapTextViewFilter(this) });
	}

	// //////////////////////////////////////////////////////////////////////
	// public/protected method
	// //////////////////////////////////////////////////////////////////////
	@Override
	public CharSequence getText() {
		// Returns the text as given, before any newlines were inserted, not the displayed text.
		return text;
	}

	// //////////////////////////////////////////////////////////////////////
	// event handler
	// //////////////////////////////////////////////////////////////////////
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		// Re-applies the stored text so the filter breaks it with the width that was just laid
		// out.
		this.setText(this.text, this.bufferType);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		this.text       = text;
		this.bufferType = type;
		// Fields are stored before super.setText runs the filter, so they always hold the unbroken
		// text.
		super.setText(text, type);
	}

	@Override
	public final int length() {
		// Counts the unbroken text, so inserted newlines are not included.
		return text.length();
	}

	// //////////////////////////////////////////////////////////////////////
	// inner class
	// //////////////////////////////////////////////////////////////////////
	public static class WrapTextViewFilter implements InputFilter {

		// //////////////////////////////////////////////////////////////////////
		// member fields
		// //////////////////////////////////////////////////////////////////////
		public final MsNoWrapTextView textView;

		// //////////////////////////////////////////////////////////////////////
		// constructor
		// //////////////////////////////////////////////////////////////////////
		public WrapTextViewFilter(MsNoWrapTextView textView) {
			this.textView = textView;
		}

		// //////////////////////////////////////////////////////////////////////
		// implements InputFilter
		// //////////////////////////////////////////////////////////////////////
		@Override
		public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Before the first layout there is no width to break at: the text is kept as given
			// (measured by its own wrapping), and onLayout re-applies it with the laid-out width.
			int contentWidth = textView.getWidth() - textView.getCompoundPaddingLeft()
					- textView.getCompoundPaddingRight();
			if (contentWidth <= 0) {
				return null;
			}

			TextPaint textPaint = textView.getPaint();

			String newText = "";
			SpannableStringBuilder ssb = new SpannableStringBuilder(newText);
			int index = start;
			for (int i = start; i < end; ++i) {
				// Measures from the current segment start through character i. With a width of 100
				// and 30 per character, i = 3 reaches 120, so characters 0..2 are emitted with a
				// newline and the next segment starts at 3.
				float sourceWidth = Layout.getDesiredWidth(source, index, i + 1, textPaint);
				if (sourceWidth > contentWidth) {
					ssb.append(source.subSequence(index, i));
					ssb.append("\n");
					index = i;
				} else if (source.charAt(i) == '\n') {
					ssb.append(source.subSequence(index, i));
					index = i;
				}
			}

			// 残りの文字列を追加
			if (index < end) {
				ssb.append(source.subSequence(index, end));
			}

			// The returned builder replaces the filtered range, while returning null above keeps
			// the source unchanged.
			return ssb;
		}
	}
}

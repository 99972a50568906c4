/*
 * A titled section whose body can be shown or hidden by tapping or focusing its title. The
 * constructor inflates the row layout and sets the title. When the section is collapsable, it also
 * puts the up arrow on the title and registers this view for the title's clicks and focus changes.
 * Callers fill the body with setContentView and register an OnToggleListener. onClick flips the
 * body's visibility and the arrow, then notifies that listener, and onFocusChange reuses onClick.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

public class KrPropertyDetailSectionView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
	public final FrameLayout contentLayout;
	public final TextView titleView;
	public OnToggleListener listener;

	public KrPropertyDetailSectionView(Context context, String title, boolean collapsable) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailbaseinfosection_price_row, this);
		setOrientation(VERTICAL);
		titleView = (TextView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailbaseinfosection_price_row_h2_title_textview);
		titleView.setText(title);
		contentLayout = (FrameLayout)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailbaseinfosection_price_row_contents_layout);
		// Only collapsable sections get the arrow and the handlers, so a non-collapsable section
		// never toggles.
		if (collapsable) {
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_u, 0);
			titleView.setOnClickListener(this);
			titleView.setOnFocusChangeListener(this);
		}
	}
	
	@Override
	public final void onClick(View v) {
		// With no listener set, a click leaves the body and arrow unchanged.
		if (listener == null) {
			return;
		}
		if (v.equals(titleView) ) {
			// True when the body is GONE or INVISIBLE, so the click opens it with the up arrow;
			// from VISIBLE it closes to GONE and switches to the other arrow drawable.
			boolean visible = contentLayout.getVisibility() != View.VISIBLE;
			if (visible) {
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_u, 0);
				contentLayout.setVisibility(View.VISIBLE);
			} else {
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
				contentLayout.setVisibility(View.GONE);
			}
			listener.onToggle();
		}
	}

	public void setContentView(View content) {
		// Removing the old children first keeps the body at exactly one content view, even when
		// this is called again.
		contentLayout.removeAllViews();
		contentLayout.addView(content);
	}
	
	public void setActionListener(OnToggleListener listener) {
		this.listener = listener;
	}
	
	public static interface OnToggleListener {
		void onToggle();
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus counts as a click, so moving focus onto the title toggles the body; losing
		// focus does nothing.
		if (hasFocus) {
			onClick(v);
		}
	}	
}

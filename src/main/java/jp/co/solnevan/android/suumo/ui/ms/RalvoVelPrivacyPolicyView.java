/*
 * A privacy policy overlay with a property name, company info and a scrolling body. The
 * constructor binds those views, makes the root layout swallow touches and wires the close text to
 * onClick. onClick scrolls back to the top and hides the overlay.
 */
package jp.co.solnevan.android.suumo.ui.ms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

public class RalvoVelPrivacyPolicyView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

	/**
	 * These fields are public, so code outside this class can fill in the property name and
	 * company text.
	 */
	public final TextView propertyNameView;
	public final TextView companyInfoView;
	public final ScrollView scrollView;
	
	public RalvoVelPrivacyPolicyView(Context context) {
		this(context, null);
	}
	
	public RalvoVelPrivacyPolicyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_msinquiryprivacypolicyview, this);
		propertyNameView = (TextView)findViewById(R.id.buy_msinquiryprivacypolicy_propertyname_textview);
		companyInfoView = (TextView)findViewById(R.id.buy_msinquiryprivacypolicy_companyinfo_textview);
		scrollView = (ScrollView)findViewById(R.id.buy_msinquiryprivacypolicy_scrollview);
		findViewById(R.id.buy_msinquiryprivacypolicy_layout).setOnTouchListener(this);
		findViewById(R.id.buy_msinquiryprivacypolicy_close_textview).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// Resetting the scroll before hiding means the overlay starts at the top the next time it
		// is made visible.
		scrollView.scrollTo(0, 0);
		setVisibility(View.GONE);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch on the root layout, so taps do not pass through to
		// views behind the overlay.
		return true;
	}
}

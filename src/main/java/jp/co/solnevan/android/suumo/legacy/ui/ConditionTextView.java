/*
 * A clickable bar that shows a summary of search conditions built from a property-list request,
 * and forwards taps on its inner layout to one registered listener. setRequest reads the beacon
 * flow data of the hosting activity to build the title text, so the view must be created with a
 * BaseActivity context before setRequest is called.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil;

public class ConditionTextView extends LinearLayout implements View.OnClickListener {

	public final TextView conditionTextView;
	public final String conditionText = "";
	public final Context context;
	/**
	 * Set through setOnConditionClickListner; onClick calls it without a null check, so it must be
	 * registered before the inner layout can be tapped.
	 */
	public OnConditionClickListner onConditionClickListener;
	

	public interface OnConditionClickListner {
		public void onConditionClick();
	}
	
	public ConditionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.ui_conditiontextview, this);
		conditionTextView = (TextView) findViewById(R.id.ui_conditiontextview_condition_textview);
		// Only the inner layout with this id is wired to onClick, not this outer view itself.
		findViewById(R.id.ui_conditiontextview_layout).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		onConditionClickListener.onConditionClick();
	}
	
	public void setText(String text) {
		conditionTextView.setText(text);
	}
	
	public void setOnConditionClickListner(OnConditionClickListner onConditionClickListener) {
		this.onConditionClickListener = onConditionClickListener;
	}

	public String getConditionText() {
		return conditionText;
	}
	
	public void setRequest(PropertyListRequestDto mRequestDto, boolean isForMapList) {
        BeaconFlowData beaconFlowData = ((BaseActivity)context).beaconFlowData;
		// The fourth argument is true only when the flow's screenId is exactly the string "000";
		// the request, sourceId and map-list flag pass through unchanged to ConditionTextUtil.
		conditionTextView.setText(ConditionTextUtil.buildConditionTitle(context, mRequestDto, beaconFlowData.sourceId, "000".equals(beaconFlowData.screenId), isForMapList));
	}
}

/*
 * Shows a search-condition summary and forwards taps on its layout to a property-list fragment.
 * setRequest builds the text from a request DTO and the hosting activity's beacon flow data.
 * onClick casts the registered listener to BuyPropertyListFragment and calls that fragment's
 * listener.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.fragment.buy.BuyPropertyListFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;

import n9.SearchHistoryTextUtil;

public class ConditionTextView extends LinearLayout
        implements View.OnClickListener {

    public final TextView conditionTextView;

    public ConditionClickListener conditionClickListener;

    public String conditionText = "";

    public final Context context;


    public ConditionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_conditiontextview, this);

        conditionTextView = (TextView)findViewById(R.id.ui_conditiontextview_condition_textview);

        final View v = findViewById(R.id.ui_conditiontextview_layout);
        v.setOnClickListener(this);
    }

    public void setText(String text) {
        conditionTextView.setText(text);
    }

    /**
     * The context must be a BaseActivity; the flag passed on is true only when its flowId equals
     * "000".
     */
    public void setRequest(PropertyListRequestDto request, boolean isBuySaleSyouRpsSeach) {
        BaseActivity activity = (BaseActivity)context;
        BeaconFlowData vcmFlowData = activity.beaconFlowData;
        boolean isSystemSearchCondition
            = "000".equals(vcmFlowData.flowId);
        CharSequence sb = SearchHistoryTextUtil.buildConditionText(context,
                request, vcmFlowData.flowStep, isSystemSearchCondition, isBuySaleSyouRpsSeach);

        conditionTextView.setText(sb);
    }

    /**
     * ConditionClickListener declares no methods, so the object given to
     * setOnConditionClickListner must be a BuyPropertyListFragment with its listener set before
     * the first tap; otherwise the cast or the call throws.
     */
    @Override
    public final void onClick(final View v) {
        final BuyPropertyListFragment listFragment
                = (BuyPropertyListFragment)conditionClickListener;
        listFragment.listener.onConditionClicked();
    }

    /**
     * Reads the text currently shown, so it reflects the last setText or setRequest call.
     */
    public String getConditionText() {
        return conditionTextView.getText().toString();
    }

    public void setOnConditionClickListner(
            ConditionClickListener conditionClickListener) {
        this.conditionClickListener = conditionClickListener;
    }

    public interface ConditionClickListener {

    }
}

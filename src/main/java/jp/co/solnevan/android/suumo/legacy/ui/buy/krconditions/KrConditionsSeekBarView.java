/*
 * Lets the user pick one value from an ordered key-to-label map on a dotted seek bar, with a label
 * under each step. setUp moves the entry labelled 指定なし to the end, sets the progress to the
 * selected key's index (or the last index), then the max and the dots, and sets up the optional
 * switch. onMeasure works out the label spacing from the scale layout's size, and onLayout then
 * adds one TextView per entry a single time. The value text follows every progress change, but the
 * listener only hears when a touch ends on a different step or the switch toggles; pairAt maps
 * indexes back to entries.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jp.co.solnevan.android.suumo.R;

public class KrConditionsSeekBarView extends FrameLayout
        implements SeekBar.OnSeekBarChangeListener,
        CompoundButton.OnCheckedChangeListener {

    public static class ViewData {
        public LinkedHashMap items;
        public String selectedKey;
        public boolean hasSwitch;
        public String switchLabel;
        public boolean switchChecked;

        /**
         * Counts entries in iteration order up to the position; a null or empty map, or a position
         * past the end, gives the pair ("", "").
         */
        public static Pair pairAt(ViewData vd, int position) {
            if (vd.items == null || vd.items.isEmpty()) {
                return Pair.create("", "");
            }
            int i = 0;
            for(Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) vd.items.entrySet()) {
                if (i == position) {
                    return Pair.create(entry.getKey(), entry.getValue());
                }
                ++ i;
            }
            return Pair.create("", "");
        }
    }

    public interface ActionListener {
        void onSelectionChanged(KrConditionsSeekBarView view, String value, boolean isChecked);
    }

    public final Context context;
    public final TextView valueText;
    public final KrConditionsDottedSeekBar seekBar;
    public final RelativeLayout scaleLayout;
    public final SwitchCompat toggle;
    public final TextView switchText;

    public ActionListener listener;

    public ViewData viewData;

    /**
     * Set in onMeasure: labelHeight is the scale layout's height, itemWidth the spacing between
     * labels.
     */
    public int labelHeight;
    public int itemWidth;
    /**
     * Once true, onLayout adds no more labels, so later layout passes don't duplicate them.
     */
    public boolean layoutDone;
    /**
     * Progress at touch start; onStopTrackingTouch compares against it.
     */
    public int startProgress;

    public KrConditionsSeekBarView(Context context) {
        this(context, null);
    }

    public KrConditionsSeekBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(this.context)
                .inflate(R.layout.ui_buy_krconditions_krconditionsseekbarview, this);
        valueText = (TextView) findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_value_textview);
        seekBar = (KrConditionsDottedSeekBar) findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_dottedseekbar);
        scaleLayout = (RelativeLayout) findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_scale_layout);
        toggle = (SwitchCompat) findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_switch);
        switchText = (TextView) findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_switch_textview);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Pair valuePair = ViewData.pairAt(viewData, seekBar.getProgress());
        listener.onSelectionChanged(this, (String) valuePair.first, toggle.isChecked());
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);

        int drawableWidth = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_ui_buy_krconditions_common_thumb_seekbar, null).getIntrinsicWidth();

        int index = 0;
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) viewData.items.entrySet()) {
            // A negative spacing, as on a pass before the scale layout has a width, adds no labels
            // and leaves layoutDone false for a later pass.
            if (itemWidth < 0) {
                break;
            }

            if (layoutDone) {
                break;
            }
            // Becomes true while the last entry is added, so the loop stops on the next pass.
            layoutDone = (index == viewData.items.size() - 1);

            TextView textView = new TextView(context);
            textView.setMaxLines(2);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setGravity(Gravity.CENTER);
            // Strips the suffixes 分以内 and 年以内 from each label for the scale.
            textView.setText(entry.getValue().replaceAll("分以内|年以内", ""));

            // Each label is one thumb wide and starts at index × itemWidth, so its centre sits
            // half a thumb width past that step's offset.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    drawableWidth, labelHeight
            );
            layoutParams.leftMargin = itemWidth * index;

            scaleLayout.addView(textView, layoutParams);

            ++ index;
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Reads the scale layout's size before super.onMeasure, so it is the size from the
        // previous pass and may be 0 at first.
        int width = scaleLayout.getMeasuredWidth();

        int drawableWidth = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_ui_buy_krconditions_common_thumb_seekbar, null).getIntrinsicWidth();

        width -= drawableWidth;
        labelHeight = scaleLayout.getMeasuredHeight();

        // 増加幅を算出
        itemWidth = width / (viewData.items.size() - 1);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Pair pair = ViewData.pairAt(viewData, progress);
        // Runs for every progress change, during drags as well, but does not notify the listener.
        valueText.setText((CharSequence) pair.second);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        startProgress = this.seekBar.getProgress();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // A touch that ends on the step it started from sends nothing.
        if (startProgress == this.seekBar.getProgress()) {
            return;
        }

        Pair valuePair = ViewData.pairAt(viewData, this.seekBar.getProgress());
        listener.onSelectionChanged(this, (String) valuePair.first, toggle.isChecked());
    }

    public void setUp(final ViewData viewData, ActionListener listener) {
        this.viewData = viewData;
        this.listener = listener;

        Map.Entry<String, String> tmpEntry = null;
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) this.viewData.items.entrySet()) {
            // Finds the entry labelled 指定なし.
            if ("指定なし".equals(entry.getValue())) {
                tmpEntry = entry;
                break;
            }

        }

        if (tmpEntry != null) {
            // Putting an existing key keeps its place in a LinkedHashMap, so the entry is removed
            // first and put back to move it to the end. This changes the caller's map.
            this.viewData.items.remove(tmpEntry.getKey());
            this.viewData.items.put(tmpEntry.getKey(), tmpEntry.getValue());
        }

        // Defaults to the last index, which holds the 指定なし entry if the map has one.
        int position = this.viewData.items.size() - 1;

        int i = 0;
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) this.viewData.items.entrySet()) {
            // A null or unmatched selectedKey matches no key and keeps the default position.
            if (entry.getKey().equals(this.viewData.selectedKey)) {
                position = i;
                break;
            }
            ++ i;
        }
        Pair valuePair = ViewData.pairAt(this.viewData, position);
        // Set here directly because the change listener is attached only after setProgress.
        valueText.setText((CharSequence) valuePair.second);
        seekBar.setProgress(position);
        seekBar.setMax(this.viewData.items.size() - 1);
        // One dot per entry, matching the max + 1 steps of the bar.
        seekBar.setDots(this.viewData.items.size());
        seekBar.setOnSeekBarChangeListener(this);

        // The switch listener is attached after setChecked, so the initial state does not fire
        // onCheckedChanged; without a switch both views are hidden.
        if (this.viewData.hasSwitch) {
            switchText.setText(this.viewData.switchLabel);
            toggle.setChecked(this.viewData.switchChecked);
            toggle.setOnCheckedChangeListener(this);
        } else {
            switchText.setVisibility(View.GONE);
            toggle.setVisibility(View.GONE);
        }
    }

}

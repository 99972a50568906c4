/*
 * Picks a range over a list of Pair entries (key, label); the seek bar works on list indexes 0 to
 * size - 1. setUp sets the range, puts the thumbs at minKey and maxKey, writes the range text,
 * stores those indexes as the last accepted ones, derives the bounds and shows the optional
 * switch. Each bar change corrects the thumb that moved: the min thumb may not land on the max
 * thumb or go past upperBound, and the max thumb may not land on the min thumb or drop below
 * lowerBound. After that, and on each switch toggle, the listener receives the keys at the bar's
 * thumb indexes and the switch state.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.util.Pair;

import java.util.Iterator;
import java.util.List;

import jp.co.solnevan.android.suumo.R;

import org.apache.commons.lang3.StringUtils;
import org.florescu.android.rangeseekbar.RangeSeekBar;

public class KrConditionsRangeSeekBarView extends FrameLayout
        implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer>,
        CompoundButton.OnCheckedChangeListener {

    public static class ViewData {
        /**
         * Each element is an androidx Pair: first is the String key sent to the listener, second
         * is the label shown in the range text.
         */
        public List items;
        public String minKey;
        public String maxKey;
        /**
         * upperBoundKey gives the highest index the min thumb may take; lowerBoundKey the lowest
         * index the max thumb may take.
         */
        public String upperBoundKey;
        public String lowerBoundKey;
        public boolean hasSwitch;
        public String switchLabel;
        public boolean switchChecked;
    }

    public interface ActionListener {
        void onRangeChanged(KrConditionsRangeSeekBarView view, String minValue, String maxValue, boolean isChecked);
    }

    public final RangeSeekBar rangeSeekBar;
    public final TextView valueText;
    public final SwitchCompat toggle;
    public ActionListener listener;
    public List items;
    public int upperBound, lowerBound;
    /**
     * Last accepted thumb indexes; the change handler uses them to tell which thumb moved and to
     * restore it.
     */
    public int selectedMinIndex, selectedMaxIndex;

    public KrConditionsRangeSeekBarView(Context context) {
        this(context, null);
    }

    public KrConditionsRangeSeekBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context)
                .inflate(R.layout.ui_buy_krconditions_krconditionsrangeseekbarview, this);
        rangeSeekBar = (RangeSeekBar) findViewById(R.id.ui_buy_krconditions_krconditionsrangeseekbarview_rangeseekbarview);
        valueText = (TextView) findViewById(R.id.ui_buy_krconditions_krconditionsrangeseekbarview_textview);
        toggle = (SwitchCompat) findViewById(R.id.ui_buy_krconditions_krconditionsrangeseekbarview_switch);
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeSeekBar bar, Integer minValueNum, Integer maxValueNum) {
        int minValue = minValueNum.intValue();
        int maxValue = maxValueNum.intValue();

        // With notify-while-dragging on, events can repeat unchanged values; returning here keeps
        // the listener from hearing them.
        if (minValue == selectedMinIndex && maxValue == selectedMaxIndex) {
            return;
        }

        if (minValue != selectedMinIndex) {
            // If the min thumb lands on the max, it goes back to its previous index: with 2..5
            // selected, dragging min to 5 restores 2.
            if (minValue == maxValue) {
                minValue = selectedMinIndex;
                bar.setSelectedMinValue(minValue);

            } else if (minValue > upperBound) {
                minValue = upperBound;
                bar.setSelectedMinValue(minValue);

            }
            // The text pairs the new min with the stored max, since the max may change in the next
            // block.
            valueText.setText(getContext().getString(
                    R.string.label_ui_buy_krconditionsrangeseekbarview_range,
                    String.valueOf(((Pair) items.get(minValue)).second),
                    String.valueOf(((Pair) items.get(selectedMaxIndex)).second)
            ));
            selectedMinIndex = minValue;
        }

        if (maxValue != selectedMaxIndex) {
            // Compares with the min from the event, not the min possibly corrected above.
            if (maxValue == minValueNum.intValue()) {
                maxValue = selectedMaxIndex;
                bar.setSelectedMaxValue(selectedMaxIndex + 0.9);

            } else if (maxValue < lowerBound) {
                // Clamping example: lowerBound 3, min at 1, max dragged to 2 becomes 3.
                maxValue = lowerBound;
                bar.setSelectedMaxValue(lowerBound + 0.9);

            }
            valueText.setText(getContext().getString(
                    R.string.label_ui_buy_krconditionsrangeseekbarview_range,
                    String.valueOf(((Pair) items.get(selectedMinIndex)).second),
                    String.valueOf(((Pair) items.get(maxValue)).second)
            ));
            selectedMaxIndex = maxValue;
        }

        // Keys come from the bar's current thumbs, read back as Integer indexes, so any correction
        // made above is reflected.
        listener.onRangeChanged(
                this,
                (String) ((Pair) items.get((Integer) rangeSeekBar.getSelectedMinValue())).first,
                (String) ((Pair) items.get((Integer) rangeSeekBar.getSelectedMaxValue())).first,
                toggle.isChecked()
        );
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sends the unchanged range together with the new switch state.
        listener.onRangeChanged(
                this,
                (String) ((Pair) items.get((Integer) rangeSeekBar.getSelectedMinValue())).first,
                (String) ((Pair) items.get((Integer) rangeSeekBar.getSelectedMaxValue())).first,
                toggle.isChecked()
        );
    }

    public void setUp(final ViewData viewData, ActionListener listener) {
        this.listener = listener;
        items = viewData.items;

        Integer min = 0;
        // The bar works on indexes, not on keys or labels; a list of n entries gives the range 0
        // to n - 1.
        Integer max = viewData.items.size() - 1;
        rangeSeekBar.setRangeValues(min, max);
        // The change handler then runs during a drag, not only when it ends.
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);

        int minIndex;
        int maxIndex;

        // initialize selected min value
        String minKey = viewData.minKey;
        // A blank or unmatched minKey starts at index 0; a blank or unmatched maxKey starts at the
        // last index.
        minIndex = findIndex(minKey, 0, items);
        rangeSeekBar.setSelectedMinValue(minIndex);
        Object minValue = ((Pair) items.get(minIndex)).second;

        // initialize selected max value
        String maxKey = viewData.maxKey;
        maxIndex = findIndex(maxKey, items.size() - 1, items);
        rangeSeekBar.setSelectedMaxValue(maxIndex);
        Object maxValue = ((Pair) items.get(maxIndex)).second;

        // initialize range text
        String range = getContext().getString(
                R.string.label_ui_buy_krconditionsrangeseekbarview_range,
                minValue,
                maxValue
        );
        valueText.setText(range);

        // 前回セット時の選択値
        selectedMinIndex = minIndex;
        selectedMaxIndex = maxIndex;

        // initialize upperBound & lowerBound
        upperBound = findIndex(viewData.upperBoundKey, items.size() - 1, items);
        lowerBound = findIndex(viewData.lowerBoundKey, 0, items);

        // The switch is only set up when hasSwitch is true; otherwise its visibility is left as
        // the layout defines it. The listener is attached after setChecked, so the initial state
        // does not fire onCheckedChanged.
        if (viewData.hasSwitch) {
            toggle.setVisibility(View.VISIBLE);
            toggle.setText(viewData.switchLabel);
            toggle.setChecked(viewData.switchChecked);
            toggle.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Returns the index of the first Pair whose key matches key under StringUtils.equals. Returns
     * defaultValue when key fails the StringUtils.isBlank check or nothing matches.
     */
    public static int findIndex(String key, int defaultValue, List items) {
        if (!StringUtils.isBlank(key)) {
            for (Iterator iter = items.iterator(); iter.hasNext(); ) {
                Pair item = (Pair) iter.next();
                if (StringUtils.equals(key, (CharSequence) item.first)) {
                    // indexOf searches again by Pair equality and returns the first equal
                    // element's index.
                    return items.indexOf(item);
                }
            }
        }
        return defaultValue;
    }

}

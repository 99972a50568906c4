/*
 * Shows a single-choice grid built from an ordered key-to-label map. setUp builds the adapter
 * items in map order and, when leading padding is on, inserts columns - 1 blank items after the
 * first so the first item sits alone on the top row. On a click the grid position is mapped back
 * to a map index by removing those blanks, the key at that index becomes the adapter's selected
 * value, the grid redraws and the listener receives the key. onMeasure grows the view to the full
 * height of its rows.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.adapter.KrConditionsRadioButtonAdapter;

public class KrConditionsRadioButtonView extends FrameLayout implements AdapterView.OnItemClickListener {

    public static class ViewData {
        public LinkedHashMap items;
        /**
         * Passed to the adapter by setUp as the initial selection.
         */
        public String selectedKey;
    }

    public interface ActionListener {
        void onValueSelected(KrConditionsRadioButtonView view, String value);
    }

    public final GridView gridView;
    public ViewData viewData;
    public ActionListener listener;
    public KrConditionsRadioButtonAdapter adapter;
    /**
     * Set by setUp; onItemClick needs it to undo the blank items setUp inserted.
     */
    public boolean hasLeadingPadding;

    public KrConditionsRadioButtonView(Context context) {
        this(context, null);
    }

    public KrConditionsRadioButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context)
                .inflate(R.layout.ui_buy_krconditions_krconditionsradiobuttonsview, this);
        gridView = (GridView) findViewById(R.id.ui_buy_krconditions_krconditionsradiobuttonview_gridview);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int tmpPos;
        // Positions after the first shift back by columns - 1. With 3 columns the grid holds [A,
        // blank, blank, B, C], so B at position 3 gives 3 - 3 + 1 = 1, its map index. A blank at
        // position 1 gives -1, which matches no entry.
        if (position > 0 && hasLeadingPadding) {
            tmpPos = position - gridView.getNumColumns() + 1;
        } else {
            tmpPos = position;
        }
        position = tmpPos;

        // Stays empty when the map is null or empty or no entry has the computed index.
        String value = "";
        if (viewData.items != null && !viewData.items.isEmpty()) {
            int i = 0;
            // A map has no index access, so entries are counted in iteration order until the index
            // is reached.
            for(Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) viewData.items.entrySet()) {
                if (i == position) {
                    value = entry.getKey();
                    break;
                }
                ++i;
            }
        }

        // The adapter draws the selection from this value, so it must be set before the redraw.
        adapter.selectedValue = value;
        adapter.notifyDataSetChanged();
        listener.onValueSelected(this, value);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST));
        getLayoutParams().height = getMeasuredHeight();
    }

    public void setUp(
            ViewData viewData,
            ActionListener listener,
            int columns
    ) {
        // Defaults to no leading padding, so grid positions equal map indexes.
        setUp(viewData, listener, columns, false);
    }

    /**
     * @param columns 列数
     */
    public void setUp(
            ViewData viewData,
            ActionListener listener,
            int columns,
            boolean hasLeadingPadding
    ) {
        this.listener = listener;
        this.viewData = viewData;
        gridView.setNumColumns(columns);

        this.hasLeadingPadding = hasLeadingPadding;

        Context context = this.getContext();

        ArrayList<KrConditionsRadioButtonAdapter.KrConditionsRadioButtonAdapterItemDto> items = new ArrayList<>();
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) viewData.items.entrySet()) {
            KrConditionsRadioButtonAdapter.KrConditionsRadioButtonAdapterItemDto item =
                    new KrConditionsRadioButtonAdapter.KrConditionsRadioButtonAdapterItemDto();

            item.value = entry.getKey();
            item.label = entry.getValue();
            items.add(item);
        }
        if (this.hasLeadingPadding) {
            // 先頭行を先頭項目だけにするため、2番目以降に空の項目を挿入
            int i = columns;
            // The pre-decrement runs the body columns - 1 times, and each blank is inserted at
            // index 1 behind the first item; with 1 column nothing is inserted.
            while(--i > 0) {
                KrConditionsRadioButtonAdapter.KrConditionsRadioButtonAdapterItemDto emptyItem =
                        new KrConditionsRadioButtonAdapter.KrConditionsRadioButtonAdapterItemDto();
                items.add(1, emptyItem);
            }
        }

        // The adapter gets the padded list, so its positions include the blanks that onItemClick
        // removes again.
        adapter = new KrConditionsRadioButtonAdapter(context, items, this.viewData.selectedKey);
        gridView.setAdapter(adapter);
    }
}

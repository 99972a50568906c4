/*
 * Shows a grid of checkable options built from a key-to-label map and keeps a list of selected
 * keys. setUp must run before any click: it stores the view data and listener, picks the selection
 * list and builds the adapter from the map entries. Each click toggles the clicked item's key in
 * that list, hands the list to the adapter, redraws the grid and reports the selected keys to the
 * listener in map order. onMeasure makes the view as tall as all of its grid rows.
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.adapter.KrConditionsCheckBoxAdapter;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;

public class KrConditionsCheckBoxView extends FrameLayout implements AdapterView.OnItemClickListener {

    public static class ViewData {
        /**
         * Keys become item values and map values become labels; the map's iteration order sets
         * both the grid order and the order getValues returns.
         */
        public Map items;
        public List selectedValues;
    }

    public interface ActionListener {
        void onValuesChanged(KrConditionsCheckBoxView view, List values);
    }

    public final GridView gridView;
    public ViewData viewData;
    public ActionListener listener;
    public KrConditionsCheckBoxAdapter adapter;
    /**
     * When viewData.selectedValues is used, this is the same list object, so every toggle also
     * changes the caller's list.
     */
    public List selectedValues;

    public KrConditionsCheckBoxView(Context context) {
        this(context, null);
    }

    public KrConditionsCheckBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context)
                .inflate(R.layout.ui_buy_krconditions_krconditionscheckboxview, this);
        gridView = (GridView) findViewById(R.id.ui_buy_krconditions_krconditionscheckboxview_gridview);
        gridView.setOnItemClickListener(this);
    }

    public List<String> getValues() {
        List<String> values = new ArrayList<>();
        // Walks the map instead of the selection list, so the result follows map order and drops
        // selected keys the map lacks: map {a, b, c} with selection [c, a, z] gives [a, c].
        for(Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) viewData.items.entrySet()) {
            if (selectedValues.contains(entry.getKey())) {
                values.add(entry.getKey());
            }
        }
        return values;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KrConditionsCheckBoxAdapter.KrConditionsCheckBoxAdapterItemDto item =
                (KrConditionsCheckBoxAdapter.KrConditionsCheckBoxAdapterItemDto) parent.getItemAtPosition(position);
        // Toggle: a key already selected is removed (first occurrence), otherwise it is appended.
        if (selectedValues.contains(item.value)) {
            selectedValues.remove(item.value);
        } else {
            selectedValues.add(item.value);
        }
        adapter.checkedValues = selectedValues;
        adapter.notifyDataSetChanged();
        // The listener gets a fresh list from getValues, not the mutable selection list.
        listener.onValuesChanged(this, getValues());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A large AT_MOST height lets the grid measure its full content height; that height is
        // written into the layout params so the parent sizes this view to show every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST));
        getLayoutParams().height = getMeasuredHeight();
    }

    public void setUp(ViewData viewData, ActionListener listener, int columns) {
        this.viewData = viewData;
        this.listener = listener;
        // Uses the caller's list unless ArrayUtil.isNullOrEmpty reports it null or empty; then a
        // new list is used.
        this.selectedValues = ArrayUtil.isNullOrEmpty(viewData.selectedValues)
                ? new ArrayList()
                : this.viewData.selectedValues;

        gridView.setNumColumns(columns);
        // The adapter receives the same list object that onItemClick mutates.
        adapter = new KrConditionsCheckBoxAdapter(getContext(), getItemList(), selectedValues);
        gridView.setAdapter(adapter);
    }

    private List<KrConditionsCheckBoxAdapter.KrConditionsCheckBoxAdapterItemDto> getItemList() {
        List<KrConditionsCheckBoxAdapter.KrConditionsCheckBoxAdapterItemDto> items = new ArrayList<>();
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) viewData.items.entrySet()) {
            KrConditionsCheckBoxAdapter.KrConditionsCheckBoxAdapterItemDto item = new KrConditionsCheckBoxAdapter.KrConditionsCheckBoxAdapterItemDto();
            item.value = entry.getKey();
            item.label = entry.getValue();
            items.add(item);
        }
        return items;
    }
}

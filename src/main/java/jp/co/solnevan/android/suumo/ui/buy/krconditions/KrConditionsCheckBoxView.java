/*
 * Check-box grid for one search condition, wired to the host activity's search request. setUp must
 * run before the first tap and before `getValues`, because it sets `options`, `host`, `selected`
 * and `adapter`. `setUp` reuses `options.selectedValues` as the live `selected` list, so toggles
 * also change the caller's list. `onItemClick` reads the checked keys back through `getValues` and
 * finishes with `activity.scheduleSearch()`. `onMeasure` stretches the grid so every row is laid
 * out instead of scrolling.
 */
package jp.co.solnevan.android.suumo.ui.buy.krconditions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapters.CheckBoxAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.KrConditionsActivity;

import util.ListUtils;

/**
 * Grid of check boxes for one search condition. Each tap toggles a key in selected, and the result
 * is written into the host's request field chosen by this view's tag.
 */
public class KrConditionsCheckBoxView extends FrameLayout implements AdapterView.OnItemClickListener {

    public final GridView gridView;
    public CheckBoxHost host;
    public CheckBoxOptions options;
    /**
     * Live list of checked keys, shared by reference with the adapter and, when it was non-empty,
     * with `options.selectedValues`.
     */
    public List<String> selected;
    public CheckBoxAdapter adapter;

	public interface CheckBoxHost {
    }

	/**
	 * チェックボックス.
	 */
	public static final class CheckBoxOptions {

	    public Map<String, String> choices;

        public List<String> selectedValues;

	}

	/**
	 * チェックボックスリストを取得.
	 *
	 * @return 選択アイテムリスト
	 */
	private List<CheckBoxAdapter.CheckBoxItem> getItemList() {

        // One adapter item per choice, in the map's iteration order, which fixes the grid position
        // of each key.
        ArrayList<CheckBoxAdapter.CheckBoxItem> itemList = new ArrayList<>();

		for (Map.Entry<String,String> choice : options.choices.entrySet()) {

            CheckBoxAdapter.CheckBoxItem item = new CheckBoxAdapter.CheckBoxItem();

            item.key = choice.getKey();
            item.value = choice.getValue();

            itemList.add(item);
        }

		return itemList;
	}

	/**
	 * 選択値リストを取得.
	 *
	 * @return 選択されているチェックボックスのキーリスト
	 */
	public List<String> getValues() {

        ArrayList<String> values = new ArrayList<>();

        // Walks `choices` rather than `selected`, so the result is in choice order and holds only
        // keys that exist in `choices`: with choices A, B, C and `selected` [C, A] it returns [A,
        // C].
        for (Map.Entry<String,String> choice : options.choices.entrySet()) {
            if (selected.contains(choice.getKey())) {
                values.add(choice.getKey());
            }
        }

		return values;
	}

    /**
     * 選択値が変更された場合呼ばれるコールバック.
     * アダプタに選択値をセットし、タグに応じた検索条件に反映させる.
     * @see CheckBoxAdapter
     * @param adapterView アダプタ
     * @param view チェックボックスビュー
     * @param pos 変更されたポジション
     * @param id id
     */
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

        CheckBoxAdapter.CheckBoxItem item = (CheckBoxAdapter.CheckBoxItem) adapterView.getItemAtPosition(pos);

        // Toggle: a key already present is removed and an absent one appended, so `selected` never
        // holds a key twice through taps.
        if (selected.contains(item.key)) {
            selected.remove(item.key);
        } else {
            selected.add(item.key);
        }

        // The adapter gets the same list reference; `notifyDataSetChanged` makes it redraw the
        // check marks from it.
        adapter.selectedValues = selected;
        adapter.notifyDataSetChanged();

        // 入力値変更を検索条件に反映
        List<String> values = getValues();
        KrConditionsActivity activity = (KrConditionsActivity) host;
        // The tag must be an `Integer` set by the host; it alone picks which request field
        // receives `values`.
        int tag = (Integer) getTag();
        if (tag == 7) {
            activity.request.roomLayout = values;
        } else if (tag == 9) {
            activity.request.stationConvenience = values;
        } else if (tag == 12) {
            activity.request.ownership = values;
        } else if (tag == 16) {
            activity.request.stories = values;
        } else if (tag == 17) {
            activity.request.housingOption = values;
        } else if (tag == 18) {
            activity.request.buildingOption = values;
        } else if (tag == 19) {
            // Tag 19 stores only whether any box is checked, not which ones.
            activity.request.includeLand = values != null && !values.isEmpty();
        } else if (tag == 20) {
            // その他条件はすべてのチェックボックスViewから集め直す
            activity.request.others.clear();
            // Reset first, so `pet` stays null unless some view still has "999" checked below.
            activity.request.pet = null;
            // others is rebuilt from every view in conditionViews, including this one if it
            // is listed, rather than from this view's values alone.
            for (KrConditionsCheckBoxView otherView : activity.conditionViews) {
                List<String> otherValues = otherView.getValues();
                // "999"はペット条件として別に設定する
                if (activity.conditionType.usedMansion && otherValues.contains("999")) {
                    otherValues.remove("999");
                    activity.request.pet = "1";
                }
                activity.request.others.addAll(otherValues);
            }
        }
        activity.scheduleSearch();
	}

	// GridViewの全項目が表示される高さにする
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// `MeasureSpec` keeps the size in the low 30 bits, so a shifted `Integer.MAX_VALUE`
		// (16777215) is used as an effectively unbounded `AT_MOST` height that still fits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST));
		final ViewGroup.LayoutParams params = getLayoutParams();
		// Copies the full content height into the layout params so the parent lays the view out at
		// that height; the view must already have layout params.
		params.height = getMeasuredHeight();
	}

	public KrConditionsCheckBoxView(Context context) {
		this(context, null);
	}

	public KrConditionsCheckBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.ui_buy_krconditions_krconditionscheckboxview, this);

		gridView = findViewById(R.id.ui_buy_krconditions_krconditionscheckboxview_gridview);
		gridView.setOnItemClickListener(this);

	}

	/**
	 * チェックボックスViewの設定.
	 *
	 * @param options チェックボックス選択肢
	 * @param appCompatActivity アクティビティ(本Views使用アクティビティ)({@link KrConditionsActivity})
	 * @param columnNum カラム数
	 */
	public void setUp(
	        CheckBoxOptions options,
            CheckBoxHost appCompatActivity,
            int columnNum) {

		this.options = options;
		this.host = appCompatActivity;

        // When `ListUtils.isEmpty` reports the preset empty, a fresh list is used; otherwise the
        // preset list itself becomes `selected`.
        selected = ListUtils.isEmpty(this.options.selectedValues) ? new ArrayList<String>() : this.options.selectedValues;

        gridView.setNumColumns(columnNum);

        // Built after `selected` is resolved so the first draw already shows the preset checks.
        adapter = new CheckBoxAdapter(getContext(), getItemList(), selected);

        gridView.setAdapter(adapter);
	}
}

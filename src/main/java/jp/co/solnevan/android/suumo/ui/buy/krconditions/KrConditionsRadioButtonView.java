/*
 * Radio-button grid for one search condition. `setUp` turns `choices` into grid items in map
 * order. It can insert blank spacer items so the first choice sits alone on the first row, and it
 * hands the preset key to the adapter. `onItemClick` maps the tapped grid position back to a
 * choice index, skipping the spacer offset, and marks that key in the adapter. It then ends with
 * `activity.scheduleSearch()`. `onMeasure` grows the grid to its full content height.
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import adapters.RadioButtonAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.KrConditionsActivity;

import text.StringUtils;

/**
 * Grid of radio buttons. The tapped key is written into the host's request field chosen by this
 * view's tag.
 */
public class KrConditionsRadioButtonView extends FrameLayout implements AdapterView.OnItemClickListener {

	public interface RadioButtonHost {
    }

	/**
	 * ラジオボタン.
	 */
    public static final class RadioButtonOptions {

		/**
		 * 選択肢のマップ(キーと表示名).
		 */
        public LinkedHashMap choices;

		/**
		 * 選択アイテムキー.
		 */
        public String selectedKey;

    }


    public final GridView gridView;
	public RadioButtonHost host;
    /**
     * `choices` is a raw `LinkedHashMap` read as `String` to `String` entries; its insertion order
     * is the order that `onItemClick` counts through.
     */
    public RadioButtonOptions options;
    public RadioButtonAdapter adapter;
    
    /**
     * Read by `onItemClick` to undo the offset of the spacers inserted in `setUp`.
     */
    public boolean hasLeadingSpacer;	//リード用スペーサーを入れる場合にtrue

	public KrConditionsRadioButtonView(Context context) {
		this(context, null);
	}

	public KrConditionsRadioButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.ui_buy_krconditions_krconditionsradiobuttonsview, this);

		gridView = findViewById(R.id.ui_buy_krconditions_krconditionsradiobuttonview_gridview);
		gridView.setOnItemClickListener(this);

	}
	
	public void setUp(RadioButtonOptions options, RadioButtonHost appCompatActivity, int columnNum) {
		setUp(options, appCompatActivity, columnNum, false);
	}
	
	
	/**
	 * ラジオボタンViewの設定.
	 *
	 * @param options ラジオボタン選択肢
	 * @param appCompatActivity アクティビティ(本Views使用アクティビティ)({@link KrConditionsActivity })
	 * @param columnNum カラム数
     * @param hasLeadingSpacer 先頭行にスペーサーを入れるか否か
	 */
	public void setUp(
			RadioButtonOptions options,
            RadioButtonHost appCompatActivity,
            int columnNum,
            boolean hasLeadingSpacer) {

		this.host = appCompatActivity;
		this.options = options;

        gridView.setNumColumns(columnNum);

		//スペーサーを入れるか
		this.hasLeadingSpacer = hasLeadingSpacer;
        
		Context context = getContext();
        ArrayList<RadioButtonAdapter.RadioButtonItem> itemList = new ArrayList<>();

        for (Map.Entry<String,String> choice : (Set<Map.Entry<String,String>>) this.options.choices.entrySet()) {
            RadioButtonAdapter.RadioButtonItem item = new RadioButtonAdapter.RadioButtonItem();
            
            item.key = choice.getKey();
            item.value = choice.getValue();
            itemList.add(item);
        }
        
        if(this.hasLeadingSpacer) {
        	//先頭項目の後ろに空スペースを差し込み、先頭項目を1行目に単独で表示する
        	int len = columnNum;
        	// Inserts columnNum − 1 blank items at index 1. With 3 columns the list becomes
        	// [first, blank, blank, second, …], so the second choice starts row two; with 1 column
        	// nothing is inserted.
        	while (--len > 0) {
                itemList.add(1, new RadioButtonAdapter.RadioButtonItem());
        	}
        }

        // Preset key for the adapter; the view itself keeps no other selection state.
        String selected = this.options.selectedKey;
        
        adapter = new RadioButtonAdapter(context, itemList, selected);

        gridView.setAdapter(adapter);
	}

    /**
     * 選択値が変更された場合呼ばれるコールバック.
     * アダプタに選択値をセットし、タグに応じた検索条件に反映させる.
     * @see RadioButtonAdapter
     * @param adapterView アダプタ
     * @param view ラジオボタンビュー
     * @param position 変更されたポジション
     * @param id id
     */
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
    	// Position 0 is always the first choice; later positions drop the spacer cells. With 3
    	// columns, grid position 3 becomes 1 (the second choice) and 5 becomes 3.
    	if (0 < position && this.hasLeadingSpacer) {
			//スペーサーがあるのでその分のサイズを引いて補正
    		position = position - gridView.getNumColumns() + 1;
		}

        // Stays "" when choices is null or empty or no entry sits at the corrected position.
        String key = "";
        
        if (null != options.choices && !options.choices.isEmpty()) {
            int count = 0;

            for (Map.Entry<String,String> choice : (Set<Map.Entry<String,String>>) this.options.choices.entrySet()) {

                if (count == position) {
                    key = choice.getKey();
                    break;
                }

                count++;

            }

        }

        // Adapter-side selection only; `options.selectedKey` is not updated.
        adapter.selectedKey = key;

        adapter.notifyDataSetChanged();

        // 入力値変更を検索条件に反映
        KrConditionsActivity activity = (KrConditionsActivity) host;
        int tag = (Integer) getTag();
        // Tags other than 10, 11, 14 and 15 leave the request unchanged, but `scheduleSearch`
        // still runs.
        if (tag == 10) {
            activity.request.buildingRestriction = key;
        } else if (tag == 11) {
            if (StringUtils.isNotEmpty(key)) {
                // Only a non-empty key replaces `landStatus`, wrapped as a one-element list from
                // `Arrays.asList`; an empty key keeps the previous value.
                activity.request.landStatus = Arrays.asList(key);
            }
        } else if (tag == 14) {
            activity.request.occupancyDate = key;
        } else if (tag == 15) {
            activity.request.scale = key;
        }
        activity.scheduleSearch();

	}

	// GridViewの全項目が表示される高さにする
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Unbounded `AT_MOST` height, as in the check-box grid, so every row is measured.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST));
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = getMeasuredHeight();
	}

}

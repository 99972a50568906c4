/*
 * Two-thumb range picker over an ordered list of key and label pairs, with an optional switch.
 * `setUp` turns the preset and limit keys into list indices, places the thumbs, writes the range
 * label and wires the switch. Bar positions are indices into `items`. `selectedMinIndex` and
 * `selectedMaxIndex` hold the last accepted positions, and each thumb change is checked against
 * them and against the limits. After a change, or when the switch flips, the host's
 * `onPriceOrAreaChanged` receives the keys at the bar's current thumbs and the switch state.
 */
package jp.co.solnevan.android.suumo.ui.buy.krconditions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.KrConditionsActivity;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import text.StringUtils;
import util.Pair2;

public class KrConditionsRangeSeekBarView extends FrameLayout
        implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer>, CompoundButton.OnCheckedChangeListener  {


    /**
     * Last accepted left-thumb index; it is the reference point for change detection and the
     * rollback target.
     */
    public int selectedMinIndex;

    /**
     * Last accepted right-thumb index.
     */
    public int selectedMaxIndex;

    /**
     * Highest index the left thumb may take; larger values are clamped to it.
     */
    public int upperLimitIndex;

    /**
     * Lowest index the right thumb may take; smaller values are clamped to it.
     */
    public int lowerLimitIndex;
    
    public final RangeSeekBar<Integer> rangeSeekBar;
    public final TextView rangeLabel;
    public final SwitchCompat switchView;

    public RangeSeekBarHost host;
    /**
     * The bar position indexes this list: `first` is the key sent to the host, `second` the text
     * shown in the label.
     */
    public List<Pair2<String, String>> items;

    public interface RangeSeekBarHost {}

	/**
	 * RangeSeekBarのoption表現.
	 */
    public static final class RangeSeekBarOptions {

		/**
		 * 選択肢の上限(キー)
		 */
        public String upperLimitKey;

        /**
         * 選択肢の下限(キー)
         */
        public String lowerLimitKey;

        /**
         * 選択肢の範囲
         */
        public List<Pair2<String, String>> rangeItems;

        /**
         * 選択肢の範囲(初期値、左側)
         */
        public String selectedMinKey;

        /**
         * 選択肢の範囲(初期値、右側)
         */
        public String selectedMaxKey;

		/**
		 * スイッチ切り替えの有無
		 */
        public boolean showSwitch;

		/**
		 * スイッチのラベル
		 */
        public String switchLabel;

		/**
		 * スイッチの初期値
		 */
        public boolean switchChecked;

    }
    
    /**
     * 条件のインデックスを取得する
     * 
     * @param list 選択肢
     * @param key キー
     * @param index キーが空または見つからない場合の値
     * @return インデックス値
     */
    public final int indexOfKey(List<Pair2<String, String>> list, String key, int index) {
        // Empty keys fall back at once. For keys "0", "100", "200", key "100" gives 1, while "999"
        // or "" gives the supplied fallback.
        if (StringUtils.isEmpty(key)) {
            return index;
        }
        
        // The first pair whose key matches wins.
        for (Pair2<String, String> pair : list) {
            if (StringUtils.isEqual(key, pair.first)) {
                return list.indexOf(pair);
            }
        }

        return index;
    }

    /**
     * 選択値が変更された場合呼ばれるコールバック.
     * seekbarの選択値のバリデーションチェックした後、
     * 値を書き換えseekbar領域ラベルに表示、選択データを連携させる.
     * @see RangeSeekBar 対象seekbar
     * @param bar 選択変更されたseekbar
     * @param minValue 最小値
     * @param maxValue 最大値
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onRangeSeekBarValuesChanged(RangeSeekBar bar, Integer minValue, Integer maxValue) {

        int newMinValue = minValue;
        int newMaxValue = maxValue;

        // 変化がなければ何もしない
        if (newMinValue == this.selectedMinIndex && newMaxValue == this.selectedMaxIndex) {
            return;
        }

        // validation
        if (newMinValue != this.selectedMinIndex) {
            // maxと一致したときは元の値に戻す
            if (newMinValue == newMaxValue) {
                newMinValue = this.selectedMinIndex;
                bar.setSelectedMinValue(newMinValue);
            } else if (newMinValue > this.upperLimitIndex) {
                newMinValue = this.upperLimitIndex;
                bar.setSelectedMinValue(this.upperLimitIndex);
            }

            // Pairs the corrected minimum with the stored maximum, because the maximum has not
            // been handled yet.
            String range = getContext().getString(
                R.string.label_ui_buy_krconditionsrangeseekbarview_range,
                String.valueOf(this.items.get(newMinValue).second),
                String.valueOf(this.items.get(this.selectedMaxIndex).second));

            rangeLabel.setText(range);

            this.selectedMinIndex = newMinValue;
        }

        if (newMaxValue != this.selectedMaxIndex) {
            // minと一致したときは元の値に戻す
            if (newMaxValue == minValue) {
                newMaxValue = this.selectedMaxIndex;
                // The value given to the bar is the index plus 0.9, while `selectedMaxIndex` keeps
                // the whole index.
                bar.setSelectedMaxValue(newMaxValue + 0.9);
            } else if (newMaxValue < this.lowerLimitIndex) {
                newMaxValue = this.lowerLimitIndex;
                bar.setSelectedMaxValue(this.lowerLimitIndex + 0.9);
            }

            String range = getContext().getString(
                R.string.label_ui_buy_krconditionsrangeseekbarview_range,
                String.valueOf(this.items.get(this.selectedMinIndex).second),
                String.valueOf(this.items.get(newMaxValue).second));

            rangeLabel.setText(range);
            
            // The host then gets keys read back from the bar's thumbs through `intValue()`, so
            // they reflect the corrections above.
            this.selectedMaxIndex = newMaxValue;
        }

        ((KrConditionsActivity) this.host).onPriceOrAreaChanged(
            this,
            this.items.get(this.rangeSeekBar.getSelectedMinValue().intValue()).first,
            this.items.get(this.rangeSeekBar.getSelectedMaxValue().intValue()).first,
            this.switchView.isChecked());

    }

	public KrConditionsRangeSeekBarView(Context context) {
		this(context, null);
	}

	public KrConditionsRangeSeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.ui_buy_krconditions_krconditionsrangeseekbarview, this);

		rangeSeekBar = findViewById(R.id.ui_buy_krconditions_krconditionsrangeseekbarview_rangeseekbarview);
		rangeLabel = findViewById(R.id.ui_buy_krconditions_krconditionsrangeseekbarview_textview);
		switchView = findViewById(R.id.ui_buy_krconditions_krconditionsrangeseekbarview_switch);

	}

	/**
	 * RangeSeekBarViewの設定.
	 *
	 * @param options RangeSeekBarViewオプション
	 * @param appCompatActivity アクティビティ(本Views使用アクティビティ)({@link KrConditionsActivity })
	 */
	public void setUp(
	        RangeSeekBarOptions options,
	        RangeSeekBarHost appCompatActivity) {

		this.host = appCompatActivity;

        // Positions run from 0 to size − 1, so each step is exactly one item.
        this.items = options.rangeItems;

        // seekbar最大最小値設定
        rangeSeekBar.setRangeValues(0, options.rangeItems.size() - 1);
        // Notifying during drag means validation and the host callback run at every step crossed,
        // not just on release.
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);

        // A missing preset minimum starts at the first item and a missing maximum at the last,
        // giving the full range.
        int selectedMinIndex = indexOfKey(options.rangeItems, options.selectedMinKey, 0);

        rangeSeekBar.setSelectedMinValue(selectedMinIndex);

        int selectedMaxIndex = indexOfKey(options.rangeItems, options.selectedMaxKey, options.rangeItems.size() - 1);

        rangeSeekBar.setSelectedMaxValue(selectedMaxIndex);

        String range = getContext().getString(
            R.string.label_ui_buy_krconditionsrangeseekbarview_range,
            this.items.get(selectedMinIndex).second,
            this.items.get(selectedMaxIndex).second);

        rangeLabel.setText(range);

        // Stored only after the thumbs are placed, so later callbacks compare against the preset
        // positions.
        this.selectedMinIndex = selectedMinIndex;

        this.selectedMaxIndex = selectedMaxIndex;

        // Without limit keys the limits cover the whole list, so only the overlap rule applies.
        this.upperLimitIndex = indexOfKey(options.rangeItems, options.upperLimitKey, options.rangeItems.size() - 1);

        this.lowerLimitIndex = indexOfKey(options.rangeItems, options.lowerLimitKey, 0);

        // Without `showSwitch` the switch gets no listener, so only thumb changes reach the host.
        if (options.showSwitch) {

            switchView.setVisibility(View.VISIBLE);
            switchView.setText(options.switchLabel);
            switchView.setChecked(options.switchChecked);
            switchView.setOnCheckedChangeListener(this);
        }
    }

    /**
     * スイッチ状態変更時のコールバッククリックリスナー.
     * 切り替わった状態で選択値をコールバックする.
     * @param buttonView スイッチView
     * @param isChecked チェック状態
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((KrConditionsActivity) this.host).onPriceOrAreaChanged(
            this,
            this.items.get(this.rangeSeekBar.getSelectedMinValue().intValue()).first,
            this.items.get(this.rangeSeekBar.getSelectedMaxValue().intValue()).first,
            this.switchView.isChecked());
    }
}

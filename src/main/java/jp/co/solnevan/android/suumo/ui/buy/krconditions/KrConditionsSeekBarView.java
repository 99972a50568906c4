/*
 * Single-thumb step slider over an ordered map of choices, with a row of text labels under it and
 * an optional switch. `setUp` must run before the first measure, because `onMeasure` and
 * `onLayout` read `options`. `setUp` moves any "指定なし" choice to the end, picks the preset step and
 * sizes the dotted bar. `onMeasure` derives the label spacing from the scale row, and `onLayout`
 * adds the labels once. The host's `onWalkTimeChanged` hears only about a drag that ends on a
 * different step, or a switch change.
 */
package jp.co.solnevan.android.suumo.ui.buy.krconditions;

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

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.KrConditionsActivity;

public class KrConditionsSeekBarView extends FrameLayout implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

	public interface SeekBarHost {
	}

	/**
	 * SeekBarのoption表現.
	 */
	public static final class SeekBarOptions {

        /**
		 * 選択肢のマップ(キーと表示名)
         */
        public LinkedHashMap<String,String> choices;

        /**
		 * 選択アイテムキー
         */
		public String selectedKey;

        /**
		 * スイッチ切り替えの有無
         */
		public boolean hasSwitch;

		/**
		 * スイッチ表示ラベル
		 */
		public String switchLabel;

		/**
		 * スイッチのチェック状態
		 */
		public boolean switchChecked;

		/**
		 * 対応する選択肢のキーと表示名を取得する
		 *
		 * @param options オプション
		 * @param position ポジション
		 * @return 指定ポジションの項目のキーと表示文字列のペア
		 */
        public static Pair getEntryAt(SeekBarOptions options, int position) {
			// Walks the entries in iteration order. With choices {a: "5分以内", b: "10分以内"}, position
			// 1 gives (b, "10分以内"); empty choices or an out-of-range position give ("", "").
			if (null == options.choices || options.choices.isEmpty()) {
				return Pair.create("", "");
			}

            int count = 0;

            for (Map.Entry<String, String> choice : options.choices.entrySet()) {

                if (count == position) {
                    return Pair.create(choice.getKey(), choice.getValue());
                }

                count++;

            }

			return Pair.create("", "");
		}
	}


    public final SwitchCompat switchView;
    public final RelativeLayout scaleLayout;
    public final KrConditionsDottedSeekBar seekBar;
	public final TextView valueLabel;
	public final TextView switchLabel;
	public final Context context;
	/**
	 * Progress when the current drag began; compared on release to decide whether to notify.
	 */
	public int progressAtTouchStart;
    public SeekBarHost host;
    public SeekBarOptions options;
    /**
     * Scale row height, reused as each label's height.
     */
    public int scaleHeight;
    /**
     * Pixels between the left edges of neighbouring labels; negative until the scale row has a
     * measured width.
     */
    public int tickSpacing;
    /**
     * ラベルがすでにレイアウトに追加済みか否か
     *
     * @see #onLayout(boolean, int, int, int, int)
     */
    public boolean labelsAdded;

    public KrConditionsSeekBarView(Context context) {
        this(context, null);
    }

    public KrConditionsSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

		LayoutInflater.from(context).inflate(R.layout.ui_buy_krconditions_krconditionsseekbarview, this);

        valueLabel = findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_value_textview);
        seekBar = findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_dottedseekbar);
        scaleLayout = findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_scale_layout);
		switchView = findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_switch);
		switchLabel = findViewById(R.id.ui_buy_krconditions_krconditionsseekbarview_switch_textview);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// This reads the scale row's width from the previous pass, since it runs before
		// `super.onMeasure`; on the first pass it is 0.
		int tickRowWidth = scaleLayout.getMeasuredWidth();
        int thumbWidth = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_ui_buy_krconditions_common_thumb_seekbar, null).getIntrinsicWidth();

		tickRowWidth -= thumbWidth;
        scaleHeight = scaleLayout.getMeasuredHeight();
        // Example: row 600, thumb 40, 5 choices gives 560 / 4 = 140. On the first pass (0 − 40) /
        // 4 = −10, so `onLayout` adds no labels yet.
        tickSpacing = tickRowWidth / (options.choices.size() - 1);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

        int thumbWidth =  ResourcesCompat.getDrawable(getResources(), R.drawable.shape_ui_buy_krconditions_common_thumb_seekbar, null).getIntrinsicWidth();

		// Add labels under the scale.
		int index = 0;

		for (Map.Entry<String,String> choice : options.choices.entrySet()) {

            // Skips label creation while the spacing is still the negative first-pass value.
            if(0 <= tickSpacing) {

                // After all labels exist, later layout passes stop here so labels are never added
                // twice.
                if (labelsAdded) {
                    break;
                }

                // Becomes true only while adding the last choice's label.
                labelsAdded = index == options.choices.size()-1;

                TextView label = new TextView(context);
                label.setMaxLines(2);
                label.setTextSize(12);
                label.setTextColor(Color.parseColor("#666666"));
                label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                String text = choice.getValue();
                // Drops the unit suffix so that "10分以内" shows as "10", fitting a label one thumb
                // wide.
                text = text.replaceAll("分以内|年以内", "");
                label.setText(text);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        thumbWidth,
                        scaleHeight);

                // Label i starts at i × tickSpacing and is one thumb wide, so its centre lies
                // under the dot drawn for step i.
                layoutParams.leftMargin = tickSpacing * index;
                scaleLayout.addView(label, layoutParams);
            }

            index++;
		}
	}

    public void setUp(SeekBarOptions options, SeekBarHost host) {

		this.options = options;
		this.host = host;

        Map.Entry<String, String> switchOnEntry = null;

        // The first choice labelled "指定なし" is looked for.
        for (Map.Entry<String, String> choice : this.options.choices.entrySet()) {
            if ("指定なし".equals(choice.getValue())) {
                switchOnEntry = choice;
                break;
            }
        }

        if (null != switchOnEntry) {
            // Removing and re-putting the key moves it to the end of the `LinkedHashMap`. This
            // reorders the caller's own map.
            this.options.choices.remove(switchOnEntry.getKey());
            this.options.choices.put(switchOnEntry.getKey(), switchOnEntry.getValue());
        }

        // The last step is the default when `selectedKey` matches no key, which is "指定なし" whenever
        // it was found.
        int selectedIndex = this.options.choices.size() - 1;
        int i = 0;

        for (Map.Entry<String, String> choice : this.options.choices.entrySet()) {

            if (choice.getKey().equals(this.options.selectedKey)) {
                selectedIndex = i;
                break;
            }

            i++;
        }

        valueLabel.setText((CharSequence) SeekBarOptions.getEntryAt(this.options, selectedIndex).second);
        seekBar.setProgress(selectedIndex);
        seekBar.setMax(this.options.choices.size()-1);
        // One dot per choice, matching max + 1 steps.
        seekBar.setDots(this.options.choices.size());
        seekBar.setOnSeekBarChangeListener(this);

        if (this.options.hasSwitch) {
			switchLabel.setText(this.options.switchLabel);
            switchView.setChecked(this.options.switchChecked);
            switchView.setOnCheckedChangeListener(this);
        } else {
            switchLabel.setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int newPosition, boolean fromUser) {
            // Runs on every change, including programmatic ones, so the label follows the thumb
            // while dragging.
            valueLabel.setText((CharSequence) SeekBarOptions.getEntryAt(this.options, newPosition).second);
    }

    /**
     * つまみのタッチ開始時のコールバック.
     * 開始時の位置を保持する
     * @param seekBar SeekBarView
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        progressAtTouchStart = this.seekBar.getProgress();
    }

    /**
     * 移動完了状態取得コールバック.
     * 移動完了直後、選択値が保持済みの選択値と異なった場合は値を連携。変わっていなければなにもしない.
     * @param seekBar SeekBarView
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // A drag that returns to its starting step sends nothing to the host.
        if (progressAtTouchStart != this.seekBar.getProgress()) {
            ((KrConditionsActivity) this.host).onWalkTimeChanged(
                this,
                (String) SeekBarOptions.getEntryAt(this.options, this.seekBar.getProgress()).first,
                this.switchView.isChecked());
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
        ((KrConditionsActivity) this.host).onWalkTimeChanged(
            this,
			(String) SeekBarOptions.getEntryAt(this.options, this.seekBar.getProgress()).first,
			this.switchView.isChecked());
	}
}

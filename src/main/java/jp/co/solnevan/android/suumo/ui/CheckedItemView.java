/*
 * Shows a label and a note beside a check mark, which is either a checkbox or a radio button from
 * the same inflated layout, and exposes its checked state through Checkable. checkButton points at
 * whichever control is active. The constructor chooses it from the CHECKMARK attribute, and
 * setCheckMark can switch it later. Checked state is read and written only through checkButton,
 * and it depends on this view's own enabled state.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import d5.MsInfoTableStyleable;

import jp.co.solnevan.android.suumo.R;

/**
 * <ul>
 *   <li>チェックボックス+ラベルの表示.</li>
 *   <li>Checkableの実装.</li>
 * </ul>
 */
public class CheckedItemView extends LinearLayout implements Checkable {

    /**
     * Maps attribute names to their index in MsInfoTableStyleable.CheckedItemView.
     */
    private static enum StyleableAttribute {
        CHECKMARK(0);

        private final int index;

        private StyleableAttribute(final int index) {
            this.index = index;
        }
    }

    public final TextView labelView;

    public final TextView noteView;

    public CompoundButton checkButton;

    /**
     * The checkbox width as inflated, kept so setCheckMark(2) can restore it after mode 0 shrinks
     * the box to 10 px.
     */
    private final int checkBoxWidth;

    public CheckedItemView(final Context context) {
        this(context, null);
    }

    public CheckedItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs,
                MsInfoTableStyleable.CheckedItemView);
        // Defaults to 1 when the attribute is absent.
        int checkMark = array.getInt(StyleableAttribute.CHECKMARK.index, 1);

        addView(View.inflate(getContext(), R.layout.ui_checkeditemview, null));
        checkBoxWidth = findViewById(R.id.ui_checkeditemview_checkbox).getLayoutParams().width;

        setOrientation(VERTICAL);

        // Here 1 selects the checkbox and 2 the radio button. Any other value selects an invisible
        // radio button 10 px wide that only holds space. The control not chosen keeps its
        // visibility from the layout.
        if (1 == checkMark) {
            checkButton = (CompoundButton)findViewById(R.id.ui_checkeditemview_checkbox);
        } else if(2 == checkMark){
            checkButton = (CompoundButton)findViewById(R.id.ui_checkeditemview_radiobutton);
        } else {
            checkButton = (CompoundButton)findViewById(R.id.ui_checkeditemview_radiobutton);
            checkButton.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = checkButton.getLayoutParams();
            params.width = 10;
            checkButton.setLayoutParams(params);
        }
        // Runs for checkMark 1 and 2 only, so the spacer stays invisible after
        // construction.
        if (1 == checkMark || 2 == checkMark) {
            checkButton.setVisibility(View.VISIBLE);
        }
        labelView = (TextView) findViewById(R.id.ui_checkeditemview_label_textview);
        noteView = (TextView) findViewById(R.id.ui_checkeditemview_note_textview);
        setBackgroundResource(R.drawable.selector_common_list);
        array.recycle();
    }


    /**
     * チェック可否時の切り替え.
     *
     * @param checkMark 切り替えるチェック状態(1:ラジオボタン, 2:チェックボックス, 0:非表示)
     */
    public void setCheckMark(int checkMark){
        final RadioButton radioButton = (RadioButton) findViewById(R.id.ui_checkeditemview_radiobutton);
        final CheckBox checkBox = (CheckBox)findViewById(R.id.ui_checkeditemview_checkbox);
        // Here 1 selects the radio button and hides the checkbox, while 2 selects the checkbox at
        // its inflated width and hides the radio button. 0 keeps the checkbox as an invisible 10
        // px spacer and leaves the radio button as it is. Any other value changes nothing.
        if(1 == checkMark){
            radioButton.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            checkButton = radioButton;
        }else if(2 == checkMark){
            radioButton.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = checkBox.getLayoutParams();
            params.width = checkBoxWidth;
            checkBox.setLayoutParams(params);
            checkButton = checkBox;
        } else if (checkMark == 0) {
            checkBox.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = checkBox.getLayoutParams();
            params.width = 10;
            checkBox.setLayoutParams(params);
            checkButton = checkBox;
        }
    }

    /**
     * Empty, so toggling, for example by a list that treats items as Checkable, never changes the
     * state; only setChecked does.
     */
    @Override
    public final void toggle() {
        // 無効化.
    }

    @Override
    public void setChecked(boolean checked) {
        // isEnabled is this view's own state, which setItemEnabled does not change; while this
        // view is disabled, the control is forced unchecked.
        if (isEnabled()) {
            checkButton.setChecked(checked);
        } else {
            checkButton.setChecked(false);
        }
    }

    @Override
    public final boolean isChecked() {
        if (isEnabled()) {
            return checkButton.isChecked();
        } else {
            return false;
        }
    }

    /**
     * Enables only the control and the two text views, so setChecked and isChecked still follow
     * this view's own enabled state.
     */
    public void setItemEnabled(final boolean enabled) {
        checkButton.setEnabled(enabled);
        labelView.setEnabled(enabled);
        noteView.setEnabled(enabled);
    }

    public void setText(final String text) {
        labelView.setText(text);
    }

    public void setNoteVisibility(int visiblity) {
        noteView.setVisibility(visiblity);
    }

    public void setNoteText(String text) {
        noteView.setText(text);
    }
}

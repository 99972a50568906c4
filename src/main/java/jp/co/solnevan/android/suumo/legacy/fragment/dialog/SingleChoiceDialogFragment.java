/*
 * Shows a single-choice list of code/label pairs with a set and a close button, and returns the
 * chosen code to a listener. newInstance flattens a map into parallel code and label lists in the
 * arguments, and onAttach picks the listener, trying the target fragment first and then the
 * activity. onCreateDialog rebuilds the items and pre-checks the default code. The set button
 * sends the checked item's code, or null when nothing is checked, while the close button and a
 * cancel both report onCancelled2.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.ChoiceListAdapter;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

/**
 * 単一選択ダイアログFragment.
 */
public class SingleChoiceDialogFragment extends DialogFragment implements View.OnClickListener {

	/** コールバックリスナー */
	public DialogListener listener;
    /**
     * ダイアログのリスナー.
     */
    public interface DialogListener {
        /**
         * Set(確定)ボタン押下.
         * @param tag タグ名
         * @param selectedCode コード名
         */
        void onChoiceConfirmed(String tag, String selectedCode);
        /**
         * キャンセルされたとき.
         * @param tag タグ名
         */
        void onCancelled2(String tag);
	}

    public ListView choiceListView;

    /**
     * ファクトリーメソッド.
     * @param rawTargetFragment 呼び出し元のFragment
     * @param title ダイアログ タイトル
     * @param defaultCode デフォルト チェック
     * @param choiceMap リスト
     * @param buttonText [Set(確定)]ボタン テキスト
     * @return ダイアログのインスタンス
     */
	public static SingleChoiceDialogFragment newInstance(final Fragment rawTargetFragment,
            final String title, final String defaultCode,
            final Map choiceMap, final String buttonText) {
        SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("value", defaultCode);
        // codes and labels follow the map's iteration order, index for index, so an ordered map
        // gives a stable list. Keys and values are cast to String, so other types fail here with
        // ClassCastException.
        ArrayList<String> codes = new ArrayList<String>();
        ArrayList<String> labels = new ArrayList<String>();
        for (Map.Entry e : (Set<Map.Entry>) choiceMap.entrySet()) {
            codes.add((String) e.getKey());
            labels.add((String) e.getValue());
        }
        args.putStringArrayList("codes", codes);
        args.putStringArrayList("labels", labels);
        final Bundle bundle = args;
        // Without buttonText the key is left out, and onCreateDialog keeps the resource label.
        if (buttonText != null) {
            args.putString("positiveButtonText", buttonText);  // setボタンテキストを引数で受け取った文言に変更
        }
        fragment.setArguments(bundle);

        // onAttach checks the target fragment first for a listener; passing null leaves the
        // activity as the only candidate.
        if (rawTargetFragment != null) {
	        fragment.setTargetFragment(rawTargetFragment, 0);
        }
        return fragment;
	}

	/**
	 * Fragment生成時処理.
	 */
    @SuppressWarnings("unchecked")
	@Override
	public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // 常に親Fragmentの優先で使用する
        Fragment targetFragment = getTargetFragment();
        // If neither candidate implements DialogListener, attaching fails, so later uses of
        // listener need no null check.
        if (targetFragment instanceof DialogListener) {
            listener = (DialogListener) targetFragment;
        } else if (activity instanceof DialogListener) {
            listener = (DialogListener) activity;
        } else {
        	throw new ClassCastException(activity.toString()
        			+ " must implement " + DialogListener.class.getName());
        }
    }

    /**
     * Fragment生成.
     *
     * @param savedInstanceState savedInstanceState
     * @return Dialog  Dialog
     */
    @Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        String title = args.getString("title");
        String defaultValue = args.getString("value");  // nullの可能性あり
        ArrayList<String> codes = args.getStringArrayList("codes");
        ArrayList<String> labels = args.getStringArrayList("labels");

        final Dialog dialog = DialogUtil.createFullWidthDialog(
        		getActivity(), R.layout.fragment_singlechoicedialog);

        // タイトル
        TextView titleTextView = (TextView) dialog
            .findViewById(R.id.fragment_singlechoicedialog_title_textview);
        titleTextView.setText(title);

        ButtonsView btnsView = (ButtonsView) dialog.findViewById(R.id.fragment_singlechoicedialog_buttonsview);
        btnsView.addButtonFromResource(
                R.string.label_common_set_button, 2, 1f, ButtonsView.Tag.setTag, this);
        // Uses containsKey, matching newInstance, which stores the key only for non-null text.
        if (args.containsKey("positiveButtonText")) {
            // ボタンテキストが指定されてたら使い、されてなければリソースから読み込んで使う
            btnsView.setButtonText(ButtonsView.Tag.setTag, args.getString("positiveButtonText"));
        }
        btnsView.addButtonFromResource(
                R.string.label_common_close_button, 4, 0.33333334f, ButtonsView.Tag.closeTag, this);

        // リスト
        ArrayList<ChoiceItemDto> items = new ArrayList<ChoiceItemDto>();
        int index = 0;  // リスト構築で現在検索中のインデックス
        int found = 0;  // defaultValueに対応するリストのインデックス
        // index always equals i here. found starts at 0, so with a null or unmatched default the
        // first row is checked, and with duplicate codes the last match wins. Example: codes [a,
        // b, c] with default b give found = 1.
        for (int i = 0; i < codes.size(); ++i) {
            if (codes.get(i) != null && defaultValue != null && codes.get(i).equals(defaultValue)) {
                found = index;
            }
            items.add(new ChoiceItemDto(codes.get(i),
                    labels.get(i)));
            ++index;
        }

        ChoiceListAdapter adapter = new ChoiceListAdapter(this.getActivity(), items);

        choiceListView = (ListView) dialog.findViewById(R.id.fragment_singlechoicedialog_listview);
        // リストの下部にマージンを用意する。
        choiceListView.addFooterView(SuumoViewUtil.createSpaceLayout(
                1, this.getActivity(),
                this.getResources().getDimensionPixelSize(R.dimen.common_list_bottom_margin)), null, false);
        // The footer was added as non-selectable, so it cannot become the checked position that
        // onClick reads back.
        choiceListView.setFooterDividersEnabled(false);
        choiceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        choiceListView.setAdapter(adapter);
        // setItemChecked works because CHOICE_MODE_SINGLE was set above, and setSelection scrolls
        // the default row into view.
        choiceListView.setItemChecked(found, true);
        choiceListView.setSelection(found);

        return dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Buttons are told apart by comparing their tag with the ButtonsView.Tag constants passed
        // to addButtonFromResource.
        String tag = (String) view.getTag();

        if (ButtonsView.Tag.setTag.equals(tag)) {
        	// セットボタン押下

            int selected = choiceListView.getCheckedItemPosition();
            String code = null;
            // 選択されたアイテムがあればコードを取得
            if (selected != ListView.INVALID_POSITION) {
                // getItemAtPosition returns the adapter's ChoiceItemDto for the checked row; when
                // no row is checked, code stays null.
                ChoiceItemDto item = (ChoiceItemDto) choiceListView.getItemAtPosition(selected);
                code = item.code;
            }
            // コールバック
            listener.onChoiceConfirmed(getTag(), code);

            // ダイアログを閉じる
            dismiss();
        } else if (ButtonsView.Tag.closeTag.equals(tag)) {
            // 閉じるボタン押下
        	listener.onCancelled2(getTag());

        	// ダイアログを閉じる
            dismiss();
        }
    }

    @Override
	public final void onCancel(final DialogInterface dialog) {
        // A cancel reports the same callback as the close button, but here the dialog closes
        // itself instead of calling dismiss.
        listener.onCancelled2(getTag());
    }
}

/*
 * Shows the candidate groups as an expandable list and reports each tapped item, together with its
 * group's searchType, to a KeywordSearchListListener. The listener comes from the target fragment
 * if it implements the interface, otherwise from the activity. showResults uses errorText and
 * resultList, so it needs onCreateView to have run first.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import base.BaseFragment;

import adapter.KeywordSearchAdapter;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.KeywordListDto;
import jp.co.solnevan.android.suumo.dto.app.KeywordListItemDto;

/**
 * KeywordListDtoのリストを展開形式で表示するフラグメント
 * 各KeywordListDto内の項目選択ごとにイベントを発行
 */
public class KeywordSearchListFragment extends BaseFragment
        implements ExpandableListView.OnChildClickListener {
    /** リスナ */
    public KeywordSearchListListener listener;
    /** 展開リスト */
    public ExpandableListView resultList;
    /** 検索エラー用テキスト */
    public TextView errorText;
    /** 検索アダプタ */
    public KeywordSearchAdapter adapter;

    /**
     * 初期表示時にアダプタをリストにセットし展開
     */
    public void showResults(List<KeywordListDto> resultList, List<String> titleBuff) {
        // Each call hides the footer error text and builds a new adapter from the given lists.
        errorText.setVisibility(View.GONE);
        //アダプタ作成
        adapter = new KeywordSearchAdapter(getActivity(), resultList, titleBuff);
        //リストにアダプタをセット
        this.resultList.setAdapter(adapter);
        //表示時に全て展開
        for (int i = 0; i < resultList.size(); ++i) {
            // Expands every group, so all candidates are visible without a tap.
            this.resultList.expandGroup(i);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The target fragment takes priority. If neither it nor the activity implements the
        // listener, a ClassCastException is thrown.
        Fragment fragment = getTargetFragment();
        if (fragment instanceof KeywordSearchListListener) {
            listener = (KeywordSearchListListener) fragment;
        } else if (activity instanceof KeywordSearchListListener) {
            listener = (KeywordSearchListListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement KeywordSearchListListener");
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // Group and child are read from the adapter currently set. Returning false leaves the
        // list's default click handling in place.
        KeywordListDto group = (KeywordListDto)adapter.getGroup(groupPosition);
        KeywordListItemDto child = (KeywordListItemDto)adapter.getChild(groupPosition, childPosition);
        listener.onItemSelected(group.searchType, child);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keywordsearchlist, null);
        // 展開リスト
        resultList = (ExpandableListView)view.findViewById(R.id.fragment_keywordsearchlist_listview);
        //▼展開プルダウンのデフォルトアイコンを削除する
        resultList.setGroupIndicator(null);
        //▼展開リストの選択リスナー
        resultList.setOnChildClickListener(this);
        // 注)検索エラー用のViewを作成しフッターへセットすることで、アダプタをセット後も表示可能
        View viewFooter = inflater.inflate(R.layout.fragment_keywordsearchlist_footer,
                null);
        // The footer is added as not selectable. A footer stays shown after setAdapter, so the
        // error text can still appear under the results.
        resultList.addFooterView(viewFooter, null, false);
        //▼検索エラーテキストの編集
        errorText = (TextView)viewFooter.findViewById(R.id.fragment_keywordsearchlist_footer_error_textview);
        return view;
    }

    /**
     * キーワード検索結果リストフラグメントのイベントリスナ
     */
    public static interface KeywordSearchListListener {
        /**
         * アイテムが選択された時
         * @param type 物件種別
         * @param selectedItem 選択アイテム
         */
        public abstract void onItemSelected(int type, KeywordListItemDto selectedItem);
    }
}

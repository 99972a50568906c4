/*
 * Lists prefectures and passes the tapped PrefectureDto to the host activity, which must implement
 * OnPrefectureClickListener. The adapter starts with an empty list. The saved prefecture code and
 * fix flag, read from preferences, go to the adapter along with that list.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import base.BaseFragment;

import adapter.PrefectureAdapter;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.PrefectureDto;

import util.PreferenceHelper;

public class PrefectureFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /** リスナ */
    public OnPrefectureClickListener listener;
    /** リストビュー */
    public ListView listView;
    /** アダプタ */
    public PrefectureAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the activity is checked here, not a target fragment. Any other host makes attaching
        // fail with ClassCastException.
        if (activity instanceof OnPrefectureClickListener) {
            listener = (OnPrefectureClickListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPrefectureClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prefecture, null);
        // Reads the stored prefecture code and the fix flag. The flag defaults to false when it
        // has never been saved.
        String selectedCode = PreferenceHelper.getString(getActivity(), "prefecture_cd");
        boolean isAllClick = PreferenceHelper.getBoolean(getActivity(), "prefecture_fix_flg", false);
        // アダプタを作成しリストへセット
        adapter = new PrefectureAdapter(getActivity(),
                new ArrayList<PrefectureDto>(0), selectedCode, isAllClick);
        // リストの生成
        listView = (ListView)view.findViewById(R.id.fragment_prefecture_listview);
        // The adapter is kept in a field because onItemClick reads the tapped item from it by
        // position.
        listView.setAdapter(this.adapter);
        // リスナをセット
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // アイテムの取得
        PrefectureDto prefecture = this.adapter.getItem(position);
        // イベントの発行
        listener.onPrefectureClick(prefecture);
    }

    /**
     * 都道府県がクリックされた時のイベントリスナ
     */
    public static interface OnPrefectureClickListener {
        /**
         * 都道府県がクリックされたとき
         */
        public abstract void onPrefectureClick(PrefectureDto prefecture);
    }
}

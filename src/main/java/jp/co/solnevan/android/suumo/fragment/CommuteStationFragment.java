/*
 * Shows station candidates in a ListView and passes the tapped candidate to the host activity
 * through OnStationClickListener. The adapter starts with an empty list. onAttach requires the
 * host to implement the listener interface. onItemClick trims a bracketed suffix from the name
 * before it hands the DTO over.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import f7.BaseFragment;

import g7.StationListAdapter;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.CommuteStationDto;

/**
 *
 * 通勤駅選択Fragment<br>
 * 駅の選択候補一覧を表示する。
 *
 */
public class CommuteStationFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {

    public OnStationClickListener listener;

    // 駅選択候補リストView
    public ListView listView;
    // 駅選択候補一覧のリストAdapter
    public StationListAdapter stationAdapter;

    /**
     * 親となるActivityでのイベントListener設定 <br>
     * イベントListenerがOnStationClickListenerを実装していない場合は例外が発生。
     * @param activity 親となるActivity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement OnStationClickListener; otherwise attachment throws a
        // ClassCastException.
        if (activity instanceof OnStationClickListener) {
            this.listener = (OnStationClickListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPrefectureClickListener");
        }
    }

    /**
     * Fragment画面部品の初期化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commutestationfragment, null);
        // Starts with an empty list, so the ListView shows no rows until the adapter receives
        // data.
        stationAdapter = new StationListAdapter(getActivity(), new ArrayList<>(0));

        // 駅選択候補リストの設定
        listView = (ListView) view.findViewById(R.id.fragment_prefecture_listview);
        listView.setAdapter(stationAdapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    /**
     * 駅選択候補の選択時の処理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Both brackets must be present, but their order is not checked; the cut is made at the
        // first "(": "Name(Line)" becomes "Name".
        if (stationAdapter.getItem(position).ekiNm.contains("(")
                && stationAdapter.getItem(position).ekiNm.contains(")")) {
            // 「()」が含まれている駅名は「(」より前を取得する
            stationAdapter.getItem(position).ekiNm = stationAdapter
                    .getItem(position).ekiNm.substring(0,
                    stationAdapter.getItem(position).ekiNm.indexOf("("));
        }
        CommuteStationDto dto = stationAdapter.getItem(position);
        listener.onStationSelected(dto);
    }

    /**
     * 駅が選択された際のイベント処理Listener
     */
    public interface OnStationClickListener {
        void onStationSelected(CommuteStationDto commuteStationDto);
    }
}

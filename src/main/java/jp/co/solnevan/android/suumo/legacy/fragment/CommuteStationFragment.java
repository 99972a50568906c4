/*
 * Shows a list of stations and hands the tapped one to the host activity through
 * OnStationClickListener. The adapter starts with an empty list, and onItemClick trims the station
 * name before passing the item on.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.CommuteStationAdapter;

public class CommuteStationFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    // 以下のメソッドがあるActivityは、CommuteStationFragmentを利用する。  
    public interface OnStationClickListener {
         void onStationSelected(CommuteStationDto commuteStationDto);
    }

    public ListView listView;
    public CommuteStationAdapter adapter;
    public OnStationClickListener stationClickListener;

    public CommuteStationFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OnStationClickListener, or attaching fails with a
            // ClassCastException.
            stationClickListener = (OnStationClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnPrefectureClickListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commutestationfragment, null);
        // 駅リストを表示するリストアダプタを作成して設定する。
        adapter = new CommuteStationAdapter(getActivity(), R.layout.fragment_commute_station_listitem,  new ArrayList<CommuteStationDto>(0));
        // リストアダプタの内容をリストに表示する
        listView = (ListView)view.findViewById(R.id.fragment_prefecture_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // 駅を選択したときの処理
		// 駅名から括弧以降を取り除く
        if (adapter.getItem(position).ekiNm.contains("(") && 
            adapter.getItem(position).ekiNm.contains(")")) {
            adapter.getItem(position).ekiNm = adapter.getItem(position).ekiNm.substring(0, adapter.getItem(position).ekiNm.indexOf("("));
        }

        // The same DTO object, now trimmed, is handed to the host.
        CommuteStationDto station = adapter.getItem(position);
        this.stationClickListener.onStationSelected(station);
    }
}

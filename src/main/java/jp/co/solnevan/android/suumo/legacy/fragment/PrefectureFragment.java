/*
 * Lists prefectures in a ListView and hands each tapped row's PrefectureDto to the host activity.
 * The activity must implement OnPrefectureClickListener, or attaching fails with
 * ClassCastException.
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
import jp.co.solnevan.android.suumo.legacy.dto.app.PrefectureDto;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.PrefectureAdapter;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

public class PrefectureFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	
	public ListView listView;
	public PrefectureAdapter adapter;
	
	public OnPrefectureClickListener listener;
	
	public interface OnPrefectureClickListener {
		void onPrefectureClick(PrefectureDto prefectureDto);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof OnPrefectureClickListener)) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnPrefectureClickListener");
		}
		listener = (OnPrefectureClickListener)activity;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the view is inflated with a null parent, the root's XML layout parameters are
        // not resolved against the container.
        View v = inflater.inflate(R.layout.fragment_prefecture, null);
        
        // The adapter starts with an empty list and gets the stored "prefecture_cd" value and the
        // "prefecture_fix_flg" flag (default false). Rows appear only once items are added to it.
        adapter = new PrefectureAdapter(getActivity(), R.layout.fragment_prefecture_listitem, new ArrayList<PrefectureDto>(0), PreferenceUtil.getString(getActivity(), "prefecture_cd"), PreferenceUtil.getBoolean(getActivity(), "prefecture_fix_flg", false));
        
        listView = (ListView)v.findViewById(R.id.fragment_prefecture_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        
        return v;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's DTO is forwarded unchanged, and no selection state is kept here.
		PrefectureDto prefectureDto = adapter.getItem(position);
		listener.onPrefectureClick(prefectureDto);
	}

}

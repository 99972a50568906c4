/*
 * Shows keyword search groups with every group expanded and reports a tapped row, with its group's
 * searchType, to a listener found on the target fragment or host activity. showResults builds a
 * new adapter on each call and hides the footer error text. onChildClick reads from that adapter,
 * so showResults has to run before any row can be tapped.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.KeywordListAdapter;

public class KeywordSearchListFragment extends BaseFragment  implements OnChildClickListener {

    public static interface KeywordSearchListListener {
        public void onKeywordItemSelected(int searchType, KeywordListItemDto dto);
    }

    public KeywordSearchListListener mListener;
    public KeywordListAdapter mAdapter;

    public ExpandableListView mListView;
    public TextView mErrorTextView;


    /**
     * Same lookup order as the search fragment: target fragment, then activity, else
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof KeywordSearchListListener) {
            mListener = (KeywordSearchListListener) targetFragment;
        } else if (activity instanceof KeywordSearchListListener) {
            mListener = (KeywordSearchListListener) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement KeywordSearchListListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keywordsearchlist, null);

        mListView = (ExpandableListView) view.findViewById(R.id.fragment_keywordsearchlist_listview);
        mListView.setGroupIndicator(null);
        mListView.setOnChildClickListener(this);

        // The footer is added as not selectable and holds the error text that showResults hides.
        View footerView = inflater.inflate(R.layout.fragment_keywordsearchlist_footer, null);
        mListView.addFooterView(footerView, null, false);
        this.mErrorTextView = (TextView) footerView.findViewById(R.id.fragment_keywordsearchlist_footer_error_textview);

        return view;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        // Group and child come from the current adapter; returning false leaves the click
        // unconsumed.
        KeywordListDto group = mAdapter.lists.get(groupPosition);
        KeywordListItemDto child = (KeywordListItemDto) mAdapter.getChild(groupPosition, childPosition);
        mListener.onKeywordItemSelected(group.searchType, child);
        return false;
    }

    public final void showResults(ArrayList keywordListData, List keywordList) {
        mErrorTextView.setVisibility(View.GONE);

        mAdapter = new KeywordListAdapter(getActivity(), keywordListData, keywordList);
        mListView.setAdapter(mAdapter);
        // One group per entry of keywordListData, each expanded so its rows show without a tap.
        for (int i = 0; i < keywordListData.size(); i++) {
            mListView.expandGroup(i);
        }
    }

}

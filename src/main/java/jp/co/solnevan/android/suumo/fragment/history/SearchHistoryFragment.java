/*
 * Lists saved rent and buy search conditions with date dividers between groups, and re-runs a
 * search when an entry is tapped. onCreateView builds the list with a header, footer and empty
 * adapter and sets viewCreated; each onResume then calls refreshHistoryList, which reloads the
 * entries and inserts a divider item wherever DateUtil.formatDateDivider returns text. A tap turns
 * the entry into list parameters plus beacon flow data and opens the matching property list
 * screen. The overridden startActivity sets launchingActivity so the next onResume skips the
 * screen-view beacon. On non-tablet devices an inspection menu can move the first stored entry
 * back by days and write it to the database.
 */
package jp.co.solnevan.android.suumo.fragment.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import d7.ChintaiHistoryRepository;
import d7.HistoryRepository;

import f7.BaseFragment;

import g0.ColorCompat;

import g5.DescriptionClickListener;
import g5.MapClickListener;
import g5.NextPhotoClickListener;

import gb.StringUtils;

import i5.InspectionItemObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyListActivity;
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.DateDividerJokenHistoryDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.JokenHistoryDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.ui.InspectionView;

import k7.ActionDialogHost;
import k7.BusStopSelectListener;

import n7.SearchHistoryAdapter;

import n9.BaibaiJokenHistoryBuilder;
import n9.DateUtil;
import n9.DialogHelper;
import n9.MyConditionSaver;
import n9.ToastHelper;
import n9.NetworkUtil;

import r0.ListUtils;

import s6.SearchSettingsStore;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import s7.BeaconFlowHelper;
import s7.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import vb.DimensionUtil;

/**
 * 検索履歴画面用Fragment
 */
@SuppressLint("SuumoPrivateFieldVariablePrefix")
public class SearchHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SearchHistoryAdapter.AdapterListener,
        BusStopSelectListener.ConfirmDialogListener,
        ActionDialogHost.ActionDialogListener {

    public static final int initialValue;
    public View rootView;
    /**
     * Set true only at the end of onCreateView and never reset in this class; refreshHistoryList
     * needs it before it touches adapter or emptyLayout.
     */
    public boolean viewCreated;
    /**
     * Set by the startActivity override and cleared on every onResume, so it only covers the first
     * resume after a launch.
     */
    public boolean launchingActivity;

    public InspectionView inspectionView;
    public SearchHistoryAdapter adapter;
    public LinearLayout emptyLayout;

    static {
        initialValue = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View生成
        View view = inflater.inflate(R.layout.fragment_searchhistory_searchhistory, container, false);
        rootView = view;

        InspectionView iv = view.findViewById(R.id.inspection_view);
        // The inspection menu is populated and shown only when isTablet returns false; otherwise
        // the inspectionView field stays null.
        if (!NetworkUtil.isTablet(getContext())) {
            this.inspectionView = iv;

            List<String> items = Arrays.asList(
                    getString(R.string.label_fragment_searchhistory_inspection_back_to_1day),
                    getString(R.string.label_fragment_searchhistory_inspection_back_to_6day),
                    getString(R.string.label_fragment_searchhistory_inspection_back_to_7day),
                    getString(R.string.label_fragment_searchhistory_inspection_remove_menu)
            );
            iv.populateItems(items);
            iv.getOnTapItem().observe(getViewLifecycleOwner(), new InspectionItemObserver(this, 1));

            iv.setVisibility(View.VISIBLE);
        }

        emptyLayout = view.findViewById(R.id.fragment_searchhistory_searchhistory_empty_layout);

        View searchButton = view.findViewById(R.id.fragment_searchhistory_searchhistory_search_button);
        searchButton.setOnClickListener(new MapClickListener(this, 9));

        // Starts empty and is filled only by refreshHistoryList.
        adapter = new SearchHistoryAdapter(getActivity(), new ArrayList<>(0), this);
        ListView history = view.findViewById(R.id.fragment_searchhistory_searchhistory_listview);
        View listHeader = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_searchhistory_searchhistory_listheader, null);
        TextView mTextView = listHeader.findViewById(R.id.fragment_searchhistory_searchhistory_listheader_textview);
        mTextView.setOnClickListener(new DescriptionClickListener(this, 15));
        // The header and footer are added as non-selectable and count as list positions, so
        // onItemClick reads the item through parent.getItemAtPosition rather than by adapter
        // index.
        history.addHeaderView(listHeader, null, false);
        history.addFooterView(ToastHelper.createSpacerView(getActivity(), 0, 24), null, false);
        history.setOnItemClickListener(this);
        history.setAdapter(adapter);
        viewCreated = true;
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap beacon is sent for every row tapped, including date dividers, which match
        // neither branch below and open nothing.
        BeaconTracker.trackEvent(context, "TapSearchHistoryCassette",
                new BeaconData(getClass()), 0);

        SearchHistoryAdapter.HistoryItem item =
                (SearchHistoryAdapter.HistoryItem)parent.getItemAtPosition(position);

        JokenHistoryDto dto = item.dto;
        if (dto instanceof ChintaiJokenHistoryDto) {
            ChintaiJokenHistoryDto chintaiDto = (ChintaiJokenHistoryDto)dto;
            RentListParamDto rentParam = BaibaiJokenHistoryBuilder.buildRentListParam(getActivity(), chintaiDto);

            String rent_area_cd;
            // The area code is the commuting area when it is set, otherwise the prefecture code
            // padded to two digits, e.g. 1 becomes "01" and 13 stays "13".
            if (StringUtils.isNotEmpty(chintaiDto.commutingAreaCd)) {
                rent_area_cd = chintaiDto.commutingAreaCd;
            } else {
                rent_area_cd = String.format(Locale.getDefault(), "%02d", Integer.valueOf(chintaiDto.todofukenCd));
            }

            Intent intent = i_2.C(getActivity(),
                    RentPropertyListActivity.class, rentParam);

            BeaconFlowData flowData = new BeaconFlowData();
            // For rent, the step and the source both carry the area code, and the extra comes from
            // the search type.
            flowData.flowStep = rent_area_cd;
            flowData.flowSource = rent_area_cd;
            flowData.flowExtra = BeaconParamFactory.buildSearchTypeParam(rentParam.searchType);
            BeaconFlowHelper.attachFlowData(intent, flowData);

            startActivity(intent);
        } else if (dto instanceof BaibaiJokenHistoryDto) {
            BaibaiJokenHistoryDto baibaiDto = (BaibaiJokenHistoryDto) dto;
            BuyListParamDto buyParam =
                    BaibaiJokenHistoryBuilder.buildBuyListParam(getActivity(), baibaiDto);

            String buy_area_cd = "";
            if (StringUtils.isNotEmpty(baibaiDto.commutingAreaCd)) {
                buy_area_cd = baibaiDto.commutingAreaCd;
            } else {
                buy_area_cd = String.format(Locale.getDefault(), "%02d", Integer.valueOf(baibaiDto.todofukenCd));
            }

            // 一括検索以外で種別が"010"の場合はMS一覧へ
            Intent intent = null;
            // Only a search that is not bulk and whose first property type is "010" goes to
            // MsPropertyListActivity; a bulk search always opens BuyPropertyListActivity without
            // reading the type list.
            if (!buyParam.isBulkSearch
                    && "010".equals(buyParam.propertyListRequestDto.type.get(0))) {
                intent = i_2.C(getActivity(),
                        MsPropertyListActivity.class, buyParam);
            } else {
                intent = i_2.C(getActivity(),
                        BuyPropertyListActivity.class, buyParam);
            }

            BeaconFlowData flowData = new BeaconFlowData();
            // For buy, the flow id comes from the whole type list and the step from the area code;
            // source and extra stay at their defaults, unlike the rent branch.
            flowData.flowId = BeaconParamFactory.buildPropertyTypeParam(buyParam.propertyListRequestDto.type);
            flowData.flowStep = buy_area_cd;
            BeaconFlowHelper.attachFlowData(intent, flowData);
            startActivity(intent);
        }
    }

    /**
     * リクエスト結果のコールバック。
     */
    public final class RequestCallback implements MyConditionSaver.SyncRequestCallback<Void> {

        @Override
        public void onSuccess(Void data) {

            // The progress dialog is closed before the activity check, so it goes away even when
            // no snackbar can be shown.
            DialogHelper.dismissDialog(getFragmentManager(),
                    "progress");

            SearchHistoryFragment fragment = SearchHistoryFragment.this;
            // Stops when the activity is gone or finishing, because the snackbar needs rootView
            // and string resources from a live host.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            } else {
                // 通知表示
                Context applicationContext = fragment.getActivity().getApplicationContext();
                // 3000 is a custom duration in milliseconds, which Snackbar.make accepts in place
                // of its LENGTH constants.
                Snackbar snackbar = Snackbar.make(fragment.rootView.findViewById(R.id.coordinatorLayout),
                        fragment.getString(R.string.label_fragment_searchhistory_searchhistory_snackbar_title_text),
                        3000);
                snackbar.setActionTextColor(ColorCompat.getColor(applicationContext, R.color.gl_suumogreen));
                snackbar.setAction(R.string.label_fragment_searchhistory_searchhistory_snackbar_action_text,
                        new NextPhotoClickListener(fragment, 10));

                View snackbarView = snackbar.getView();
                // The cast needs the snackbar's parent to be the CoordinatorLayout passed to make;
                // 8dp is added to the left, right and bottom margins, e.g. 16px each at density 2.
                ViewGroup.MarginLayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
                int margin = DimensionUtil.dpToPx(applicationContext, 8);
                layoutParams.setMargins(layoutParams.leftMargin + margin, layoutParams.topMargin,
                        layoutParams.rightMargin + margin, layoutParams.bottomMargin + margin);
                snackbarView.setLayoutParams(layoutParams);
                snackbarView.setBackgroundResource(R.drawable.shape_fragment_searchhistory_searchhistory_snackbar_background);

                TextView actionTextView = snackbarView.findViewById(R.id.snackbar_action);
                // Passing the current typeface keeps its family and only adds bold.
                actionTextView.setTypeface(actionTextView.getTypeface(), Typeface.BOLD);
                snackbar.show();
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(int errorType) {
            // As in onSuccess, the progress dialog is closed before checking whether the host can
            // still show an alert.
            DialogHelper.dismissDialog(getFragmentManager(),
                    "progress");

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // errorType −5 shows the limit message, −2 shows the duplication message, and any
            // other value falls back to the network error message.
            if (errorType == -5) {
                DialogHelper.showAlert(getFragmentManager(),
                        SearchHistoryFragment.this,
                        "alert",
                        "",
                        getString(R.string.msg_common_notice_limit_error_dialog_body));
            } else if (errorType == -2) {
                DialogHelper.showAlert(getFragmentManager(),
                        SearchHistoryFragment.this,
                        "alert",
                        "",
                        getString(R.string.msg_common_notice_duplication_error_dialog_body));
            } else {
                DialogHelper.showAlert(getFragmentManager(),
                        SearchHistoryFragment.this,
                        "alert",
                        "",
                        getString(R.string.msg_common_network_error_dialog_body));
            }
        }

    }

    @Override
    public void onAlertDismiss(String tag) {

    }

    @Override
    public void onDialogCancel(String tag) {
        // noop
    }

    /**
     * 検索履歴をリフレッシュする
     */
    public final void refreshHistoryList() {
        // 準備
        if (!viewCreated) {
            return;
        }
        // Clearing first means an empty result leaves the list blank behind the empty layout
        // instead of showing stale rows.
        adapter.clear();

        List<JokenHistoryDto> jokenHistoryDtoArray = BaibaiJokenHistoryBuilder.getJokenHistoryList(
                requireActivity().getApplicationContext(), 17);

        if (ListUtils.isEmpty(jokenHistoryDtoArray)) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        // nNo counts only history entries, so a divider gets no position and item.position is an
        // entry's index among entries, not its adapter row. lastDiffDays starts at −1 as the
        // "previous" value for the first entry.
        int nNo = 0;
        int lastDiffDays = -1;
        for (JokenHistoryDto jokenHistoryDto : jokenHistoryDtoArray) {

            // The current time is read again for each entry and compared with the entry's
            // updateDate.
            Date targetDate = new Date();
            int diffDays = DateUtil.daysBetween(targetDate, jokenHistoryDto.updateDate);

            // A divider item is inserted before an entry only when formatDateDivider returns
            // non-empty text for the current and previous day differences.
            String dateDivider = DateUtil.formatDateDivider(diffDays, lastDiffDays);
            if (StringUtils.isNotEmpty(dateDivider)) {
                DateDividerJokenHistoryDto divider = new DateDividerJokenHistoryDto();
                divider.label = dateDivider;
                SearchHistoryAdapter.HistoryItem item = new SearchHistoryAdapter.HistoryItem();
                item.dto = divider;
                adapter.add(item);
            }
            SearchHistoryAdapter.HistoryItem item = new SearchHistoryAdapter.HistoryItem();
            item.dto = jokenHistoryDto;
            item.position = nNo;
            adapter.add(item);
            nNo++;

            lastDiffDays = diffDays;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // The flag is set after the launch so that the next onResume skips the view beacon for the
        // return from that screen.
        super.startActivity(intent);
        launchingActivity = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 画面再表示時の処理
        if (viewCreated) {
            // Rebuilding on every resume recomputes the day differences, so entries can move under
            // new date dividers.
            refreshHistoryList();
        }

        // startActivity後の復帰時は画面Open計測しない
        if (!launchingActivity) {
            BeaconData beaconData = new BeaconData(getClass());
            BeaconTracker.trackView(context, beaconData, 0);
        }
        launchingActivity = false;
    }

    /**
     * Sends the search-tap event, then opens HomeActivity with TabTransition 0 and empty flow
     * data. It launches through startActivityDirectly, so launchingActivity stays false and the
     * next resume is counted as a view.
     */
    public static void openSearchFromHome(SearchHistoryFragment fragment) {
        BeaconData beaconData = new BeaconData(fragment.getClass());

        // ログ計測 : 検索履歴検索タップ
        BeaconTracker.trackEvent(fragment.context, "TapSearchHistorySearch", beaconData, 0);

        // ホーム画面のタブに遷移
        Intent nextIntent = new Intent(fragment.context, HomeActivity.class);
        nextIntent.putExtra("TabTransition", 0);
        BeaconFlowHelper.attachFlowData(nextIntent, new BeaconFlowData());
        fragment.startActivityDirectly(nextIntent);
    }

    /**
     * An empty list returns without writes. Otherwise the first entry's updateDate is moved back
     * by the given number of days, the change is saved through the repository that matches the
     * entry's type, and the list is rebuilt.
     */
    public final void backdateHistoryItem(int days) {
        List<JokenHistoryDto> jokenHistoryList = BaibaiJokenHistoryBuilder.getJokenHistoryList(requireActivity(),
                17);
        if (jokenHistoryList.isEmpty()) {
            return;
        }

        JokenHistoryDto descDto = jokenHistoryList.get(0);

        Calendar calendar = Calendar.getInstance();
        // updateDate holds epoch milliseconds; adding −days to Calendar.DATE keeps the time of
        // day, e.g. 7 moves an entry from 10:00 on one day to 10:00 seven calendar days earlier.
        calendar.setTime(new Date(descDto.updateDate));
        calendar.add(Calendar.DATE, -days);
        long backdate = calendar.getTime().getTime();
        // The in-memory object is changed first so that toContentValues below carries the new
        // date.
        descDto.updateDate = backdate;

        if (descDto instanceof BaibaiJokenHistoryDto) {
            BaibaiJokenHistoryDto dto = (BaibaiJokenHistoryDto) descDto;
            HistoryRepository repo = new HistoryRepository(getContext());
            repo.setId(dto.id);
            vb.StringUtils.checkResult(SearchSettingsStore.updateHistory(
                    repo.getWritableDatabase(), dto.toContentValues()));
        } else {
            ChintaiJokenHistoryDto dto = (ChintaiJokenHistoryDto) descDto;
            ChintaiHistoryRepository repo = new ChintaiHistoryRepository(getContext());
            repo.setId(dto.id);
            vb.StringUtils.checkResult(SearchSettingsStore.updateHistory(
                    repo.getWritableDatabase(), dto.toContentValues()));
        }

        // Rebuilding afterwards places the moved entry under its new date divider.
        refreshHistoryList();
    }

    // 計測フラグを立てずに画面遷移する
    private void startActivityDirectly(Intent intent) {
        super.startActivity(intent);
    }
}

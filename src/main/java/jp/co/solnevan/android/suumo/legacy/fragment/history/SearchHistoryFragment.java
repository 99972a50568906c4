/*
 * Shows the user's saved rent and buy search-condition histories in a list grouped under recency
 * dividers, reopens a tapped history as a property list, and can register a history for
 * new-arrival notices. onCreateView builds the list with its header, footer and an optional
 * inspection menu, then sets viewCreated. onResume rebuilds the adapter through refreshList and
 * logs a view beacon unless this fragment has just started an activity, which it tracks in
 * activityStarted. openMyCondition checks the saved-condition limit and duplicates, then hands the
 * condition to NoticeClient, and AddCallback answers with a snackbar or an alert.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history;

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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.DateDividerJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mycondition.MyconditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.history.adapter.SearchHistoryAdapter;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MapUtil;
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;

import org.apache.commons.lang3.StringUtils;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

/**
 * Passes itself as the list item listener, the adapter action listener, and the listener for the
 * progress and alert dialogs it opens through DialogUtil.
 */
@SuppressLint("SuumoPrivateFieldVariablePrefix")
public class SearchHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, SearchHistoryAdapter.ActionListener, ProgressDialogFragment.DialogListener, AlertDialogFragment.DialogListener {

    /*-------------------------------------------
      Inner Classes
    -------------------------------------------*/
    public class AddCallback implements NoticeClient.AddCallback {
        /**
         * The progress dialog is dismissed before the liveness check, so it closes even when the
         * activity is gone. The snackbar is skipped when there is no activity or it is finishing,
         * so no view of a dead activity is touched.
         */
        @Override
        public void onSuccess(final Void result) {
            DialogUtil.dismissDialog(getFragmentManager(), "progress");
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            Context appContext = getActivity().getApplicationContext();

            // The cast to CoordinatorLayout.LayoutParams below depends on this anchor being a
            // CoordinatorLayout. 3000 is a custom duration in milliseconds.
            Snackbar snackbar = Snackbar.make(rootView.findViewById(R.id.coordinatorLayout),
                                              getString(R.string.label_fragment_searchhistory_searchhistory_snackbar_title_text),
                                              3000);
            /*----------------------------
                カスタマイズ
            ----------------------------*/
            // アクションリンクの色
            int green  = ContextCompat.getColor(appContext, R.color.gl_suumogreen);
            ViewGroup snackbarView = (ViewGroup) snackbar.getView();
            // Casts the first child to SnackbarContentLayout to reach the action button for
            // recoloring, so this depends on the Material snackbar's internal layout.
            TextView textView = ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView();
            textView.setTextColor(green);

            // アクションボタンのタップ時イベント
            snackbar.setAction(R.string.label_fragment_searchhistory_searchhistory_snackbar_action_text, new SearchHistoryClickListener(SearchHistoryFragment.this, 2));

            // マージンの設定
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
            int sideMargin = DisplayUtil.dpToPx(8, appContext);
            // Adds the 8dp side margin on top of the existing left, right and bottom margins. The
            // top margin stays unchanged.
            params.setMargins(params.leftMargin + sideMargin,    // 左
                              params.topMargin,                  // 上
                              params.rightMargin + sideMargin,   // 右
                              params.bottomMargin + sideMargin); // 下
            snackbarView.setLayoutParams(params);

            snackbarView.setBackgroundResource(R.drawable.shape_fragment_searchhistory_searchhistory_snackbar_background);
            textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_action);
            // Passing the current typeface back with BOLD keeps its family and only changes the
            // style.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

            snackbar.show();
        }

        /**
         * Treated as a failed add. The status code chooses the alert message.
         */
        @Override
        public void onProgress(final int statusCode) {
            showAlertIfStillAlive(statusCode);
        }

        /**
         * Does nothing, not even dismiss the progress dialog.
         */
        @Override
        public void onCancelled() {
        }

        /**
         * Like onSuccess, it dismisses the progress dialog before checking liveness. It then maps
         * the status: -5 shows the notice-limit body, -2 the duplicate body, and any other value,
         * including 0, the network-error body.
         */
        private void showAlertIfStillAlive(final int statusCode) {
            DialogUtil.dismissDialog(getFragmentManager(), "progress");
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (statusCode == -5) {
                DialogUtil.showAlertDialog(getFragmentManager(),
                                           SearchHistoryFragment.this,
                                           "alert",
                                           "",
                                           getString(R.string.msg_common_notice_limit_error_dialog_body));
            } else if (statusCode == -2) {
                DialogUtil.showAlertDialog(getFragmentManager(),
                                           SearchHistoryFragment.this,
                                           "alert",
                                           "",
                                           getString(R.string.msg_common_notice_duplication_error_dialog_body));
            } else {
                DialogUtil.showAlertDialog(getFragmentManager(),
                                           SearchHistoryFragment.this,
                                           "alert",
                                           "",
                                           getString(R.string.msg_common_network_error_dialog_body));
            }
        }
    }

    /*-------------------------------------------
      Members
    -------------------------------------------*/
    public View rootView;
    /**
     * Made visible by refreshList when no history loads, and hidden otherwise.
     */
    public LinearLayout emptyLayout;
    /**
     * Created empty in onCreateView and rebuilt completely by refreshList. It holds divider rows
     * and history rows in display order.
     */
    public SearchHistoryAdapter adapter;
    /**
     * Assigned only when the product URL config check fails, and null otherwise.
     */
    public InspectionView inspectionView;
    /**
     * Set true at the end of onCreateView and never cleared here. refreshList needs it so that it
     * does not touch the adapter before it exists.
     */
    public boolean viewCreated;
    /**
     * Set whenever this fragment starts an activity through its own paths. The next onResume then
     * skips the view beacon and clears the flag.
     */
    public boolean activityStarted;

    /*-------------------------------------------
      Lifecycles
    -------------------------------------------*/
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view.
        rootView = inflater.inflate(R.layout.fragment_searchhistory_searchhistory, container, false);
        InspectionView inspection = rootView.findViewById(R.id.inspection_view);

        // The inspection menu is wired and made visible only when the product URL config check
        // fails.
        if (!UrlCheckUtil.isProductUrlConfigValid(getContext())) {
            inspectionView = inspection;
            inspectionView.populateItems(Arrays.asList(
                    getString(R.string.label_fragment_searchhistory_inspection_back_to_1day),
                    getString(R.string.label_fragment_searchhistory_inspection_back_to_6day),
                    getString(R.string.label_fragment_searchhistory_inspection_back_to_7day),
                    getString(R.string.label_fragment_searchhistory_inspection_remove_menu)));
            // Uses the view lifecycle owner so the observer stops when the view is destroyed
            // rather than the fragment. The menu positions match the order of the four labels
            // above.
            inspectionView.getOnTapItem().observe(getViewLifecycleOwner(), (position) -> {
                switch (position) {
                    case 0: // 1日戻す
                        backdateHistory(1);
                        break;
                    case 1: // 6日戻す
                        backdateHistory(6);
                        break;
                    case 2: // 7日戻す
                        backdateHistory(7);
                        break;
                    case 3: // 削除
                        // Deletes through each DAO's default query param, then rebuilds the list
                        // so the screen shows the result.
                        DaoUtil.delete2(new ChintaiJokenHistoryDao(getContext()).createQueryParam());
                        DaoUtil.delete2(new BaibaiJokenHistoryDao(getContext()).createQueryParam());
                        refreshList();
                        break;
                }
            });
            inspectionView.setVisibility(View.VISIBLE);
        }

        emptyLayout = rootView.findViewById(R.id.fragment_searchhistory_searchhistory_empty_layout);
        rootView.findViewById(R.id.fragment_searchhistory_searchhistory_search_button).setOnClickListener(new SearchHistoryClickListener(this, 0));

        // Starts empty. Rows come from refreshList, which onResume calls once the view exists.
        adapter = new SearchHistoryAdapter(getActivity(), new ArrayList<>(0), this);

        ListView view = (ListView) rootView.findViewById(R.id.fragment_searchhistory_searchhistory_listview);
        // ヘッダ
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_searchhistory_searchhistory_listheader, null);
        TextView tv = (TextView) header.findViewById(R.id.fragment_searchhistory_searchhistory_listheader_textview);
        tv.setOnClickListener(new SearchHistoryClickListener(this, 1));
        // The header is registered as not selectable, so taps on it reach only its TextView
        // listener and not onItemClick, though it still takes list position 0.
        view.addHeaderView(header, null, false);
        // フッタ
        view.addFooterView(SuumoViewUtil.createSpaceLayout(0, getActivity(), 24), null, false);
        view.setOnItemClickListener(this);
        // Set after the header and footer are added, so ListView wraps the adapter.
        // getItemAtPosition in onItemClick then accounts for the header offset.
        view.setAdapter(adapter);

        // Set last, so refreshList only runs once the adapter and emptyLayout are assigned.
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on every resume, so histories added or backdated elsewhere appear.
        if (viewCreated) {
            refreshList();
        }
        // A return from a property list opened here skips the beacon. A return from the home tab
        // logs it, because openHomeTab goes through superStartActivity and leaves the flag false.
        if (!activityStarted) {
            final BeaconData beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackView(this.activity, beaconData, 0);
        }
        // Cleared on each resume, so only the first resume after a started activity skips the
        // beacon.
        activityStarted = false;
    }

    @Override
    public void startActivity(Intent intent) {
        // Any startActivity routed through this override marks activityStarted. The fragment's own
        // paths call super.startActivity and set the flag themselves.
        super.startActivity(intent);
        activityStarted = true;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // ビーコン送信
        final BeaconData beaconData = new BeaconData(this.getClass());
        BeaconTracker.trackEvent(this.activity, "TapSearchHistoryCassette", beaconData, 0);

        // Divider rows are also adapter items. An item that is neither a rent nor a buy history
        // starts nothing beyond the beacon above.
        SearchHistoryAdapter.SearchHistory history = (SearchHistoryAdapter.SearchHistory) adapterView.getItemAtPosition(position);
        JokenHistoryDto jokenHistory = history.jokenHistory;

        if (jokenHistory instanceof ChintaiJokenHistoryDto) {
            // 賃貸画面へ
            final ChintaiJokenHistoryDto jokenHistoryDto = (ChintaiJokenHistoryDto) jokenHistory;
            final RentListParamDto listParamDto = ConditionHistoryUtil.toRentListParam(getActivity(), jokenHistoryDto);
            final String commutingAreaCd;
            if (StringUtils.isNotEmpty(jokenHistoryDto.commutingAreaCd)) {
                commutingAreaCd = jokenHistoryDto.commutingAreaCd;
            } else {
                commutingAreaCd = String.format(Locale.US, "%02d", Integer.valueOf(jokenHistoryDto.todofukenCd));
            }

            // The list parameters travel as a parcelable extra built by IntentUtil.
            Intent intent = IntentUtil.createParcelableIntent(getActivity(), RentPropertyListActivity.class, listParamDto);
            BeaconFlowData beaconFlowData = new BeaconFlowData();
            beaconFlowData.sourceId = commutingAreaCd;
            beaconFlowData.searchType = commutingAreaCd;
            // The list reads the prefecture as prefectureCode.
            beaconFlowData.prefectureCode = commutingAreaCd;
            beaconFlowData.sessionId = BeaconUtil.searchSortCode(listParamDto.getListType());
            // As rewrite data: the fragment's start puts its own flow data over a plain flow extra.
            BeaconFlowManager.putRewriteData(intent, beaconFlowData);
            // Calls super directly and sets the flag by hand, which has the same effect as the
            // override.
            super.startActivity(intent);
            activityStarted = true;

        } else if (jokenHistory instanceof BaibaiJokenHistoryDto) {
            // 売買画面へ
            final BaibaiJokenHistoryDto jokenHistoryDto = (BaibaiJokenHistoryDto) jokenHistory;
            final BuyListParamDto listParamDto = ConditionHistoryUtil.toBuyListParam(getActivity(), jokenHistoryDto);

            final String commutingAreaCd;
            // Same fallback as in the rent branch, for example "13" stays "13" and "1" becomes
            // "01".
            if (StringUtils.isNotEmpty(jokenHistoryDto.commutingAreaCd)) {
                commutingAreaCd = jokenHistoryDto.commutingAreaCd;
            } else {
                commutingAreaCd = String.format(Locale.US, "%02d", Integer.valueOf(jokenHistoryDto.todofukenCd));
            }

            Intent intent;
            // Opens MsPropertyListActivity only for a non-bulk search whose first type is "010",
            // and BuyPropertyListActivity otherwise. The type list must not be empty, or get(0)
            // throws.
            if (!listParamDto.isBulkSearch && "010".equals(listParamDto.propertyListRequestDto.type.get(0))) {
                intent = IntentUtil.createParcelableIntent(getActivity(), MsPropertyListActivity.class, listParamDto);
            } else {
                intent = IntentUtil.createParcelableIntent(getActivity(), BuyPropertyListActivity.class, listParamDto);
            }
            BeaconFlowData beaconFlowData = new BeaconFlowData();
            // Unlike the rent path, this flow data is stored as plain flow data, not rewrite data.
            beaconFlowData.screenId = BeaconUtil.normalizeCategoryCodes(listParamDto.propertyListRequestDto.type);
            beaconFlowData.sourceId = commutingAreaCd;
            BeaconFlowManager.putFlowData(intent, beaconFlowData);
            super.startActivity(intent);
            activityStarted = true;
        }
    }

    /**
     * Expects a rent or buy history. Anything that is not a ChintaiJokenHistoryDto is cast to
     * BaibaiJokenHistoryDto, so another type throws ClassCastException. The beacon is sent before
     * any check, even when the activity is finishing.
     */
    public final void openMyCondition(final JokenHistoryDto jokenHistory) {
        // ビーコン送信
        final BeaconData beaconData = new BeaconData(this.getClass());
        BeaconTracker.trackEvent(this.activity, "TapNewArrivalReceivedButton", beaconData, 0);

        if (getActivity() != null && !getActivity().isFinishing()) {
            // A true result ends the flow here.
            if (MapUtil.showPlayServicesErrorIfUnavailable(getActivity(), "googlePlayServicesError")) {
                return;
            }

            final Context appContext = getActivity().getApplicationContext();
            MyconditionDao myconditionDao = new MyconditionDao(appContext);
            // At 20 or more saved conditions the limit alert is shown and nothing is added. For
            // example, 19 saved lets the 20th through.
            if (myconditionDao.count() >= 20) {
                DialogUtil.showAlertDialog(getFragmentManager(), this, "alert", "",
                                           getString(R.string.msg_common_property_mycondition_limit_error_dialog_body, 20));
                return;
            }

            final PropertyListRequestDto propertyListRequestDto;
            final String url;
            if (jokenHistory instanceof ChintaiJokenHistoryDto) {
                final ChintaiJokenHistoryDto jokenHistoryDto = (ChintaiJokenHistoryDto) jokenHistory;
                final RentListParamDto listParamDto = ConditionHistoryUtil.toRentListParam(appContext, jokenHistoryDto);
                propertyListRequestDto = listParamDto.getPropertyListRequestDto();
                // Rent histories always get gik "1" before the URLs are built from this DTO.
                propertyListRequestDto.gik = "1";

            } else {
                final BaibaiJokenHistoryDto jokenHistoryDto = (BaibaiJokenHistoryDto) jokenHistory;
                final BuyListParamDto listParamDto = ConditionHistoryUtil.toBuyListParam(appContext, jokenHistoryDto);
                propertyListRequestDto = listParamDto.propertyListRequestDto;
                // photo "2" is set only when searchCategory has no comma. gik "1" is set for any
                // category except exactly "010". For example, "010,011" gets gik but not photo.
                if (!jokenHistoryDto.searchCategory.contains(",")) {
                    propertyListRequestDto.photo = "2";
                }
                if(!jokenHistoryDto.searchCategory.equals("010")) {
                    propertyListRequestDto.gik = "1";
                }
            }

            // Both URLs are built from the DTO after the flags above. url supplies the prefecture
            // for the condition name and goes to addNotice. requestUrl is used for the duplicate
            // lookup and also goes to addNotice.
            url = MyconditionUtil.buildPropertyListUrl(appContext, propertyListRequestDto, false);
            final String conditionName = MyconditionUtil.buildConditionText(appContext, propertyListRequestDto, MyconditionUtil.parseConditionUrl(appContext, url).prefectureCode);

            final String requestUrl = MyconditionUtil.buildPropertyListUrl(appContext, propertyListRequestDto, true);

            final String defaultSort;
            if (jokenHistory instanceof ChintaiJokenHistoryDto) {
                // An empty sort is replaced by a default for each type, "25" for rent and "0" for
                // buy. The same value drives the duplicate lookup and is passed to addNotice.
                defaultSort = StringUtils.isEmpty(propertyListRequestDto.sort) ? "25" : propertyListRequestDto.sort;
            } else {
                defaultSort = StringUtils.isEmpty(propertyListRequestDto.sort) ? "0" : propertyListRequestDto.sort;
            }
            // Besides requestUrl itself, a second lookup tries it with "https" replaced by "http"
            // and "smapi309" by "smapi023", so a condition stored in that form also counts as a
            // duplicate.
            MyconditionDao conditionDao = new MyconditionDao(appContext);
            // 重複チェック
            if (conditionDao.findByUrlAndSort(requestUrl, defaultSort).size() > 0
                || conditionDao.findByUrlAndSort(requestUrl.replace("https", "http").replace("smapi309", "smapi023"), defaultSort).size() > 0) {
                DialogUtil.showAlertDialog(getFragmentManager(), this, "alert", "", getString(R.string.msg_common_property_mycondition_duplication_error_dialog_body));
                return;
            }

            NoticeClient noticeClient = new NoticeClient(getActivity().getApplicationContext());
            // When the client is not idle, nothing happens: no dialog and no request. Otherwise
            // the cancelable dialog tagged "progress" is shown first, and AddCallback dismisses it
            // by that tag.
            if (noticeClient.isIdle()) {
                DialogUtil.showCancelableProgressDialog(getFragmentManager(), this, "progress",
                                                        getString(R.string.msg_common_property_mycondition_progress_dialog_body), false);
                noticeClient.addNotice(url, conditionName, requestUrl, defaultSort, beaconFlowData.sourceId, new AddCallback());
            }
        }
    }

    /*-------------------------------------------
      Argorhisms
    -------------------------------------------*/

    public final void backdateHistory(int days) {
        // Only the first history returned is moved back in time.
        List<JokenHistoryDto> history = ConditionHistoryUtil.loadConditionHistories(17, requireActivity());
        if (history.isEmpty()) {
            return;
        }
        JokenHistoryDto jokenHistory = history.get(0);
        Calendar cal = Calendar.getInstance();
        // Shifts by calendar days in the default time zone. For example, days 6 turns an update at
        // noon on the 10th into noon on the 4th.
        cal.setTime(new Date(jokenHistory.updateDate));
        cal.add(Calendar.DAY_OF_MONTH, -days);
        jokenHistory.updateDate = cal.getTime().getTime();

        if (jokenHistory instanceof BaibaiJokenHistoryDto) {
            BaibaiJokenHistoryDto baibaiJokenHistoryDto = (BaibaiJokenHistoryDto) jokenHistory;
            BaibaiJokenHistoryDao dao = new BaibaiJokenHistoryDao(getContext());
            long id = baibaiJokenHistoryDto.id;
            DaoUtil.QueryParam param = dao.createQueryParam();
            // The row is replaced by a delete followed by an insert of toContentValues with the
            // new date. With an id of 0 or less, the delete runs with the DAO's default query
            // param unchanged.
            if (id > 0L) {
                param.whereClause = "id=?";
                param.bindVariables = new String[]{String.valueOf(id)};
            }
            DaoUtil.delete2(param);
            String.valueOf(DaoUtil.insert2(dao.createQueryParam(), baibaiJokenHistoryDto.toContentValues()));

        } else {
            ChintaiJokenHistoryDto chintaiJokenHistoryDto = (ChintaiJokenHistoryDto) jokenHistory;
            ChintaiJokenHistoryDao dao = new ChintaiJokenHistoryDao(getContext());
            long id = chintaiJokenHistoryDto.id;
            DaoUtil.QueryParam param = dao.createQueryParam();
            if (id > 0L) {
                param.whereClause = "id=?";
                param.bindVariables = new String[]{String.valueOf(id)};
            }
            DaoUtil.delete2(param);
            String.valueOf(DaoUtil.insert2(dao.createQueryParam(), chintaiJokenHistoryDto.toContentValues()));
        }
        // Rebuilds the list so the moved entry appears under its new date divider.
        refreshList();
    }

    /**
     * Clears the adapter and reloads histories, adding a divider before a row only when its
     * recency label is non-empty and differs from the previous row's. For example, with days 0, 0,
     * 3 the first row gets label(0) if it differs from label(-1), the second gets none because its
     * day repeats, and the third gets one only if label(3) differs from label(0).
     */
    public final void refreshList() {
        // Returns early before onCreateView, because the adapter and emptyLayout are still null
        // then.
        if (!viewCreated) {
            return;
        }
        adapter.clear();

        final List<JokenHistoryDto> histories = ConditionHistoryUtil.loadConditionHistories(17, requireActivity().getApplicationContext());
        if (ArrayUtil.isNullOrEmpty(histories)) {
            // 0件の場合、表示を切り替える。
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            int lastDiff = -1;
            int index = 0;
            for (final JokenHistoryDto jokenHistoryDto : histories) {
                // lastDiff starts at -1, so the first row's label is compared with the label for
                // -1.
                int day = HistoryUtil.daysBetween(new Date(), jokenHistoryDto.updateDate);
                String label = null;
                if (day != lastDiff) {
                    String tmpLabel = HistoryUtil.getRecencyLabel(day);
                    if (!StringUtil.isEmpty(tmpLabel) && !tmpLabel.equals(HistoryUtil.getRecencyLabel(lastDiff))) {
                        label = tmpLabel;
                    }
                }
                if (StringUtils.isNotEmpty(label)) {
                    DateDividerJokenHistoryDto dto = new DateDividerJokenHistoryDto();
                    dto.label = label;
                    SearchHistoryAdapter.SearchHistory searchHistoryDate = new SearchHistoryAdapter.SearchHistory();
                    searchHistoryDate.jokenHistory = dto;
                    adapter.add(searchHistoryDate);
                }

                SearchHistoryAdapter.SearchHistory searchHistory = new SearchHistoryAdapter.SearchHistory();
                searchHistory.jokenHistory = jokenHistoryDto;
                // Counts histories only, not dividers. For example, the third history gets 2
                // however many dividers come before it.
                searchHistory.savedCount = index;
                adapter.add(searchHistory);

                lastDiff = day;
                index++;
            }
        }
    }

    /**
     * Opens the saved-condition list with empty parameters and sets activityStarted, so the return
     * skips the view beacon.
     */
    public final void openMyconditionList() {
        super.startActivity(IntentUtil.createParcelableIntent(getActivity(), MyconditionActivity.class, new MyconditionParamDto()));
        activityStarted = true;
    }

    /**
     * No handling is needed for positive or cancel on the dialogs this fragment shows.
     */
    @Override
    public void onPositiveClick(final String tag) {
    }

    @Override
    public void onCancelled2(final String tag) {
    }

    /**
     * Static helper used by SearchHistoryClickListener action 0. It opens HomeActivity with
     * TabTransition 0 and empty flow data through superStartActivity, so activityStarted stays
     * false and the return logs a view beacon.
     */
    public static void openHomeTab(SearchHistoryFragment fragment) {
        // ビーコン送信
        final BeaconData beaconData = new BeaconData(fragment.getClass());
        BeaconTracker.trackEvent(fragment.activity, "TapSearchHistorySearch", beaconData, 0);

        Intent intent = new Intent(fragment.activity, HomeActivity.class);
        intent.putExtra("TabTransition", 0);
        BeaconFlowManager.putFlowData(intent, new BeaconFlowData());
        fragment.superStartActivity(intent);
    }

    // activityStarted を立てずに遷移する
    private void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }
}

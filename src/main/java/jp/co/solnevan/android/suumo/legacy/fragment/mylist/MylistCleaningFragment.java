/*
 * Checks locally saved rent and buy bookmarks against the server and deletes those it no longer
 * returns, driven by answers from the cleaning-select, progress and confirm dialogs. A positive
 * answer on the select dialog reads bookmarks, starts up to three property-list requests and shows
 * a progress dialog; each request has its own task field, which its callback clears. Callbacks add
 * missing codes to missingRentCodes or missingBuyCodes, or set networkError, then call
 * completeCleaning, which acts only once no request is pending. Choices and completion go to an
 * ActionListener from the target fragment or host activity, and the answers that end the flow
 * remove this fragment.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.mylist;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.dialog.MylistCleaningDialogFragment;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

/**
 * マイリスト整理Fragment
 */
public class MylistCleaningFragment extends Fragment implements MylistCleaningDialogFragment.DialogListener, ProgressDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener {

    public static class CleaningType {
    }

    /**
     * Tags given to the dialogs; the click and cancel handlers compare them to tell which dialog
     * answered.
     */
    public static class DialogTag {
        private static final String CLEANING_SELECT = "cleaningSelect";
        private static final String CLEANING_EMPTY = "cleaningEmpty";
        private static final String PROGRESS = "progress";
    }

    public ActionListener listener;
    /**
     * Read from the "type" argument; for a user who is not logged in it decides which requests
     * run: "040" starts the rent request, while "010", "011", "020", "021" or "030" starts the buy
     * requests.
     */
    public String type;//マイリスト整理種別
    /**
     * Each task field is non-null only while its request is pending; completeCleaning waits until
     * all three are null.
     */
    public ApiTask rentTask;
    /**
     * Rent bookmark codes the server did not return; completeCleaning deletes them.
     */
    public final ArrayList<String> missingRentCodes = new ArrayList<String>();
    public ApiTask buyTask;
    /**
     * Buy project codes the server did not return, filled by both buy callbacks without
     * duplicates.
     */
    public final ArrayList<String> missingBuyCodes = new ArrayList<String>();
    private ApiTask loginBuyTask;
    /**
     * Set by any failed request; once every request has finished, completeCleaning shows an error
     * and deletes nothing, even if the other requests succeeded.
     */
    public boolean networkError;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        //リスナー設定
        Fragment target = this.getTargetFragment();
        // A target fragment that implements ActionListener takes precedence over the activity; if
        // neither does, attaching fails with ClassCastException.
        if (target instanceof ActionListener) {
            this.listener = (ActionListener)target;
        } else if (activity instanceof ActionListener) {
            this.listener = (ActionListener)activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement ActionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; without a "type" key, type is
        // null and only a logged-in user gets any request.
        super.onCreate(savedInstanceState);

        //引数取得
        this.type = getArguments().getString("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels all tracked requests when the fragment is destroyed.
        TaskUtil.cancel(this.rentTask, this.buyTask, this.loginBuyTask);
    }

    /**
     * Removes this fragment through its own transaction; the outcome paths, including errors and
     * cancels, end here.
     */
    public final void closeFragment() {
        FragmentTransaction tr = this.getFragmentManager().beginTransaction();
        tr.remove(this);
        tr.commit();
    }

    @Override
    public void onNeutralClicked(String tag) {
        //マイリスト整理ダイアログ選択
        if (DialogTag.CLEANING_SELECT.equals(tag)) {
            // A neutral answer reports action 2 and finishes without contacting the server or
            // deleting anything.
            listener.onCleaningAction(2);
            listener.onCleaningComplete(this.type);
            closeFragment();
        }
    }

    @Override
    public void onPositiveClicked(String tag) {
        //マイリスト整理ダイアログ選択
        if (DialogTag.CLEANING_SELECT.equals(tag)) {
            listener.onCleaningAction(1);
            // A second positive answer while requests are still pending stops here, so live task
            // fields are not overwritten and their results are not lost.
            if (this.rentTask != null || this.buyTask != null || this.loginBuyTask != null) {
                return;
            }

            //賃貸すべて
            boolean isLogin = RidUtil.isLoggedIn(this.getContext());// ログイン・未ログイン（ログイン判定）
            // A logged-in user checks both rent and buy bookmarks; otherwise type picks one side.
            if (isLogin || "040".equals(this.type)) {
                PropertyListRequestDto request = new PropertyListRequestDto();
                request.type.add("040");

                //賃貸のキー取得
                ChintaiBookmarkDao dao = new ChintaiBookmarkDao(this.getContext());
                DaoUtil.QueryParam queryParam = dao.createQueryParam();
                // Only bookmarks with sync_status 0 or 1 are checked, newest registration first.
                queryParam.whereClause = "sync_status IN(0,1)";
                queryParam.sortOrder = "regist_date desc";
                ArrayList<ChintaiBookmarkDto> bookmarks = DaoUtil.queryList(queryParam);
                for (ChintaiBookmarkDto b : bookmarks) {
                    // Repeated codes are skipped, so bookmarks A, B, A send A and B.
                    if (request.propertyCd.contains(b.bukkenCd)) continue;//重複排除

                    request.propertyCd.add(b.bukkenCd);
                }
                request.page = "1";
                request.count = "100";//賃貸は100件取得する。
                request.nayoseKbn = "0";
                // A rent task is created even when the code list is empty; the callback gets the
                // same propertyCd list that was sent, so it can compare it with the response.
                this.rentTask = RentBuyApi.PropertyList.createPropertyListTask(this.getContext(), new PropertyListRentTaskCallback(request.propertyCd), request.toParam());
            }

            //売買すべて
            if (isLogin || "010".equals(this.type) || "011".equals(this.type) ||
                           "020".equals(this.type) || "021".equals(this.type) || "030".equals(this.type)) {
                List<String> beforeLoginSc = Arrays.asList("010", "011", "020", "021", "030");
                final ArrayList<String> guestProjectCodes = new ArrayList<String>();
                final ArrayList<String> loginProjectCodes = new ArrayList<String>();

                //guest 全掃描
                BaibaiBookmarkDao buyGuestDao = new BaibaiBookmarkDao(this.getContext());
                DaoUtil.QueryParam buyQueryParam = buyGuestDao.buildQueryParam();
                buyQueryParam.whereClause = "sync_status IN(0,1)";
                buyQueryParam.sortOrder = "regist_date desc";
                ArrayList<BaibaiBookmarkDto> guestList = DaoUtil.queryList(buyQueryParam);
                for (BaibaiBookmarkDto b : guestList) {
                    // Bookmarks saved while logged in (isLogin 1) and guest bookmarks go into
                    // separate lists, and each list is checked by its own request.
                    if (b.isLogin == 1) {//login or guest
                        loginProjectCodes.add(b.projectCd);
                    } else {
                        guestProjectCodes.add(b.projectCd);
                    }
                }

                // A buy request is created only when its list has codes, so buyTask or
                // loginBuyTask can stay null and completeCleaning does not wait for it.
                if (!guestProjectCodes.isEmpty()) {
                    PropertyListRequestDto request = new PropertyListRequestDto();
                    request.type.addAll(beforeLoginSc);
                    request.projectCd = guestProjectCodes;

                    request.page = "1";
                    request.count = "50";
                    request.hasPriceUndecided = true;
                    request.priceUndecided = true;//「価格未定を含む」検索条件を追加
                    this.buyTask = RentBuyApi.PropertyList.createPropertyListTask(this.getContext(), new PropertyListBuyTaskCallback(request.projectCd), request.toParam());
                }
                if (!loginProjectCodes.isEmpty()) {
                    PropertyListRequestDto request = new PropertyListRequestDto();
                    request.type.addAll(beforeLoginSc);
                    request.projectCd = loginProjectCodes;

                    request.page = "1";
                    request.count = "50";
                    request.hasPriceUndecided = true;
                    request.priceUndecided = true;//「価格未定を含む」検索条件を追加
                    // This request is kept in loginBuyTask, and its callback leaves rentTask and
                    // buyTask unchanged.
                    this.loginBuyTask = RentBuyApi.PropertyList.createPropertyListTask(this.getContext(), new PropertyListLoginBuyTaskCallback(request.projectCd), request.toParam());
                }
            }

            // If no request was created, completeCleaning runs at once; with both missing lists
            // empty and no error, it shows the CLEANING_EMPTY confirm dialog.
            if (this.rentTask != null || this.buyTask != null || this.loginBuyTask != null) {
                // プログレス
                DialogUtil.showProgressDialog(this.getFragmentManager(), this, DialogTag.PROGRESS);
            } else {
                completeCleaning(this);
            }
        }
        //マイリスト整理結果
        else if (DialogTag.CLEANING_EMPTY.equals(tag)) {
            // A positive answer on the empty-result dialog reports completion before closing.
            listener.onCleaningComplete(this.type);
            closeFragment();
        }
    }

    @Override
    public void onNegativeClicked(String tag) {
        //マイリスト整理ダイアログ選択
        if (DialogTag.CLEANING_SELECT.equals(tag)) {
            // Negative and cancel on the select dialog both report action 3.
            listener.onCleaningAction(3);
            closeFragment();
        }
        //マイリスト整理結果
        else if (DialogTag.CLEANING_EMPTY.equals(tag)) {
            closeFragment();
        }
    }

    // The CLEANING_EMPTY result is a ConfirmDialogFragment; its answers go to the same handlers
    // as the cleaning dialog's.
    @Override
    public void onDialogPositive(String tag) {
        onPositiveClicked(tag);
    }

    @Override
    public void onDialogNegative(String tag) {
        onNegativeClicked(tag);
    }

    @Override
    public void onDialogCancel(String tag) {
        onCancelled2(tag);
    }

    @Override
    public void onCancelled2(String tag) {
        //マイリスト整理ダイアログ選択
        if (DialogTag.CLEANING_SELECT.equals(tag)) {
            listener.onCleaningAction(3);
            closeFragment();
        }
        //マイリスト整理結果
        else if (DialogTag.CLEANING_EMPTY.equals(tag)) {
            closeFragment();
        }
        else if (DialogTag.PROGRESS.equals(tag)) {
            // Cancelling the progress dialog cancels all tracked requests and closes without
            // deleting anything.
            TaskUtil.cancel(this.rentTask, this.buyTask, this.loginBuyTask);
            closeFragment();
        }
    }

    /** 賃貸：リクエストコールバック */
    public class PropertyListRentTaskCallback implements ApiTask.Callback<PropertyListResponseDto> {

        public final List<String> bukkenCodes;

        public PropertyListRentTaskCallback(List<String> bukkens) {
            this.bukkenCodes = bukkens;
        }

        @Override
        public void onCancelled() {
            // A cancelled request only clears its field and does not call completeCleaning, so no
            // result or deletion follows from it.
            rentTask = null;
        }

        @Override
        public void onSuccess(PropertyListResponseDto result) {
            rentTask = null;
            //Server側に存在するBookmark
            List<String> serverBookmarks = new ArrayList<String>();
            for (PropertyListResponseDto.Item item : result.item) {
                serverBookmarks.add(item.bukkenCd);
            }

            //除去対象Bookmarkを上位キャッシュに追加し、呼び出し元で処理する。
            for (String bukken : this.bukkenCodes) {
                // Codes that were sent but not returned become deletion targets: sending A, B and
                // C with A and C returned adds B.
                if (!serverBookmarks.contains(bukken)) {
                    missingRentCodes.add(bukken);
                }
            }

            completeCleaning(MylistCleaningFragment.this);
        }

        @Override
        public void onError(int errorCode, int errorType) {
            rentTask = null;
            // The error is recorded and completeCleaning is still called, so the last request to
            // finish closes the progress dialog.
            networkError = true;
            completeCleaning(MylistCleaningFragment.this);
        }
    }

    /** 売買：リクエストコールバック */
    public class PropertyListBuyTaskCallback implements ApiTask.Callback<PropertyListResponseDto> {
        public final List<String> projectCodes;
        public PropertyListBuyTaskCallback(List<String> projectCodes) {
            this.projectCodes = projectCodes;
        }
        @Override
        public void onCancelled() {
            buyTask = null;
        }

        @Override
        public void onSuccess(PropertyListResponseDto result) {
            buyTask = null;
            //Server側に存在するBookmark
            List<String> serverBookmarks = new ArrayList<String>();
            for (PropertyListResponseDto.Item item : result.item) {
                serverBookmarks.add(item.projectCd);
            }

            //除去対象Bookmarkを上位キャッシュに追加し、呼び出し元で処理する。
            for (String project : this.projectCodes) {
                // The contains check keeps codes unique, because this callback and the login-buy
                // callback add to the same list.
                if (!serverBookmarks.contains(project) && !missingBuyCodes.contains(project)) {
                    missingBuyCodes.add(project);
                }
            }

            completeCleaning(MylistCleaningFragment.this);
        }

        @Override
        public void onError(int errorCode, int errorType) {
            buyTask = null;
            networkError = true;
            completeCleaning(MylistCleaningFragment.this);
        }
    }

    /** 売買（ログイン時に登録したもの）：リクエストコールバック */
    public class PropertyListLoginBuyTaskCallback implements ApiTask.Callback<PropertyListResponseDto> {
        public final List<String> loginProjectCodes;
        public PropertyListLoginBuyTaskCallback(List<String> loginProjects) {
            this.loginProjectCodes = loginProjects;
        }
        @Override
        public void onCancelled() {
            loginBuyTask = null;
        }

        @Override
        public void onSuccess(PropertyListResponseDto result) {
            loginBuyTask = null;
            //Server側に存在するBookmark
            List<String> serverBookmarks = new ArrayList<String>();
            for (PropertyListResponseDto.Item item : result.item) {
                serverBookmarks.add(item.projectCd);
            }

            //除去対象Bookmarkを上位キャッシュに追加し、呼び出し元で処理する。
            for (String project : this.loginProjectCodes) {
                // Same comparison as the guest buy callback, adding into the shared
                // missingBuyCodes.
                if (!serverBookmarks.contains(project) && !missingBuyCodes.contains(project)) {
                    missingBuyCodes.add(project);
                }
            }

            completeCleaning(MylistCleaningFragment.this);
        }

        @Override
        public void onError(int errorCode, int errorType) {
            loginBuyTask = null;
            networkError = true;
            completeCleaning(MylistCleaningFragment.this);
        }
    }

    /**
     * Called from onPositiveClicked with this fragment and from each callback with the enclosing
     * instance, so every outcome goes through one check.
     */
    public static void completeCleaning(MylistCleaningFragment target) {
        // The outcome runs only once all tracked requests are cleared. Each callback clears its
        // own field before calling here, so the last one to finish does the work.
        if (target.rentTask == null && target.buyTask == null && target.loginBuyTask == null) {
            // プログレスをクローズ
            final FragmentManager fragmentManager = target.getFragmentManager();
            // The progress dialog is closed before any outcome is shown.
            DialogUtil.dismissDialog(fragmentManager, DialogTag.PROGRESS);

            // 通信エラー時
            if (target.networkError) {
                // エラー処理
                SuumoViewUtil.showToast(target.getContext(), Toast.LENGTH_SHORT, target.getString(R.string.msg_common_network_error_dialog_body));

                // フラグメントをクローズ
                target.closeFragment();
                return;
            }

            // フラグメント中で処理する対象データを保持しているので、ここでデータを処理する
            boolean isRentEmpty = ArrayUtil.isNullOrEmpty(target.missingRentCodes);
            boolean isBuyEmpty = ArrayUtil.isNullOrEmpty(target.missingBuyCodes);
            // Example: an empty rent list and one buy code take the else branch, where both
            // removal calls run and the rent call gets an empty list.
            if (isRentEmpty && isBuyEmpty) {
                // Its answers come back through onDialogPositive or onDialogNegative with the
                // CLEANING_EMPTY tag; positive reports completion, and negative only closes.
                DialogUtil.showConfirmDialog(fragmentManager, target, DialogTag.CLEANING_EMPTY,
                        null, target.getString(R.string.label_fragment_mylist_mylistcleaning_confirm_dialog_body),
                        "はい", "いいえ");

            } else {
                MylistUtil.removeChintaiBookmarks(target.getContext(), target.missingRentCodes);
                MylistUtil.removeBaibaiBookmarks(target.getContext(), target.missingBuyCodes);

                final String text = target.getString(R.string.label_fragment_mylist_mylistcleaning_delete_message);
                SuumoViewUtil.showToast(target.getContext(), Toast.LENGTH_SHORT, text);
                target.closeFragment();
            }
        }
    }

    /**
     * MylistCleaningFragmentのアクションリスナー
     */
    public static interface ActionListener {
        /**
         *
         * @param action 選択されたアクション
         */
        void onCleaningAction(int action);

        /**
         * クリーニング完了
         */
        void onCleaningComplete(String cleaningType);
    }
}

/*
 * Settings screen whose rows each lead to one action in onClick: another screen, a web page, or a
 * confirm dialog whose positive answer reaches onPositiveClick. A confirmed master update shows a
 * horizontal progress dialog, creates a MasterUpdateManager with this activity as its callback and
 * starts it with onResult(0). The manager then reports back through onComplete, which moves the
 * dialog on, saves the update time and shows the result, or through onFailure. A confirmed history
 * deletion runs DeleteHistoryTask off the main thread, and its callback clears deleteHistoryTask
 * and, on success, closes the progress dialog and shows a toast. The destroyed flag, onDestroy and
 * onResume keep late callbacks and leftover dialogs from acting on a finished screen.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BrowsedDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.InquiryHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.HorizontalProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.manager.MasterUpdateManager;
import jp.co.solnevan.android.suumo.legacy.task.AsyncTaskCallback;
import jp.co.solnevan.android.suumo.legacy.ui.EternalWebImageView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

/**
 * 設定トップ画面のActivity
 */
public class SettingTopActivity extends BaseActivity implements
        View.OnClickListener, MasterUpdateManager.MasterUpdateCallback, ConfirmDialogFragment.DialogListener,
        AlertDialogFragment.DialogListener, HorizontalProgressDialogFragment.DialogListener, ProgressDialogFragment.DialogListener {

    /**
     * showMasterUpdateDate compares the stored preference value with this; a stored 0 counts as no
     * saved update time, and DEFAULT_MASTER_UPDATE_DATE is shown instead.
     */
    public static final int DEFAULT_VALUE = 0;

    // デフォルトのマスタ更新日付
    private static final long DEFAULT_MASTER_UPDATE_DATE = 1770954182000L;

    /** ダイアログタグ マスタ更新確認 */
    private static final String DIALOG_TAG_MASTER_UPDATE_CONFIRM = "masterUpdateConfirm";
    /** ダイアログタグ マスタ更新結果 */
    private static final String DIALOG_TAG_MASTER_UPDATE_ALERT = "alert";
    /** ダイアログタグ マスタ更新進捗 */
    private static final String DIALOG_TAG_MASTER_UPDATE_PROGRESS = "progress";
    /** ダイアログタグ 入力情報削除確認 */
    private static final String DIALOG_TAG_DELETE_INPUT_INFO_CONFIRM = "deleteInputInfoConfirm";
    /** ダイアログタグ 履歴削除確認 */
    private static final String DIALOG_TAG_DELETE_HISTORY_CONFIRM = "deleteHistoryConfirm";
    /** 履歴削除進捗 */
    private static final String DIALOG_TAG_DELETE_HISTORY_PROGRESS = "deleteHistoryProgress";

    /**
     * 非同期処理
     */
    public AsyncTask deleteHistoryTask;

    // View
    public View masterUpdateLayout;
    /**
     * Row views are kept as fields so onClick can tell with equals which one was tapped; onCreate
     * makes this activity the click listener of each.
     */
    public View noticeLayout;
    public View userAgreementLayout;
    public View privacyPolicyLayout;
    public View aboutLayout;
    public View copyrightLayout;
    public View deleteInputInfoLayout;
    public View deleteHistoryLayout;
    public View memberProfileLayout;
    public View contactUsLayout;
    /**
     * Assigned in onPositiveClick when an update starts and set back to null in onDestroy;
     * onResume reads null as no update running, and onComplete calls onResult(1) on it for the
     * next step.
     */
    public MasterUpdateManager masterUpdateManager;
    /**
     * Set only in onDestroy, and only when a master update manager exists; while true, onComplete
     * and onFailure return before touching any dialog.
     */
    public boolean destroyed; // onDestroy後
    /**
     * The dialog advanced by onComplete. Its getDialog() is cast to ProgressDialog there,
     * so it must be assigned before the manager starts.
     */
    public HorizontalProgressDialogFragment progressDialog;


    /**
     * The content layout must be set before the findViewById calls below, because every row and
     * the toolbar are looked up in it; a row missing from the layout would make its
     * setOnClickListener call throw NullPointerException.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウトのセット
        setTabContentLayout(R.layout.setting_settingtop);

        // 情報バーの設定
        Toolbar toolbar = (Toolbar) findViewById(R.id.setting_settingtop_toolbar);
        toolbar.setTitle(R.string.label_setting_settingtop_title);
        ToolbarHelper.setUpNavigation(toolbar, this);

        // Edge-to-edge is turned on after the toolbar is configured, so the inset listener set
        // next gets the system bar insets for the toolbar.
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(toolbar, new MultiCallbackListener(13));

        Window window = getWindow();
        // With light status bars turned off the status bar icons are drawn light, and with light
        // navigation bars turned on the navigation bar icons are drawn dark.
        WindowInsetsControllerCompat ctrl = new WindowInsetsControllerCompat(window, window.getDecorView());
        ctrl.setAppearanceLightStatusBars(false);
        ctrl.setAppearanceLightNavigationBars(true);

        // Turns off the contrast scrim the system may draw behind the navigation bar, so content
        // drawn edge-to-edge shows through it.
        window.setNavigationBarContrastEnforced(false);

        // マスタ更新
        this.masterUpdateLayout = findViewById(R.id.setting_settingtop_master_update_layout);
        this.masterUpdateLayout.setOnClickListener(this);

        // お知らせ
        this.noticeLayout = findViewById(R.id.setting_settingtop_notice_layout);
        this.noticeLayout.setOnClickListener(this);

        // 利用規約
        this.userAgreementLayout = findViewById(R.id.setting_settingtop_user_agreement_layout);
        this.userAgreementLayout.setOnClickListener(this);

        // プライバシーポリシー
        this.privacyPolicyLayout = findViewById(R.id.setting_settingtop_privacy_policy_layout);
        this.privacyPolicyLayout.setOnClickListener(this);

        // このアプリについて
        this.aboutLayout = findViewById(R.id.setting_settingtop_about_layout);
        this.aboutLayout.setOnClickListener(this);

        // 著作権
        this.copyrightLayout = findViewById(R.id.setting_settingtop_copyright_layout);
        this.copyrightLayout.setOnClickListener(this);

        // 入力情報削除
        this.deleteInputInfoLayout = findViewById(R.id.setting_settingtop_delete_inputinfo_layout);
        this.deleteInputInfoLayout.setOnClickListener(this);
        // 検索履歴削除
        this.deleteHistoryLayout = findViewById(R.id.setting_settingtop_delete_history_layout);
        this.deleteHistoryLayout.setOnClickListener(this);

        // メンバープロフィール変更
        this.memberProfileLayout = findViewById(R.id.setting_settingtop_member_profile_layout);
        this.memberProfileLayout.setOnClickListener(this);

        // お問い合わせ
        this.contactUsLayout = findViewById(R.id.setting_settingtop_contact_us_layout);
        this.contactUsLayout.setOnClickListener(this);
        // 退会
        View withdrawLayout = findViewById(R.id.setting_settingtop_withdraw_layout);
        // The withdraw row is not kept in a field; onClick recognises it by its view id.
        withdrawLayout.setOnClickListener(this);

        // マスタ更新日時表示
        showMasterUpdateDate();
        // ログ送信処理
        BeaconTracker.trackView(this, new BeaconData(getClass()),
                0);
    }

    /**
     * Callbacks from the master update can still arrive after destruction. Marking the activity
     * destroyed and flagging the manager as cancelled makes onComplete and
     * onFailure return early instead of touching dialogs.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // When no update was ever started, destroyed stays false and only the history task is
        // handed to TaskUtil.cancel.
        if (masterUpdateManager != null) {
            this.destroyed = true;
            masterUpdateManager.cancelled = true;
            masterUpdateManager = null;
        }
        // 非同期処理のキャンセル
        TaskUtil.cancel(deleteHistoryTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // ダイアログ周りの調整
        if (masterUpdateManager == null) {
            // With no manager running, a progress dialog still registered under the update tag,
            // for example one restored by the fragment manager after the activity is recreated,
            // has nothing left to move it on, so it is dismissed.
            if (getSupportFragmentManager().findFragmentByTag(DIALOG_TAG_MASTER_UPDATE_PROGRESS) != null) {
                // ダイアログを消す。
                ((DialogFragment) getSupportFragmentManager().findFragmentByTag(
                        DIALOG_TAG_MASTER_UPDATE_PROGRESS)).dismiss();
            }
        }
    }

    /**
     * マスター更新ステップ
     * @param step マスター更新ステップ
     */
    @Override
    public final void onComplete(final int step) {
        if (this.destroyed) { // 破棄済み
            return;
        }

        // Step 0 switches the dialog text to the railway-map message, moves the bar up by one and
        // calls onResult(1) on the manager; any step other than 0 or 1 is ignored.
        if (step == 0) { // 路線・駅
            ((ProgressDialog) this.progressDialog.getDialog())
                    .setMessage(getString(R.string.msg_common_update_db_dialog_railwaymap_body));
            // The bar is read and written back plus one rather than set to a fixed value, so a bar
            // at 1 goes to 2 whatever value it started from.
            final int present = ((ProgressDialog) this.progressDialog.getDialog()).getProgress();
            ((ProgressDialog) this.progressDialog.getDialog()).setProgress(present + 1);
            this.masterUpdateManager.onResult(1);

        } else if (1 == step) { // マスター更新完了
            final int present = ((ProgressDialog) this.progressDialog.getDialog()).getProgress();
            ((ProgressDialog) this.progressDialog.getDialog()).setProgress(present + 1);
            // The time is saved before showMasterUpdateDate runs so the label shows the new date;
            // this key must match the one that showMasterUpdateDate reads.
            PreferenceUtil.putLong(getApplicationContext(),
                    "master_update_date", System.currentTimeMillis());
            showMasterUpdateDate();

            // ProgressDialogを閉じる
            DialogUtil.dismissDialog(getSupportFragmentManager(), DIALOG_TAG_MASTER_UPDATE_PROGRESS);

            // The result alert is shown only after the progress dialog has been dismissed, and it
            // is passed an empty title and the completion message.
            DialogUtil.showAlertDialog(getSupportFragmentManager(), null,
                    DIALOG_TAG_MASTER_UPDATE_ALERT, "",
                    getString(R.string.msg_setting_settingtop_master_updated_message));
        }
    }

    /**
     * マスター更新失敗
     */
    @Override
    public final void onFailure() {
        // Same early return as in onComplete, for failures that arrive after destruction.
        if (this.destroyed) { // 破棄済み
            return;
        }
        // ProgressDialogを消す。
        DialogUtil.dismissDialog(getSupportFragmentManager(), DIALOG_TAG_MASTER_UPDATE_PROGRESS);
        // エラーダイアログ表示
        DialogUtil.showAlertDialog(getSupportFragmentManager(), null,
            DIALOG_TAG_MASTER_UPDATE_ALERT,
            getString(R.string.msg_common_fail_update_db_dialog_title),
            getString(R.string.msg_common_fail_update_db_dialog_body));
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the tapped view with one stored row; only the first match runs, and
        // a view that matches none is ignored.
        if (v.equals(this.masterUpdateLayout)) {
            // 確認ダイアログを表示
            DialogUtil.showSimpleConfirmDialog(
                getSupportFragmentManager(),
                null,
                DIALOG_TAG_MASTER_UPDATE_CONFIRM,
                "",
                getString(R.string.msg_setting_settingtop_master_messeage)
            );
        } else if (v.equals(this.noticeLayout)) {
            // お知らせ遷移
            Intent intent = new Intent(this, SettingNoticeActivity.class);
            // The notice and about screens each get a new BeaconFlowData through
            // BeaconFlowManager.putClearData before they start.
            BeaconFlowManager.putClearData(intent, new BeaconFlowData());
            startActivity(intent);
        } else if (v.equals(this.userAgreementLayout)) {
            // 利用規約
            startActivity(IntentUtil.createWebIntent(getString(R.string.rule_url)));
        } else if (v.equals(this.privacyPolicyLayout)) {
            // プライバシーポリシー
            startActivity(IntentUtil.createWebIntent(getString(R.string.privacy_policy_url)));
        } else if (v.equals(this.aboutLayout)) {
            // このアプリについて
            Intent intent = new Intent(this, SettingAboutActivity.class);
            BeaconFlowManager.putClearData(intent, new BeaconFlowData());
            startActivity(intent);
        } else if (v.equals(this.copyrightLayout)) {
            // 著作権
            Intent intent = new Intent(this, OssLicensesMenuActivity.class);
            // The title of the open-source licence list is passed as the "title" extra of
            // OssLicensesMenuActivity.
            intent.putExtra("title", getString(R.string.label_setting_settingcopyright_title));
            startActivity(intent);
        } else if (v.equals(this.deleteInputInfoLayout)) {
            // 確認ダイアログを表示
            DialogUtil.showSimpleConfirmDialog(
                getSupportFragmentManager(),
                null,
                DIALOG_TAG_DELETE_INPUT_INFO_CONFIRM,
                "",
                getString(R.string.msg_setting_settingtop_delete_inputinfo_message)
            );
        } else if (v.equals(this.deleteHistoryLayout)) {
            // 確認ダイアログを表示
            DialogUtil.showSimpleConfirmDialog(
                getSupportFragmentManager(),
                null,
                DIALOG_TAG_DELETE_HISTORY_CONFIRM,
                "",
                getString(R.string.msg_setting_settingtop_delete_history_message)
            );
        } else if (v.equals(this.memberProfileLayout)) {
            // メンバープロフィール変更
            startActivity(IntentUtil.createWebIntent(DefaultDomainService.AUTHENTICATION_PLATFORM.getStringResource(R.string.suumo_profile_web_url, getApplicationContext())));

            // プロフィール更新のフラグを立てる
            PreferenceUtil.putBoolean(this,
                    "profile_update_required_flag", true);

        } else if (v.equals(this.contactUsLayout)) {
            // お問い合わせ
            startActivity(IntentUtil.createWebIntent(DefaultDomainService.AUTHENTICATION_PLATFORM.getStringResource(R.string.contact_us_url, getApplicationContext())));
        } else if (v.getId() == R.id.setting_settingtop_withdraw_layout) {
			// 退会
            BeaconTracker.trackEvent(this, "TapWithdraw",
                    new BeaconData(getClass()), 0);
            // WithdrawActivity starts only after the TapWithdraw event has been logged.
            Intent intent = new Intent(this, WithdrawActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Handles the positive answer of all three confirm dialogs, which are told apart by tag; any
     * other tag does nothing.
     */
    @Override
    public final void onPositiveClick(String tag) {

        // マスター更新ボタン押下時の処理
        if (DIALOG_TAG_MASTER_UPDATE_CONFIRM.equals(tag)) {

            // ProgressDialogを表示する。
            progressDialog = DialogUtil.showHorizontalProgressDialog(
                    getSupportFragmentManager(),
                    DIALOG_TAG_MASTER_UPDATE_PROGRESS,
                    4,
                    getResources().getString(R.string.msg_common_update_db_dialog_area_body)
            );
            // マスター更新処理
            this.masterUpdateManager = new MasterUpdateManager(this,
                    getApplicationContext(), progressDialog, new Handler(Looper.getMainLooper()));
            // This call starts the update, and onComplete later passes 1 to the same method to
            // continue after step 0.
            this.masterUpdateManager.onResult(0);

        } else if (DIALOG_TAG_DELETE_INPUT_INFO_CONFIRM.equals(tag)) {
            // Input info is cleared on the main thread and the toast follows at once, with no
            // progress dialog.
            InquiryPresetUtil.clearInputInfo(this);

            // メッセージ表示
            SuumoViewUtil.showToast(getApplicationContext(), Toast.LENGTH_SHORT,
                    getString(R.string.msg_setting_settingtop_delete_inputinfo_complete));
		} else if (DIALOG_TAG_DELETE_HISTORY_CONFIRM.equals(tag)) {
			// While a task is running the field is not null, so confirming again does nothing; the
			// callbacks set the field back to null after success or cancellation, and only then
			// can a new deletion start.
			if (this.deleteHistoryTask == null) {
				DialogUtil.showCancelableProgressDialog(
					getSupportFragmentManager(),
					null,
					DIALOG_TAG_DELETE_HISTORY_PROGRESS,
					"",
					false);
				// execute() returns the task itself, which is kept so that onCancelled2 and
				// onDestroy can cancel it.
				this.deleteHistoryTask = new DeleteHistoryTask(new DeleteHistoryTaskCallback())
					.execute();
			}
        }

    }

    @Override
    public final void onCancelled2(String tag) {
        // Cancelling the history progress dialog cancels the task; AsyncTask then calls
        // onCancelled(Boolean) instead of onPostExecute, and the callback clears
        // deleteHistoryTask.
        if (DIALOG_TAG_DELETE_HISTORY_PROGRESS.equals(tag)) {
            TaskUtil.cancel(deleteHistoryTask);
        }
    }

    /**
     * A negative answer needs no action, because none of the confirm dialogs starts any work
     * before a positive answer.
     */
    @Override
    public final void onDialogNegative(String tag) {
    }

    // The confirm dialogs (master update, input info and history deletion) answer through
    // ConfirmDialogFragment; their positive button is handled in onPositiveClick.
    @Override
    public final void onDialogPositive(String tag) {
        onPositiveClick(tag);
    }

    /**
     * Same as a negative answer: nothing has been started, so there is nothing to undo.
     */
    @Override
    public final void onDialogCancel(String tag) {
    }

    /**
     * マスター更新日の表示
     */
    public final void showMasterUpdateDate() {
        // Milliseconds since the epoch, as written in onComplete with
        // System.currentTimeMillis().
        long updateDate = PreferenceUtil.getLong(getApplicationContext(),
                "master_update_date");
        // マスター更新日付がなければ、デフォルト値をセットする
        if (updateDate == DEFAULT_VALUE) {
            // A stored 0 is replaced by the fixed default, so the label always shows a formatted
            // date and is never left blank.
            updateDate = DEFAULT_MASTER_UPDATE_DATE;
        }
        final TextView masterUpdateDateText = (TextView) findViewById(R.id.setting_settingtop_master_update_date_textview);
        // The pattern gives a four-digit year and a two-digit month and day, separated by slashes,
        // in the device's default time zone, because the formatter is given no other zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
        String date = sdf.format(new Date(updateDate));
        masterUpdateDateText.setText(date);
    }

	/**
	 * Inner (non-static) task that reaches the activity through SettingTopActivity.this and its
	 * fields; its result goes to the callback on the main thread.
	 */
	@SuppressLint("StaticFieldLeak")
	public class DeleteHistoryTask extends AsyncTask<Void,Integer,Boolean> {
		/**
		 * onPostExecute passes the result to onSuccess, and onCancelled calls onCancelled;
		 * onPositiveClick always supplies a DeleteHistoryTaskCallback.
		 */
		public final AsyncTaskCallback callback;

		/**
		 * コンストラクタ
		 * @param callback 結果のコールバック
		 */
		public DeleteHistoryTask(AsyncTaskCallback callback) {
			this.callback = callback;
		}

		@Override
		public final Boolean doInBackground(Void... arg) {

            // The activity serves only as the source of getApplicationContext(); every DAO below
            // is built with the application context.
            final Context context = SettingTopActivity.this;

            // 賃貸の場合
            ChintaiHistoryDao chintaiHistoryDao = new ChintaiHistoryDao(context.getApplicationContext());
            // Each listing block sets the where clause and bind variables to null before
            // queryList, then works through the returned rows one at a time.
            DaoUtil.QueryParam chintaiHistoryQueryParam = chintaiHistoryDao.createQueryParam();
            chintaiHistoryQueryParam.whereClause = null;
            chintaiHistoryQueryParam.bindVariables = null;
            ArrayList<ChintaiHistoryDto> chintaiHistoryList = DaoUtil.queryList(chintaiHistoryQueryParam);
            for (ChintaiHistoryDto dto : chintaiHistoryList) {
                // 画像キャッシュも削除
                chintaiHistoryDao.countByBukkenCd(dto.bukkenCd);
                // The cached image of each listed row is deleted under the file name "history/"
                // plus its code plus ".jpg".
                EternalWebImageView.deleteCachedFile(context.getApplicationContext(), "history/" + dto.bukkenCd + ".jpg");
            }

            // 売買の場合
            BaibaiHistoryDao baibaiHistoryDao = new BaibaiHistoryDao(context.getApplicationContext());
            DaoUtil.QueryParam baibaiHistoryQueryParam = baibaiHistoryDao.buildQueryParam();
            baibaiHistoryQueryParam.whereClause = null;
            baibaiHistoryQueryParam.bindVariables = null;
            ArrayList<BaibaiHistoryDto> baibaiHistoryList = DaoUtil.queryList(baibaiHistoryQueryParam);
            for (BaibaiHistoryDto dto : baibaiHistoryList) {
                // 画像キャッシュも削除
                baibaiHistoryDao.deleteByProjectCode(dto.projectCd);
                // Each row is removed by its project code, and then its cached image of the same
                // name is deleted.
                EternalWebImageView.deleteCachedFile(context.getApplicationContext(), "history/" + dto.projectCd + ".jpg");
            }

            // 賃貸検索条件履歴の場合
            ChintaiJokenHistoryDao chintaiJokenHistoryDao = new ChintaiJokenHistoryDao(context.getApplicationContext());
            DaoUtil.QueryParam chintaiJokenHistoryQueryParam = chintaiJokenHistoryDao.createQueryParam();
            chintaiJokenHistoryQueryParam.whereClause = null;
            chintaiJokenHistoryQueryParam.bindVariables = null;
            ArrayList<ChintaiJokenHistoryDto> chintaiJokenHistoryList = DaoUtil.queryList(chintaiJokenHistoryQueryParam);
            for (ChintaiJokenHistoryDto dto : chintaiJokenHistoryList) {
                long id = dto.id;
                DaoUtil.QueryParam queryParam = chintaiJokenHistoryDao.createQueryParam();
                // A row with an id above 0 is deleted on its own with "id=?"; for an id of 0 or
                // less the parameter goes to delete2 exactly as createQueryParam returned it.
                if (id > 0) {
                    queryParam.whereClause = "id=?";
                    queryParam.bindVariables = new String[]{String.valueOf(id)};
                }
                DaoUtil.delete2(queryParam);
            }

            // 売買検索条件履歴の場合
            BaibaiJokenHistoryDao baibaiJokenHistoryDao = new BaibaiJokenHistoryDao(context.getApplicationContext());
            DaoUtil.QueryParam baibaiJokenHistoryQueryParam = baibaiJokenHistoryDao.createQueryParam();
            baibaiJokenHistoryQueryParam.whereClause = null;
            baibaiJokenHistoryQueryParam.bindVariables = null;
            ArrayList<BaibaiJokenHistoryDto> baibaiJokenHistoryList = DaoUtil.queryList(baibaiJokenHistoryQueryParam);
            for (BaibaiJokenHistoryDto dto : baibaiJokenHistoryList) {
                long id = dto.id;
                DaoUtil.QueryParam queryParam = baibaiJokenHistoryDao.createQueryParam();
                // Same per-id rule as the rental condition history above, applied to the sale
                // condition history table.
                if (id > 0) {
                    queryParam.whereClause = "id=?";
                    queryParam.bindVariables = new String[]{String.valueOf(id)};
                }
                DaoUtil.delete2(queryParam);
            }

            // 最近見た物件の場合
            BrowsedDao browsedDao = new BrowsedDao(context.getApplicationContext());
            // Browsed and inquiry histories are not listed first: each gets a single delete2 call
            // with its where clause and bind variables set to null.
            DaoUtil.QueryParam browsedParam = browsedDao.createQueryParam();
            browsedParam.whereClause = null;
            browsedParam.bindVariables = null;
            DaoUtil.delete2(browsedParam);

            // 問合履歴の場合
            InquiryHistoryDao inquiryHistoryDao = new InquiryHistoryDao(context.getApplicationContext());
            DaoUtil.QueryParam inquiryHistoryQueryParam = inquiryHistoryDao.createQueryParam();
            inquiryHistoryQueryParam.whereClause = null;
            inquiryHistoryQueryParam.bindVariables = null;
            DaoUtil.delete2(inquiryHistoryQueryParam);

            // The only value returned is true; nothing here catches an exception thrown by a query
            // or a delete.
            return true;
		}

		/**
		 * Runs on the main thread after doInBackground; through the callback it dismisses the
		 * progress dialog and shows the completion toast.
		 */
		@Override
		public final void onPostExecute(Boolean result) {
			// 処理結果をコールバック経由で返す
			this.callback.onSuccess(result);
		}

		/**
		 * Called instead of onPostExecute once the task has been cancelled, with whatever
		 * doInBackground returned, which may be null if it never finished.
		 */
		@Override
		public final void onCancelled(Boolean result) {
			this.callback.onCancelled();
		}
	}

	/**
	 * Main-thread callback for DeleteHistoryTask; setting deleteHistoryTask back to null is what
	 * lets onPositiveClick start another deletion.
	 */
	public class DeleteHistoryTaskCallback implements AsyncTaskCallback<Boolean> {
		@Override
		public final void onProgress(int progress) {
			// 表示変更処理はなし
			deleteHistoryTask = null;
		}

		@Override
		public final void onSuccess(Boolean result) {
			// 進捗ダイアログを閉じてトースト表示
			deleteHistoryTask = null;
            // The progress dialog is dismissed under the same tag it was shown with in
            // onPositiveClick.
            DialogUtil.dismissDialog(getSupportFragmentManager(), DIALOG_TAG_DELETE_HISTORY_PROGRESS);
			SuumoViewUtil.showToast(getApplicationContext(), Toast.LENGTH_SHORT,
				getString(R.string.msg_setting_settingtop_delete_histroy_complete_message));
		}

		@Override
		public final void onCancelled() {
			// Cancellation only clears the field: no completion toast is shown.
			deleteHistoryTask = null;
		}
	}

}

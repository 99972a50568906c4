/*
 * Runs the settings screen, where onClick routes each tapped row to a confirmation dialog, another
 * screen or an external page. A confirmed dialog returns through onDialogConfirmed, which branches
 * on its tag. The master update runs MasterUpdateTask in two stages: start(0) runs first, and the
 * onUpdateProgress callback for stage 0 calls start(1). When stage 1 reports back, the completion
 * time is saved and shown. History deletion runs DeleteHistoryTask in the background and reports
 * to DeleteHistoryCallback. The fields masterUpdateTask, progressFragment, destroyed and
 * deleteHistoryTask carry state between these callbacks, and onDestroy sets flags so that late
 * callbacks return early.
 */
package jp.co.solnevan.android.suumo.activity.setting;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.ui.EternalWebImageView;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import callback.LoadCallback;

import db.SearchSettingsStore;

import dialog.AlertDialogFragment;
import dialog.ConfirmDialogFragment;
import dialog.MasterUpdateProgressFragment;
import dialog.SpinnerDialogFragment;

import master.MasterUpdateTask;

import store.BaibaiHistoryStore;
import store.ChintaiHistoryStore;
import store.ChintaiJokenHistoryStore;
import store.FavoriteStore;
import store.HistoryRepository;
import store.SearchHistoryStore;

import util.DialogHelper;
import util.PreferenceHelper;
import util.PresetData;
import util.RequestCanceller;
import util.ToastHelper;
import util.ToolbarHelper;

public class SettingTopActivity
        extends BaseActivity
        implements
        View.OnClickListener,
        MasterUpdateTask.MasterUpdateListener,
        ConfirmDialogFragment.Listener,
        AlertDialogFragment.Listener,
        MasterUpdateProgressFragment.ProgressListener,
        SpinnerDialogFragment.Listener {

    /**
     * Holds the running deletion task and is null otherwise. onDialogConfirmed starts a new task
     * only when this is null, so repeated confirmations cannot run two deletions.
     * DeleteHistoryCallback sets it back to null on success, cancel and error.
     */
    public AsyncTask<Void, Void, Boolean> deleteHistoryTask;

    /**
     * onClick matches these row views against the tapped view to pick a branch.
     */
    public View masterUpdateLayout;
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
     * Set when the master update is confirmed and cleared in onDestroy. onResume treats null as
     * "no update running".
     */
    public MasterUpdateTask masterUpdateTask;
    /**
     * Dialog shared with the update task. onUpdateProgress casts its dialog to ProgressDialog to
     * change the message and advance the bar.
     */
    public MasterUpdateProgressFragment progressFragment;

    /**
     * Set only in onDestroy, and only while an update task exists. onUpdateProgress and
     * onUpdateFailed check it so they do not touch dialogs of a destroyed activity.
     */
    public boolean destroyed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each row below registers this activity as its click listener, so every tap goes through
        // onClick.
        setTabLayoutContent(R.layout.setting_settingtop);
        Toolbar toolbar = (Toolbar) findViewById(R.id.setting_settingtop_toolbar);
        toolbar.setTitle(R.string.label_setting_settingtop_title);
        ToolbarHelper.setUp(toolbar, this);

        masterUpdateLayout = findViewById(R.id.setting_settingtop_master_update_layout);
        masterUpdateLayout.setOnClickListener(this);

        noticeLayout = findViewById(R.id.setting_settingtop_notice_layout);
        noticeLayout.setOnClickListener(this);

        userAgreementLayout = findViewById(R.id.setting_settingtop_user_agreement_layout);
        userAgreementLayout.setOnClickListener(this);
        privacyPolicyLayout = findViewById(R.id.setting_settingtop_privacy_policy_layout);
        privacyPolicyLayout.setOnClickListener(this);

        aboutLayout = findViewById(R.id.setting_settingtop_about_layout);
        aboutLayout.setOnClickListener(this);

        copyrightLayout = findViewById(R.id.setting_settingtop_copyright_layout);
        copyrightLayout.setOnClickListener(this);

        deleteInputInfoLayout = findViewById(R.id.setting_settingtop_delete_inputinfo_layout);
        deleteInputInfoLayout.setOnClickListener(this);

        deleteHistoryLayout = findViewById(R.id.setting_settingtop_delete_history_layout);
        deleteHistoryLayout.setOnClickListener(this);

        memberProfileLayout = findViewById(R.id.setting_settingtop_member_profile_layout);
        memberProfileLayout.setOnClickListener(this);

        contactUsLayout = findViewById(R.id.setting_settingtop_contact_us_layout);
        contactUsLayout.setOnClickListener(this);

        // The withdraw row is not kept in a field, so onClick matches it by view id instead of by
        // reference.
        findViewById(R.id.setting_settingtop_withdraw_layout).setOnClickListener(this);
        // Shows the stored update date, or the built-in fallback, as soon as the screen is built.
        showMasterUpdateDate();

        BeaconTracker.trackView(this, new BeaconData(getClass()), 0);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (masterUpdateTask != null) {
            // The flag is set before the reference is dropped, so callbacks still in flight from
            // the task see destroyed and return.
            destroyed = true;
            // 実行中のマスタ更新を中断
            masterUpdateTask.cancelled = true;
            // Clearing the reference lets onResume treat the update as finished.
            masterUpdateTask = null;
        }
        // Called whether or not a deletion is running; deleteHistoryTask may be null here.
        RequestCanceller.cancel(deleteHistoryTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no task to drive it, a "progress" dialog that the fragment manager has restored
        // would never advance or close, so it is dismissed here.
        if (masterUpdateTask == null) {
        	if (getSupportFragmentManager().findFragmentByTag("progress") != null) {
        		((DialogFragment) getSupportFragmentManager().findFragmentByTag("progress")).dismiss();
        	}
        }
    }

    @Override
    public void onClick(View v) {
    	Intent i;

        // Exactly one branch runs per tap. The three confirm branches only show a dialog, and
        // their tags return in onDialogConfirmed.
        if (v.equals(masterUpdateLayout)) {
            // マスタ更新
            DialogHelper.showConfirm(getSupportFragmentManager(), null, "masterUpdateConfirm", "", getString(R.string.msg_setting_settingtop_master_messeage));
        } else if (v.equals(noticeLayout)) {
            // お知らせ
            i = new Intent(this, SettingNoticeActivity.class);
            // An empty BeaconFlowData is attached to the intent before the next screen starts.
            BeaconFlowData beaconFlowData01 = new BeaconFlowData();
            BeaconFlowHelper.putFlowData(i, beaconFlowData01);
            startActivity(i);
        } else if (v.equals(userAgreementLayout)) {
            // ご利用規約
        	startActivity(androidx.appcompat.widget.i_2.x(getString(R.string.rule_url)));
        } else if (v.equals(privacyPolicyLayout)) {
            // プライバシポリシ
            startActivity(androidx.appcompat.widget.i_2.x(getString(R.string.privacy_policy_url)));
        } else if (v.equals(aboutLayout)) {
            // このアプリについて
            i = new Intent(this, SettingAboutActivity.class);
            BeaconFlowData beaconFlowData02 = new BeaconFlowData();
            BeaconFlowHelper.putFlowData(i, beaconFlowData02);
            startActivity(i);
        } else if (v.equals(copyrightLayout)) {
            // ライセンス情報
            i = new Intent(this, OssLicensesMenuActivity.class);
            // The license screen receives its title through the "title" extra.
            i.putExtra("title", getString(R.string.label_setting_settingcopyright_title));
            startActivity(i);
        } else if (v.equals(deleteInputInfoLayout)) {
            // 入力情報を削除
            DialogHelper.showConfirm(getSupportFragmentManager(), null, "deleteInputInfoConfirm", "", getString(R.string.msg_setting_settingtop_delete_inputinfo_message));
        } else if (v.equals(deleteHistoryLayout)) {
            // 閲覧履歴を削除
            DialogHelper.showConfirm(getSupportFragmentManager(), null, "deleteHistoryConfirm", "", getString(R.string.msg_setting_settingtop_delete_history_message));
        } else if (v.equals(memberProfileLayout)) {
            // "会員の皆様へ"
            startActivity(androidx.appcompat.widget.i_2.x(getString(R.string.suumo_profile_web_url)));
            // The flag is written as true every time this row is tapped, after the page is
            // launched.
            PreferenceHelper.putBoolean(this, "profile_update_required_flag", true);
        } else if (v.equals(contactUsLayout)) {
            // "ヘルプ"
            startActivity(androidx.appcompat.widget.i_2.x(getString(R.string.contact_us_url)));
        } else if (v.getId() == R.id.setting_settingtop_withdraw_layout) {
            // 退会
            BeaconTracker.trackEvent(this, "TapWithdraw", new BeaconData(getClass()), 0);
            // The tap is logged as a beacon event before the withdraw screen opens.
            startActivity(new Intent(this, WithdrawActivity.class));
        }
    }

    /**
     * 確認ダイアログのOKボタン押下
     */
    @Override
    public final void onDialogConfirmed(String tag) {
    	// These tag strings must match those passed to showConfirm in onClick, or the confirmation
    	// is silently ignored.
    	if ("masterUpdateConfirm".equals(tag)) {
    		// マスタ更新を開始
    		progressFragment = DialogHelper.showProgressBar(
    	                getSupportFragmentManager(),
                       "progress",
    	                4,
    	                getResources().getString(R.string.msg_common_update_db_dialog_area_body));
    		// The task receives the progress dialog and a Handler bound to the main looper. It
    		// reports back through the MasterUpdateListener methods onUpdateProgress and
    		// onUpdateFailed.
    		masterUpdateTask = new MasterUpdateTask(this, getApplicationContext(), progressFragment, new Handler(Looper.getMainLooper()));
    		// Stage 0 starts here. Stage 1 starts only from onUpdateProgress once stage 0 reports.
    		masterUpdateTask.start(0);
    	} else if ("deleteInputInfoConfirm".equals(tag)) {
    	// 入力情報を削除
    		PresetData.clear(this);
            // Clearing the preset data is synchronous, so the toast shows right away.
            ToastHelper.show(getApplicationContext(), getString(R.string.msg_setting_settingtop_delete_inputinfo_complete), 0);
    	} else if ("deleteHistoryConfirm".equals(tag)) {
    		// 閲覧履歴を削除
    		if (deleteHistoryTask == null) {
                // The dialog tag "deleteHistoryProgress" links it to onDialogDismissed, which
                // cancels the task when that dialog is dismissed.
                DialogHelper.showProgress(getSupportFragmentManager(), null, "deleteHistoryProgress", "", false);
		    	// execute() returns the task itself, and it is kept so a repeat confirmation and
		    	// onDestroy can find it.
		    	deleteHistoryTask = new DeleteHistoryTask(new DeleteHistoryCallback()).execute();
    		}
    	}
    }

    @Override
    public final void onUpdateProgress(int progress) {
        // Returns without touching the UI after onDestroy has flagged the activity.
        if (destroyed) {
            return;
        }
        // For example, the report for stage 0 changes the message, moves the bar up one step and
        // starts stage 1. The report for stage 1 moves the bar up again, stores the current time,
        // refreshes the date, closes the dialog and shows the done alert. Any other value is
        // ignored.
        if (progress == 0) {
            ((ProgressDialog) progressFragment.getDialog()).setMessage(getString(R.string.msg_common_update_db_dialog_railwaymap_body));
            ((ProgressDialog) progressFragment.getDialog()).setProgress(((ProgressDialog) progressFragment.getDialog()).getProgress() + 1);
            // 路線図取得開始
            masterUpdateTask.start(1);
        } else if (1 == progress) {
            ((ProgressDialog) progressFragment.getDialog()).setProgress(((ProgressDialog) progressFragment.getDialog()).getProgress() + 1);
            // マスタ更新日を保存
            PreferenceHelper.putLong(getApplicationContext(), "master_update_date", System.currentTimeMillis());
            // マスタ更新日を表示
            showMasterUpdateDate();
            // The dialog is dismissed by tag, so this works even if progressFragment refers to a
            // dialog the fragment manager has recreated.
            DialogHelper.dismiss(getSupportFragmentManager(), "progress");
            // The completion alert is shown only after the progress dialog has been dismissed.
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "",
                        getString(R.string.msg_setting_settingtop_master_updated_message));
        }
    }

    @Override
    public final void onDialogDismissed(String tag) {
        // Only the deletion progress dialog cancels work when dismissed. Other tags are ignored.
        if ("deleteHistoryProgress".equals(tag)) {
            RequestCanceller.cancel(deleteHistoryTask);
        }
    }

    @Override
    public final void onUpdateFailed() {
        // The same destroyed guard as in onUpdateProgress, so a failure reported after onDestroy
        // shows nothing.
        if (destroyed) {
            return;
        }
        // No update date is saved on failure, so the screen keeps showing the previous date.
        DialogHelper.dismiss(getSupportFragmentManager(), "progress");
        DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", getString(R.string.msg_common_fail_update_db_dialog_title),
                getString(R.string.msg_common_fail_update_db_dialog_body));
    }

    /**
     * Cancelled dialogs need no action on this screen.
     */
    @Override
    public final void onDialogCancelled(String tag) {}

    /**
     * マスタ更新日を表示
     */
    public final void showMasterUpdateDate() {
        // Milliseconds since the epoch, as written by onUpdateProgress. The value is 0 when no
        // update has completed on this device.
        long masterUpdateDate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getLong("master_update_date", 0L);
        if (masterUpdateDate == 0) {
            // When nothing is stored, a fixed built-in timestamp is shown instead.
            masterUpdateDate = 1704940161000L; // 2024年1月11日
        }
        TextView textView = (TextView) findViewById(R.id.setting_settingtop_master_update_date_textview);
        // SimpleDateFormat uses the device's default time zone, so the same stored instant can
        // show a different day on devices set to different zones.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
        Date date = new Date(masterUpdateDate);
        textView.setText(sdFormat.format(date));
    }

    /**
     * Every outcome clears deleteHistoryTask so that a later confirmation can start a new
     * deletion.
     */
    public final class DeleteHistoryCallback implements LoadCallback<Boolean> {

        @Override
        public final void onSuccess(Boolean object) {
            // The field is cleared before the dialog is dismissed. If that dismissal reports
            // through onDialogDismissed, RequestCanceller then receives null instead of the
            // finished task.
            deleteHistoryTask = null;

            DialogHelper.dismiss(getSupportFragmentManager(), "deleteHistoryProgress");
            ToastHelper.show(getApplicationContext(), getString(R.string.msg_setting_settingtop_delete_histroy_complete_message), 0);
        }

        @Override
        public final void onTaskCancelled() {
            // Runs when the task reports cancellation, for example after the progress dialog is
            // dismissed.
            deleteHistoryTask = null;
        }

        @Override
        public final void onTaskError(int errorType) {
            // Only the field is cleared on error.
            deleteHistoryTask = null;
        }
    }

    /**
     * This inner class is non-static, so it reaches the activity's getApplicationContext and keeps
     * the activity referenced while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    public final class DeleteHistoryTask extends AsyncTask<Void, Void, Boolean> {

        public final LoadCallback<Boolean> callback;

        public DeleteHistoryTask(LoadCallback<Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public final Boolean doInBackground(Void... params) {
            ChintaiHistoryStore chintaiHistoryStore = new ChintaiHistoryStore(getApplicationContext());
            SearchSettingsStore.Editor chintaiHistoryEditor = chintaiHistoryStore.query();
            // The columns and sort order are cleared so the editor lists whole rows in no
            // particular order.
            chintaiHistoryEditor.columns = null;
            chintaiHistoryEditor.sortBy = null;
            ArrayList<ChintaiHistoryDto> chintaiHistoryList = (ArrayList<ChintaiHistoryDto>) SearchSettingsStore.getList(chintaiHistoryEditor);
            for (ChintaiHistoryDto chintaiHistoryDto : chintaiHistoryList) {
                chintaiHistoryStore.delete(chintaiHistoryDto.bukkenCd);
                // The image cache is keyed by the same code as the history row.
                EternalWebImageView.deleteCache(getApplicationContext(), chintaiHistoryDto.bukkenCd);
            }

            BaibaiHistoryStore buyHistoryStore = new BaibaiHistoryStore(getApplicationContext());
            SearchSettingsStore.Editor buyHistoryEditor = buyHistoryStore.query();
            buyHistoryEditor.columns = null;
            buyHistoryEditor.sortBy = null;
            ArrayList<BaibaiHistoryDto> buyHistoryList = (ArrayList<BaibaiHistoryDto>) SearchSettingsStore.getList(buyHistoryEditor);
            for (BaibaiHistoryDto buyHistoryDto : buyHistoryList) {
                buyHistoryStore.delete(buyHistoryDto.projectCd);
                // Cache entries here are keyed by projectCd, the same key used to delete the row.
                EternalWebImageView.deleteCache(getApplicationContext(), buyHistoryDto.projectCd);
            }

            // 検索履歴（賃貸）を削除
            ChintaiJokenHistoryStore jokenHistoryStore = new ChintaiJokenHistoryStore(getApplicationContext());
            SearchSettingsStore.Editor jokenHistoryEditor = jokenHistoryStore.query();
            jokenHistoryEditor.columns = null;
            jokenHistoryEditor.sortBy = null;
            ArrayList<ChintaiJokenHistoryDto> jokenHistoryList = (ArrayList<ChintaiJokenHistoryDto>) SearchSettingsStore.getList(jokenHistoryEditor);
            for (ChintaiJokenHistoryDto jokenHistoryDto : jokenHistoryList) {
                // Condition histories have no image cache, so only the row is deleted, by id.
                jokenHistoryStore.delete(jokenHistoryDto.id);
            }
            // 検索履歴（売買）を削除
            HistoryRepository jokenBuyHistoryStore = new HistoryRepository(getApplicationContext());
            SearchSettingsStore.Editor jokenBuyHistoryEditor = jokenBuyHistoryStore.query();
            jokenBuyHistoryEditor.columns = null;
            jokenBuyHistoryEditor.sortBy = null;
            ArrayList<BaibaiJokenHistoryDto> jokenBuyHistoryList = (ArrayList<BaibaiJokenHistoryDto>) SearchSettingsStore.getList(jokenBuyHistoryEditor);
            for (BaibaiJokenHistoryDto jokenBuyHistoryDto : jokenBuyHistoryList) {
                // The same per-id deletion, applied to the repository holding
                // BaibaiJokenHistoryDto rows.
                jokenBuyHistoryStore.delete(jokenBuyHistoryDto.id);
            }

            SearchHistoryStore searchHistoryStore = new SearchHistoryStore(getApplicationContext());
            SearchSettingsStore.Editor searchHistoryEditor = searchHistoryStore.query();
            searchHistoryEditor.columns = null;
            searchHistoryEditor.sortBy = null;
            // These two stores are cleared in bulk through the editor, because no per-row cleanup
            // is needed.
            SearchSettingsStore.delete(searchHistoryEditor);

            FavoriteStore favoriteStore = new FavoriteStore(getApplicationContext());
            SearchSettingsStore.Editor favoriteEditor = favoriteStore.query();
            favoriteEditor.columns = null;
            favoriteEditor.sortBy = null;
            SearchSettingsStore.delete(favoriteEditor);

            // This path always returns TRUE. An exception thrown by a store escapes doInBackground
            // instead of producing false.
            return Boolean.TRUE;
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // Runs on the main thread after a normal finish, so DeleteHistoryCallback.onSuccess
            // can dismiss the dialog and show a toast.
            callback.onSuccess(result);
        }

        @Override
        public final void onCancelled(Boolean result) {
            // AsyncTask calls this instead of onPostExecute when the task is cancelled, so only
            // onTaskCancelled reaches the callback.
            callback.onTaskCancelled();
        }
    }

}

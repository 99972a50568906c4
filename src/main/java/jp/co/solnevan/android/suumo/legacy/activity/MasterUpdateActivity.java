/*
 * Runs the master data update when the activity starts and reports the outcome through the
 * activity result: 200 on success, 403 on cancel or failure. onCreate picks a path from an update
 * status. Status 3 hands the work to MasterUpdateManager, whose callbacks onComplete and onFailure
 * drive two steps. Statuses 2 and 1 run loadMaster and then copyRailwayMapAssets on a background
 * thread, then post a completion runnable to the main looper, with the shared cancelled flag
 * carrying failure across. Each update path shows a progress dialog tagged "masterProgress", and
 * finding that tag on re-creation stops a second update from starting.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.RailwayMapStationDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.EkiCodeMappingDao;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.HorizontalProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.manager.MasterUpdateManager;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

import calvizo.core.exception.R2SystemException;
import calvizo.core.util.FileUtil;

/**
 * マスタデータ更新Activityクラス
 */
public class MasterUpdateActivity
		extends BaseActivity
		implements MasterUpdateManager.MasterUpdateCallback, HorizontalProgressDialogFragment.DialogListener {


	public static class MasterLoadCallbackCode {
	}

	/**
	 * Dialog shown on each update path; loadMaster and onComplete read its dialog to move the
	 * progress, and a null dialog there means it was dismissed.
	 */
	public HorizontalProgressDialogFragment progressDialogFragment;
	/**
	 * Set by loadMaster when the dialog is gone, or by copyRailwayMapAssets when the copy fails.
	 * The completion runnable reads it to return 403
	 * instead of 200.
	 */
	public boolean cancelled;




	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.masterupdate);

		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag("masterProgress");
		if (fragment != null) {
			// 再生成時にダイアログが存在していた場合、マスタ更新処理を重複して処理させない
			return;
		}

		// マスタデータの更新状態を判定
		int masterUpdateStatus;
		// The intent extra overrides the stored status and forces the asset path, status 2.
		if (getIntent().getBooleanExtra("extraForceAssetLoad", false)) {
			// assetsからのロードを強制
			masterUpdateStatus = 2;
		} else {
			masterUpdateStatus = MasterUpdateUtil.getMasterUpdateStatus(getApplicationContext());
		}
		if (masterUpdateStatus == 3) {
			// マスタデータの更新のみ
			progressDialogFragment = DialogUtil.showHorizontalProgressDialog(
					getSupportFragmentManager(), "masterProgress",
					4, getString(R.string.msg_common_update_db_dialog_area_body));

			MasterUpdateManager manager = new MasterUpdateManager(this,
					getApplicationContext(), progressDialogFragment, new Handler(Looper.getMainLooper()));
			// Starts the manager's first step; onComplete(0) later starts step 1 with a new
			// manager, and onComplete(1) finishes the activity.
			manager.onResult(0);

		} else if (masterUpdateStatus == 2) {
			// マスタデータの更新(アセットからロード)
			progressDialogFragment = DialogUtil.showHorizontalProgressDialog(
					getSupportFragmentManager(), "masterProgress",
					4, getString(R.string.msg_common_update_db_dialog_area_body));

			// The handler runs ret on the main thread, where setResult, finish and the dialog
			// removal happen after the worker ends.
			final Handler handler = new Handler(Looper.getMainLooper());
			final Runnable ret = new Runnable() {

				@Override
				public void run() {
					if (cancelled) {
						setResult(403);
						finish();
					} else {
						// On this path the update date is a fixed constant, whereas onComplete(1)
						// stores the current time.
						PreferenceUtil.putLong(getApplicationContext(),
								"master_update_date", 1770954182000L);
						// Unlike putLong and putBoolean, this call takes the value before the key.
						PreferenceUtil.putInt(getApplicationContext(),
								3,
								"master_forced_master_update_version");
						// マスターDBの初回ダウンロードフラグ
						PreferenceUtil.putBoolean(getApplicationContext(),
								"initial_boot_flg", true);

						DialogUtil.removeDialog(getSupportFragmentManager(), "masterProgress");
						setResult(200);
						finish();
					}
				}
			};

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// If the dialog is not created yet, waiting 500 ms first keeps loadMaster
						// from seeing a null dialog and marking the update cancelled right after
						// the first loader.
						if (progressDialogFragment.dialogCreated) {
							loadMaster(MasterUpdateActivity.this);
						} else {
							Thread.sleep(500);
							loadMaster(MasterUpdateActivity.this);
						}
						// 沿線駅マップのベースデータコピー
						copyRailwayMapAssets(MasterUpdateActivity.this);
					} catch (InterruptedException e) {
						// If the sleep is interrupted, loading and copying are skipped, cancelled
						// stays false, and ret is still posted below.
						Thread.currentThread().interrupt();
					}
					// Posted after every outcome of the try, so a cancel or copy failure still
					// reaches ret, which then returns 403.
					handler.post(ret);
				}
			}).start();

		} else if (masterUpdateStatus == 1) {
			// 沿線駅マップのベースデータのコピー + マスタデータの更新
			progressDialogFragment = DialogUtil.showHorizontalProgressDialog(
					getSupportFragmentManager(), "masterProgress",
					5, getString(R.string.msg_common_initial_db_dialog_body));

			// Same flow as status 2; only the dialog count and message passed above differ.
			final Handler handler = new Handler(Looper.getMainLooper());
			final Runnable ret = new Runnable() {

				@Override
				public void run() {
					if (cancelled) {
						setResult(403);
						finish();
					} else {
						PreferenceUtil.putLong(getApplicationContext(),
								"master_update_date", 1770954182000L);
						PreferenceUtil.putInt(getApplicationContext(),
								3,
								"master_forced_master_update_version");
						// マスターDBの初回ダウンロードフラグ
						PreferenceUtil.putBoolean(getApplicationContext(),
								"initial_boot_flg", true);

						DialogUtil.removeDialog(getSupportFragmentManager(), "masterProgress");
						setResult(200);
						finish();
					}
				}
			};

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (progressDialogFragment.dialogCreated) {
							loadMaster(MasterUpdateActivity.this);
						} else {
							Thread.sleep(500);
							loadMaster(MasterUpdateActivity.this);
						}
						// 沿線駅マップのベースデータコピー
						copyRailwayMapAssets(MasterUpdateActivity.this);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					handler.post(ret);
				}
			}).start();

		} else {
			// そのまま何もしないで終了
			setResult(200);
			// Any other status finishes at once with 200 and shows no dialog.
			finish();
		}
	}

	/**
	 * Runs the five loaders in order on the calling thread. After each one it checks the dialog,
	 * then sets the progress to the count before incrementing, so the first loader sets 0 and the
	 * fifth sets 4.
	 */
	public static void loadMaster(MasterUpdateActivity activity) {
		Loader[] loaders = new Loader[]{
				new JushoMasterDao(activity.getApplicationContext()),
				new EnsenEkiMasterDao(activity.getApplicationContext()),
				new RailwayMapStationDao(activity.getApplicationContext()),
				new EkiCodeMappingDao(activity.getApplicationContext()),
				new AreaTodofukenMappingDao(activity.getApplicationContext()),
		};
		int progressValue = 0;
		for (Loader loader : loaders) {
			loader.load();
			// A dismissed dialog stops the remaining loaders and sets cancelled; the caller still
			// runs copyRailwayMapAssets afterwards.
			if (activity.progressDialogFragment.getDialog() == null) {
				activity.cancelled = true;
				return;
			}
			((ProgressDialog)activity.progressDialogFragment.getDialog()).setProgress(progressValue);
			progressValue += 1;
		}
	}

	/**
	 * Lists the assets under the railway map root folder and writes each one into a directory
	 * under the app's files dir, built from two path string resources.
	 */
	public static void copyRailwayMapAssets(MasterUpdateActivity activity) {
		AssetManager assetTree = activity.getResources().getAssets();

		String destinationRootDirName = activity.getFilesDir() +
				activity.getString(R.string.path_master_data) +
				activity.getString(R.string.path_common_railwaymapbase_image);
		String filePath = activity.getString(R.string.common_railwaymapbase_root) + File.separator;
		InputStream is = null;
		// An IOException or R2SystemException ends the copy and sets cancelled. Files already
		// copied stay, and the caller still posts its result.
		try {
			String[] baseFileNames = assetTree.list(activity.getString(R.string.common_railwaymapbase_root));
			// コピー対象が無ければ終了
			if (baseFileNames.length == 0) {
				// An empty asset list returns without setting cancelled, so the update still ends
				// with 200.
				return;
			}
			// コピー先ディレクトリ
			File dir = new File(destinationRootDirName);
			if (dir.isDirectory()) {
				dir.delete();
			}
			for (String baseFileName: baseFileNames) {
				// 実ファイルのコピー
				is = assetTree.open(filePath + baseFileName);
				// Names are listed and opened under the root asset folder, and written flat into
				// the image directory that the railway map reads.
				File dstFile = new File(dir.getPath() + File.separator + baseFileName);
				// Creates the destination directory before each write, since nothing else creates
				// it.
				dstFile.getParentFile().mkdirs();
				FileUtil.writeStreamToFile(is, dstFile);
			}
		} catch (R2SystemException e) {
			activity.cancelled = true;
		} catch (IOException io) {
			activity.cancelled = true;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}



	@Override
	public final void onCancelled2(String tag) {
		// Cancelling the progress dialog cancels the update.
		onFailure();
	}

	/**
	 * Reached from the manager on failure and from onCancelled2; 403 tells the caller the update
	 * did not finish.
	 */
	@Override
	public final void onFailure() {
		// マスタ更新キャンセル
		setResult(403);
		finish();
	}

	@Override
	public final void onComplete(int which) {
		// Step 0 done: switch the dialog to the railway map message, advance the progress by one,
		// and start step 1.
		if (which == 0) {
			ProgressDialog progressDialog = ((ProgressDialog)progressDialogFragment.getDialog());
			// With the dialog dismissed, the message and progress update is skipped, but step 1
			// still starts.
			if (progressDialog != null) {
				// 更新中のダイアログに
				progressDialog.setMessage(getString(R.string.msg_common_update_db_dialog_railwaymap_body));
				progressDialog.setProgress(progressDialog.getProgress() + 1);
			}

			Handler handler = new Handler(Looper.getMainLooper());
			MasterUpdateManager manager = new MasterUpdateManager(this,
					getApplicationContext(), progressDialogFragment, handler);
			manager.onResult(1);

		} else if (which == 1) {
			// Step 1 done: record the current time as the update date, remove the dialog and
			// return 200; any other which value is ignored.
			PreferenceUtil.putLong(getApplicationContext(),
					"master_update_date", System.currentTimeMillis());
			DialogUtil.removeDialog(getSupportFragmentManager(), "masterProgress");
			setResult(200);
			finish();
		}
	}

}

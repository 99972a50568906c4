/*
 * Loads the app's master database and copies railway map images while a progress dialog tagged
 * masterProgress is shown, then finishes with result 200 on success or 403 when the dialog was
 * closed, the image copy failed or the task aborted. onCreate picks a phase: phases 1 and 2 run
 * five loaders and the image copy on a worker thread through startMasterLoad, while phase 3 runs
 * MasterUpdateTask step 0 and then step 1, chained through onUpdateStepCompleted. The worker and
 * the listener callbacks share dialogDismissed and progressFragment, and final results are applied
 * on the main thread through a Handler.
 */
package jp.co.solnevan.android.suumo.activity;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ds.master.Loader;

import progress.MasterUpdateProgressFragment;

import helper.ActivityUtils;
import helper.DialogHelper;
import helper.PreferenceHelper;

import calvizo.core.exception.R2SystemException;

import task.MasterUpdateTask;

import utils.FileUtils;

import masterloader.AreaNameResolver;
import masterloader.CommonMasterLoader;
import masterloader.StationMasterReader;

import additionalmaster.AdditionalMasterLoader;
import additionalmaster.ExtraMasterLoader;

/**
 * マスタデータ更新Activity。
 * DB更新、地図画像を更新します。
 *
 */
public class MasterUpdateActivity extends BaseActivity implements MasterUpdateTask.MasterUpdateListener, MasterUpdateProgressFragment.ProgressListener {

	/** 処理状態表示用プログレスダイアログFragment */
	public MasterUpdateProgressFragment progressFragment;
	/** 更新処理中にダイアログが閉じられたかどうか */
	public boolean dialogDismissed;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.masterupdate);

		FragmentManager fm = getSupportFragmentManager();

		// Work starts only when no progress fragment is attached yet, so a recreated activity that
		// still holds the dialog does not start a second load.
		if (fm.findFragmentByTag("masterProgress") == null) {
			int masterPhase;
			// The extraForceAssetLoad extra forces phase 2 regardless of the stored update type.
			if (getIntent().getBooleanExtra("extraForceAssetLoad", false)) {
				// 強制アプリ同梱データ読み込みが指定されている場合
				masterPhase = 2;
			} else {
				masterPhase = ActivityUtils.getMasterUpdateType(getApplicationContext());
			}

			if (masterPhase == 1) {
				// 初期化時の場合
				progressFragment = DialogHelper.showProgressDialog(fm, "masterProgress", 5, getString(R.string.msg_common_initial_db_dialog_body));
				// Phases 1 and 2 differ only in the dialog message and its numeric argument; both
				// run the same thread-based load.
				startMasterLoad();

			} else if (masterPhase == 3) {
				progressFragment = DialogHelper.showProgressDialog(fm, "masterProgress", 4, getString(R.string.msg_common_update_db_dialog_area_body));
				
				// 非同期でマスタ更新処理を実行
				MasterUpdateTask masterUpdateTask = new MasterUpdateTask(this, getApplicationContext(),
						progressFragment, new Handler(Looper.getMainLooper()));
				// Step 0 is the first of two task steps; onUpdateStepCompleted starts step 1 after
				// it finishes.
				masterUpdateTask.startUpdate(0);

			} else if (masterPhase == 2) {
				// 強制アプリ同梱データ読み込みの場合
				progressFragment = DialogHelper.showProgressDialog(fm, "masterProgress", 4, getString(R.string.msg_common_update_db_dialog_area_body));
				startMasterLoad();

			} else {
				// どの条件にも一致しない場合はこの画面を出さずに終了
				setResult(200);
				// Any other update type ends the screen with result 200 and no load.
				finish();
			}
		}
	}

	public final void startMasterLoad() {

		final Handler handler = new Handler(Looper.getMainLooper());

		// 別スレッドでDB更新処理
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// If the dialog has not appeared yet, the thread waits 500 ms first, because
					// loadMasterData stops as soon as getDialog() returns null.
					if (progressFragment.dialogShown) {
						// プログレスダイアログが表示済みの場合はそのまま更新
						loadMasterData(MasterUpdateActivity.this);
					} else {
						// プログレスダイアログが未表示の場合は待機してから更新
						Thread.sleep(500);
						loadMasterData(MasterUpdateActivity.this);
					}

					// 地図画像をデータフォルダへコピー
					copyRailwayMapImages(MasterUpdateActivity.this);

				} catch (InterruptedException e) {
					// An interrupt during the wait skips the load and image copy but still posts
					// the result below; the interrupt flag is restored on the thread.
					Thread.currentThread().interrupt();
				}

				// handler.postメソッドでresultコードを設定
				handler.post(new Runnable() {
					@Override
					public void run() {
						// dialogDismissed may have been set by loadMasterData or by a failed image
						// copy.
						if (dialogDismissed) {
							// ダイアログが途中で閉じられた場合、中断コード「403」でfinish
							setResult(403);
							finish();
						} else {
							// 正常に処理を終えた場合、マスタ最終更新日(初期化用デフォルト値)、強制更新対象データバージョン、初回起動フラグを設定する
							PreferenceHelper.putLong(getApplicationContext(), "master_update_date", 1704940161000L);
							// Success writes a fixed update date, forced update version 1 and the
							// initial boot flag; phase 3 instead records the current time in
							// onUpdateStepCompleted.
							PreferenceHelper.putInt(getApplicationContext(), "master_forced_master_update_version", 1);
							PreferenceHelper.putBoolean(getApplicationContext(), "initial_boot_flg", true);

							DialogHelper.dismissDialog(getSupportFragmentManager(), "masterProgress");
							// 正常終了コード「200」でfinish
							setResult(200);
							finish();
						}
					}
				});
			}
		});

		thread.start();
	}

	/** 実際のDB更新処理を行います。 */
	public static void loadMasterData(MasterUpdateActivity activity) {
		int starusNo = 0;

		// Loaders run in this order; once one finishes and finds the dialog gone, the rest are
		// skipped.
		Loader[] asyncDbLoaders = {new AreaNameResolver(activity.getApplicationContext()),
				new StationMasterReader(activity.getApplicationContext()),
				new CommonMasterLoader(activity.getApplicationContext()),
				new AdditionalMasterLoader(activity.getApplicationContext()),
				new ExtraMasterLoader(activity.getApplicationContext())};

		// DB更新
		for (Loader asyncDbLoader : asyncDbLoaders) {
			asyncDbLoader.load();
			// A null dialog means the progress dialog was closed; later loaders are skipped and
			// the screen ends with 403.
			if (activity.progressFragment.getDialog() == null) {
				// ダイアログがnullの場合、処理を中断
				activity.dialogDismissed = true;
				break;
			}
			((ProgressDialog)activity.progressFragment.getDialog()).setProgress(starusNo);
			starusNo++;
		}
	}

	/** 地図画像情報を更新します。 */
	public static void copyRailwayMapImages(MasterUpdateActivity activity) {
		// assetsフォルダから対象ファイルをデータフォルダへコピーする
		AssetManager assetManager = activity.getResources().getAssets();
		String desPath = activity.getFilesDir() + activity.getString(R.string.path_master_data) + activity.getString(R.string.common_railwaymapbase_root);
		String srcPath = activity.getString(R.string.path_common_railwaymapbase_image);
		InputStream stream = null;

		try {
			// assetsフォルダ中のファイルを取得、存在しない場合は処理を終了
			String[] fileList = assetManager.list(activity.getString(R.string.common_railwaymapbase_root));
			// No images in assets leaves the data folder as it is and is not treated as a failure.
			if (fileList.length == 0) {
				return;
			}

			// データフォルダに地図画像データフォルダが存在する場合、一旦フォルダを削除
			File filesDir = new File(desPath);
			if (filesDir.isDirectory()) {
				filesDir.delete();
			}
			// データフォルダにディレクトリ・ファイルを作成
			for (String fileName : fileList) {
				// Each file is read from the asset image path and written under the same name in
				// the data folder, creating parent folders as needed.
				stream = assetManager.open(srcPath + fileName);
				File outputFile = new File(filesDir.getPath() + File.separator + fileName);
				outputFile.getParentFile().mkdirs();
				FileUtils.writeToFile(stream, outputFile);
			}

		} catch (R2SystemException e) {
			// 処理なし

		} catch (IOException e) {
			// 地図画像の更新に失敗した場合、中断扱いとする
			activity.dialogDismissed = true;

		} finally {
			// Closes the stream held from the loop, if one was opened.
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				// 処理なし
			}
		}
	}

	/**
	 * 非同期のマスタ更新処理の各段階が完了した際に呼ばれます。
	 * 段階0の後は地図画像の更新を開始し、段階1の後はこのActivityを正常終了します。
	 */
	@Override
	public final void onUpdateStepCompleted(int step) {
		// Step 0 moves the dialog to the map-image message and advances its progress by one, then
		// starts step 1 with a fresh task on a main-thread handler.
		if (step == 0) {
			ProgressDialog dialog = (ProgressDialog)progressFragment.getDialog();
			if (dialog != null) {
				dialog.setMessage(getString(R.string.msg_common_update_db_dialog_railwaymap_body));
				dialog.setProgress(dialog.getProgress() + 1);
			}
			new MasterUpdateTask(this, getApplicationContext(), progressFragment,
					new Handler(Looper.getMainLooper())).startUpdate(1);
		} else if (step == 1) {
			// Only this path stores the current time as the update date.
			PreferenceHelper.putLong(getApplicationContext(), "master_update_date", System.currentTimeMillis());
			DialogHelper.dismissDialog(getSupportFragmentManager(), "masterProgress");
			setResult(200);
			finish();
		}
	}
	
	/**
	 * 更新処理中にダイアログが中断された際にこのActivityを中断して終了します。
	 */
	@Override
	public final void onUpdateAborted() {
		// ダイアログが途中で閉じられた場合、中断コード「403」でfinish
		setResult(403);
		finish();
	}

	/**
	 * このActivityを終了します。
	 * 
	 * @param message 通知された文字列
	 */
	@Override
	public final void onFinishRequest(String message) {
		// The message is not used, and no result code is set here.
		finish();
	}

}

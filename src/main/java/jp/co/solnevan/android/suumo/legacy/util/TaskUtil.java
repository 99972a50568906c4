/*
 * Cancels any number of network or async tasks in one call, skipping a null array and null
 * entries, so fields that may still be null can be passed.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.os.AsyncTask;

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * 通信・非同期タスクのユーティリティ
 */
public class TaskUtil {

	/**
	 * 与えられた通信タスクをキャンセルします。nullは無視します。
	 *
	 * @param tasks キャンセルするタスク
	 */
	public static void cancel(ApiTask<?>... tasks) {
		if (tasks == null) {
			return;
		}
		for (ApiTask<?> task : tasks) {
			if (task != null) {
				task.cancel();
			}
		}
	}

	/**
	 * 与えられた非同期タスクをキャンセルします。nullは無視します。
	 *
	 * @param tasks キャンセルするタスク
	 */
	public static void cancel(AsyncTask<?, ?, ?>... tasks) {
		if (tasks == null) {
			return;
		}
		for (AsyncTask<?, ?, ?> task : tasks) {
			if (task != null) {
				// Passing true lets AsyncTask interrupt a task thread that is already running.
				task.cancel(true);
			}
		}
	}
}

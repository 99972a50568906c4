package jp.co.solnevan.android.suumo.legacy.task;

/**
 * onSuccess hands over the result typed as T.
 */
public interface AsyncTaskCallback<T> {
	
	/**
	 * プログレス設定時に呼ばれます。
	 * @param progress
	 */
	void onProgress(int progress);


	/**
	 * タスク実効後に呼ばれます。
	 * @param result 処理結果
	 */
	void onSuccess(T result);

	
	/**
	 * キャンセル時に呼ばれます。
	 */
	void onCancelled();
	
}

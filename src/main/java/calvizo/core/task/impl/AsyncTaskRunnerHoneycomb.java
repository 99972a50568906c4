package calvizo.core.task.impl;

import android.annotation.TargetApi;
import android.os.Build;

import calvizo.core.task.AsyncTaskRunner;

/**
 * 軽量AsyncTaskの基底クラス。API level 11以上で動作する。
 * @param <Params> 実行パラメータ型
 * @param <Progress> 進捗パラメータ型
 * @param <Result> 結果型
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AsyncTaskRunnerHoneycomb<Params, Progress, Result> implements AsyncTaskRunner<Params, Progress, Result> {
}

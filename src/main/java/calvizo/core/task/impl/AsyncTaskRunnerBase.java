package calvizo.core.task.impl;

import android.annotation.TargetApi;
import android.os.Build;

import calvizo.core.task.AsyncTaskRunner;

/**
 * 軽量AsyncTaskの基底クラス。
 * @param <Params> 実行パラメータ型
 * @param <Progress> 進捗パラメータ型
 * @param <Result> 結果型
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class AsyncTaskRunnerBase<Params, Progress, Result> implements AsyncTaskRunner<Params, Progress, Result> {
}

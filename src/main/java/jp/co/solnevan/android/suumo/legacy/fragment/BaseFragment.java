/*
 * Base fragment for screens hosted by a BaseActivity. onAttach stores the host and its application
 * context, onActivityCreated builds the beacon flow data from the host's intent and the fragment
 * arguments, and every activity start from the fragment passes through addBeaconFlowExtras. That
 * method copies the stored flow data, overlaid by any flow the caller already put on the intent,
 * onto explicit intents aimed at this app's own package.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;

/**
 * Fragmentを扱う基底クラス
 * 
 */
public class BaseFragment extends Fragment {

    /**
     * 自身をアタッチしたActivityの参照
     */
    public BaseActivity activity;

    /**
     * ApplicationContext
     */
    public Context appContext;

    /**
     * 閲覧フロー情報（ビーコンログ用）
     *
     * 親Activityの起動時に渡された{@link BeaconFlowData}を元にする
     */
    public BeaconFlowData beaconFlowData;

    /**
     * Activityへのアタッチ時の処理<br>
     * アタッチ先は{@link BaseActivity}である必要がある.<br><br>
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Any other host type is rejected with ClassCastException, so the activity field is
        // non-null after a successful attach.
        if (activity instanceof BaseActivity) {
            this.activity = (BaseActivity)activity;
        } else {
            throw new ClassCastException(activity + " must implement "
                    + BaseActivity.class.getCanonicalName());
        }
        this.appContext = activity.getApplicationContext();
    }

    @Override
    public void startActivity(Intent intent) {
        // Extras are added before the super call so the started activity sees them;
        // startActivityForResult does the same and is final, so subclasses can't bypass it.
        addBeaconFlowExtras(intent);
        super.startActivity(intent);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        addBeaconFlowExtras(intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * ビーコンログ用の閲覧フロー情報を渡す設定
     *
     * アプリ内から呼び出されている時のみ、閲覧フロー情報を渡す。
     *
     * @param intent {@link Intent}
     * @see BeaconFlowManager
     */
    public final void addBeaconFlowExtras(Intent intent) {
        ComponentName callee = intent.getComponent();
        if (callee == null) return; // 暗黙的 Intent

        // Needs the activity field set by onAttach; because of the package check, intents naming
        // another app's component get no flow extras.
        String caller = activity.getApplication().getPackageName();
        if (caller.equals(callee.getPackageName())) {
            // Activityが同一アプリ内から呼び出されている場合
            // 親Activityで保持の閲覧フロー情報を渡す
            // Flow data that the caller put on the intent is merged into it, its values winning.
            intent.putExtra(BeaconFlowManager.Extra.FROM_FRAGMENT_EXTRA, true);
            BeaconFlowData given = intent.getParcelableExtra(BeaconFlowManager.Extra.FLOW_EXTRA);
            // beaconFlowData is assigned only in onActivityCreated, so an activity started before
            // then gets the defaults (or the caller's flow) here.
            BeaconFlowData flowData = BeaconFlowManager.fromIntent(new Intent().putExtra(BeaconFlowManager.Extra.FLOW_EXTRA, beaconFlowData));
            if (given != null) {
                BeaconFlowManager.mergeRewrite(flowData, given);
            }
            intent.putExtra(BeaconFlowManager.Extra.FLOW_EXTRA, flowData);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Intent intent = activity.getIntent();
        BeaconFlowData flowData = new BeaconFlowData();
        final Bundle args = getArguments();
        // With CLEAR_EXTRA true in the arguments the host intent is ignored and flowData keeps the
        // fresh BeaconFlowData; missing arguments count as not cleared.
        if (args == null || !args.getBoolean(BeaconFlowManager.Extra.CLEAR_EXTRA, false)) {
            // Activityに渡されているデータを取得
            // CLEAR状態の場合には取得しない
            flowData = BeaconFlowManager.fromIntent(intent);
        }

        final BeaconFlowData rewrite;
        if (args != null) {
            rewrite = args.getParcelable(BeaconFlowManager.Extra.REWRITE_EXTRA);
        } else {
            rewrite = null;
        }
        // REWRITE_EXTRA data from the arguments is merged onto the intent-derived or fresh flow,
        // so it applies even when CLEAR_EXTRA was set.
        if (rewrite != null) {
            BeaconFlowManager.mergeRewrite(flowData, rewrite);
        }
        this.beaconFlowData = flowData;
    }
}

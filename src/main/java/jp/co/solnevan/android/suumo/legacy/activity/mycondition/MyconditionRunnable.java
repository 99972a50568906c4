/*
 * Runnable for MyconditionActivity whose action code, fixed at construction, chooses between
 * starting a notice sync (0) and refreshing the list (any other value).
 */
package jp.co.solnevan.android.suumo.legacy.activity.mycondition;

import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient;

public final class MyconditionRunnable implements Runnable {
    public final int action;
    public final MyconditionActivity activity;

    public MyconditionRunnable(MyconditionActivity myconditionActivity, int i) {
        this.action = i;
        this.activity = myconditionActivity;
    }

    @Override
    public final void run() {
        MyconditionActivity myconditionActivity = this.activity;
        switch (this.action) {
            case 0:
                NoticeClient noticeClient = myconditionActivity.noticeClient;
                // With no noticeClient nothing is done, so no sync starts and the "progress"
                // dialog is not dismissed here.
                if (noticeClient != null) {
                    // An unavailable client dismisses the "progress" dialog at once. An available
                    // one starts sync with a SyncCallback created on this activity.
                    if (!noticeClient.isAvailable()) {
                        DialogUtil.dismissDialog(myconditionActivity.getSupportFragmentManager(), "progress");
                    } else {
                        noticeClient.sync(myconditionActivity.new SyncCallback());
                    }
                }
                return;
            default:
                myconditionActivity.refreshList();
                return;
        }
    }
}

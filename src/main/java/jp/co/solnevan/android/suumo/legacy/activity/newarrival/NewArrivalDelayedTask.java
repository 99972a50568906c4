/*
 * Runnable for the new-arrival screen that either syncs notices or reloads the list, chosen by
 * type. Type 0 works through the activity's NoticeClient, and any other value calls
 * reloadList(true).
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival;

import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient;

public final class NewArrivalDelayedTask implements Runnable {
    public final NewArrivalActivity activity;
    public final int type;

    @Override // java.lang.Runnable
    public final void run() {
        NoticeClient noticeClient;
        switch (this.type) {
            case 0:
                // With no client the task does nothing. With a busy client it only dismisses the
                // progressBack dialog and does not start a second sync.
                if (!(this.activity.noticeClient == null || (noticeClient = this.activity.noticeClient) == null)) {
                    if (!noticeClient.isIdle()) {
                        DialogUtil.dismissDialog(this.activity.getSupportFragmentManager(), "progressBack");
                        return;
                    } else {
                        // SyncCallback is an inner class, so it is created against this activity
                        // instance.
                        noticeClient.sync(this.activity.new SyncCallback());
                        return;
                    }
                }
                return;
            default:
                this.activity.reloadList(true);
                return;
        }
    }

    public NewArrivalDelayedTask(NewArrivalActivity newArrivalActivity, int i) {
        this.type = i;
        this.activity = newArrivalActivity;
    }
}

/*
 * Opens MsPremiumFreeNoteActivity when a view is clicked, passing the activity's current premium
 * note inside a parcelable parameter object.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfree;

import android.content.Intent;
import android.view.View;

import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.data.param.MsPremiumFreeNoteParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfreenote.MsPremiumFreeNoteActivity;

/**
 * プレミアム無料物件ノート表記押下時に無料ノート画面を表示するためのリスナクラス.
 */
public final class PremiumFreeNoteClickListener implements View.OnClickListener {

    public final MsPremiumFreeActivity activity;

    public PremiumFreeNoteClickListener(MsPremiumFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int tag = MsPremiumFreeActivity.DEFAULT_FLAG;
        // A new parameter object is built on every click, so the note is read at click time rather
        // than when the listener was created.
        MsPremiumFreeNoteParamDto param = new MsPremiumFreeNoteParamDto();
        param.tabNotePremium = activity.getPremiumNote();
        Intent intent = IntentUtil.createParcelableIntent(
                activity, MsPremiumFreeNoteActivity.class, param);
        // The clicked view is ignored, and the host activity starts the screen.
        activity.startActivity(intent);
    }
}

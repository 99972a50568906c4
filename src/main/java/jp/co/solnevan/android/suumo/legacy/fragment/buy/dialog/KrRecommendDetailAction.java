/*
 * Action with no arguments that removes a fragment from the activity, finding it by the "tag"
 * string in the dialog fragment's arguments.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import androidx.fragment.app.FragmentActivity;

import jp.co.solnevan.android.suumo.legacy.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KrRecommendDetailAction implements Function0<Unit> {
    public final int which;
    public final KrRecommendPropertyDetailDialogFragment fragment;
    public final FragmentActivity activity;

    public KrRecommendDetailAction(KrRecommendPropertyDetailDialogFragment fragment, FragmentActivity activity, int which) {
        this.which = which;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // The same removal runs for 0 and for every other value of which.
        switch (this.which) {
            case 0:
                // The arguments are read when the action runs, not when it is built; Arguments
                // wraps the fragment's bundle and the tag is looked up in it.
                String string = new KrRecommendPropertyDetailDialogFragment.Arguments(this.fragment.getArguments()).getBundle().getString("tag");
                // Without a tag nothing is removed, and Unit is still returned.
                if (string != null) {
                    ExtensionsKt.removeFragment(this.activity, string);
                }
                return Unit.INSTANCE;
            default:
                String string2 = new KrRecommendPropertyDetailDialogFragment.Arguments(this.fragment.getArguments()).getBundle().getString("tag");
                if (string2 != null) {
                    ExtensionsKt.removeFragment(this.activity, string2);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Reads one value from a fragment's argument bundle each time invoke() runs, with the action fixed
 * at construction choosing the key, so later changes to the arguments are seen.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentGetter implements Function0 {
    public final int action;
    public final KrPersonalizeTopOneFeedRecommendPropertyPhotoFragment fragment;

    public FragmentArgumentGetter(KrPersonalizeTopOneFeedRecommendPropertyPhotoFragment krPersonalizeTopOneFeedRecommendPropertyPhotoFragment, int i) {
        this.action = i;
        this.fragment = krPersonalizeTopOneFeedRecommendPropertyPhotoFragment;
    }

    @Override
    public final Object invoke() {
        // Action 0 returns the "URL" string, 1 the "PROJECT_CD" string, and any other value the
        // "INDEX" int boxed as Integer; a fragment without arguments yields null in all three.
        switch (this.action) {
            case 0:
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    return arguments.getString("URL");
                }
                return null;
            case 1:
                BaseBundle arguments2 = this.fragment.getArguments();
                if (arguments2 != null) {
                    return arguments2.getString("PROJECT_CD");
                }
                return null;
            default:
                BaseBundle arguments3 = this.fragment.getArguments();
                // A bundle that lacks "INDEX" gives 0 from getInt, not null.
                return arguments3 != null ? Integer.valueOf(arguments3.getInt("INDEX")) : null;
        }
    }
}

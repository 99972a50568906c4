/*
 * Reads one of two remote config strings for the matching property list view model: case 0 reads
 * one key, and any other case reads the second key.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;

import kotlin.jvm.functions.Function0;

public final class MatchingPropertyListRemoteConfigFunction implements Function0 {
    // Selects which remote config key is read.
    public final int $case;
    public final MatchingPropertyListViewModel this$0;

    public MatchingPropertyListRemoteConfigFunction(MatchingPropertyListViewModel matchingPropertyListViewModel, int i) {
        this.$case = i;
        this.this$0 = matchingPropertyListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$case) {
            case 0:
                // getClass() throws if the view model's remoteConfig is null; the value itself is
                // then fetched through the static getRemoteString, not through that field.
                this.this$0.remoteConfig.getClass();
                return RemoteConfig.getRemoteString("ODAN_34681");
            default:
                this.this$0.remoteConfig.getClass();
                return RemoteConfig.getRemoteString("AND_SEARCH_SUGGEST01_LOGIC_EH");
        }
    }
}

package jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers leaves the activity unchanged, even for a null instance, because the parameter is
 * never read.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionPriceActivity_MembersInjector implements MembersInjector<MatchingConditionPriceActivity> {
    @Override
    public void injectMembers(MatchingConditionPriceActivity instance) {
        // No members to inject.
    }
}

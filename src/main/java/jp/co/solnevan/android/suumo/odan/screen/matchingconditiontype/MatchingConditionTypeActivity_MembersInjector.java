package jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers leaves the activity unchanged, even for a null instance, because the parameter is
 * never read.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionTypeActivity_MembersInjector implements MembersInjector<MatchingConditionTypeActivity> {
    @Override
    public void injectMembers(MatchingConditionTypeActivity instance) {
        // No members to inject.
    }
}

package jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers leaves the activity unchanged, even for a null instance, because the parameter is
 * never read.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionPeopleActivity_MembersInjector implements MembersInjector<MatchingConditionPeopleActivity> {
    @Override
    public void injectMembers(MatchingConditionPeopleActivity instance) {
        // No members to inject.
    }
}

package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers leaves the activity unchanged, even for a null instance, because the parameter is
 * never read.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsActivity_MembersInjector implements MembersInjector<MatchingPropertyConditionsActivity> {
    @Override
    public void injectMembers(MatchingPropertyConditionsActivity instance) {
        // No members to inject.
    }
}

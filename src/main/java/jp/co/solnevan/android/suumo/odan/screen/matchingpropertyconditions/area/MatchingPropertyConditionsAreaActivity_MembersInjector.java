package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers leaves the activity unchanged, even for a null instance, because the parameter is
 * never read.
 */
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionsAreaActivity_MembersInjector implements MembersInjector<MatchingPropertyConditionsAreaActivity> {
    @Override
    public void injectMembers(MatchingPropertyConditionsAreaActivity instance) {
        // No members to inject.
    }
}

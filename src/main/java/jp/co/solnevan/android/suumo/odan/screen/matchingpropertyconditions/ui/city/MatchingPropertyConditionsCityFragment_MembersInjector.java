package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Empty injector: this class sets no fields on the city fragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class MatchingPropertyConditionsCityFragment_MembersInjector implements MembersInjector<MatchingPropertyConditionsCityFragment> {
}

package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Empty injector: this class sets no fields on the prefectures fragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class MatchingPropertyConditionsPrefecturesFragment_MembersInjector implements MembersInjector<MatchingPropertyConditionsPrefecturesFragment> {
}

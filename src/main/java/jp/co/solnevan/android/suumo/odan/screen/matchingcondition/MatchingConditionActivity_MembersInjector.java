package jp.co.solnevan.android.suumo.odan.screen.matchingcondition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * This class declares no members, so nothing is injected into the activity here.
 */
@DaggerGenerated
@QualifierMetadata
public final class MatchingConditionActivity_MembersInjector implements MembersInjector<MatchingConditionActivity> {
}

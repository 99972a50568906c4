package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MatchingConditionAreaActivity_MembersInjector implements MembersInjector<MatchingConditionAreaActivity> {
}

package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Empty injector: this class sets no fields on the modal view.
 */
@DaggerGenerated
@QualifierMetadata
public final class MatchingPropertyListConditionModalView_MembersInjector implements MembersInjector<MatchingPropertyListConditionModalView> {
}

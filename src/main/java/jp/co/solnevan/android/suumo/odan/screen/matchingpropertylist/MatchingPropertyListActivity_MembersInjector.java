package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Empty injector: this class sets no fields on the activity.
 */
@DaggerGenerated
@QualifierMetadata
public final class MatchingPropertyListActivity_MembersInjector implements MembersInjector<MatchingPropertyListActivity> {
}

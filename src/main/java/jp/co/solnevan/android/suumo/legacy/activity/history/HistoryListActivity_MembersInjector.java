package jp.co.solnevan.android.suumo.legacy.activity.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for HistoryListActivity; it declares no members to inject.
 */
@QualifierMetadata
@DaggerGenerated
public final class HistoryListActivity_MembersInjector implements MembersInjector<HistoryListActivity> {
}

package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for ComparisonActivity; it declares no members to inject.
 */
@QualifierMetadata
@DaggerGenerated
public final class ComparisonActivity_MembersInjector implements MembersInjector<ComparisonActivity> {
}

package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injector for KrPropertyDetailActivity; it declares no members to inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class KrPropertyDetailActivity_MembersInjector implements MembersInjector<KrPropertyDetailActivity> {
}

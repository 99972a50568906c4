package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injector for KrTopActivity; it declares no members to inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class KrTopActivity_MembersInjector implements MembersInjector<KrTopActivity> {
}

package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injector for KrPhotoActivity; it declares no members to inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class KrPhotoActivity_MembersInjector implements MembersInjector<KrPhotoActivity> {
}

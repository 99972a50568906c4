package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for KrPhotoActivity, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrPhotoActivity_MembersInjector implements MembersInjector<KrPhotoActivity> {
  @Override
  public void injectMembers(KrPhotoActivity instance) {
  }
}

package jp.co.solnevan.android.suumo.rent.screen.listphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for RentListPhotoActivity, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentListPhotoActivity_MembersInjector implements MembersInjector<RentListPhotoActivity> {
  @Override
  public void injectMembers(RentListPhotoActivity instance) {
  }
}

package jp.co.solnevan.android.suumo.rent.screen.listphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentListPhotoActivity_MembersInjector implements MembersInjector<RentListPhotoActivity> {
  /**
   * Empty body: RentListPhotoActivity has no injected fields, so calling this changes nothing on
   * the instance.
   */
  @Override
  public void injectMembers(RentListPhotoActivity instance) {
  }
}

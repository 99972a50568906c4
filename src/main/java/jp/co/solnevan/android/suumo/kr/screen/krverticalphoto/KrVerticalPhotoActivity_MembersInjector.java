package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for KrVerticalPhotoActivity, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrVerticalPhotoActivity_MembersInjector implements MembersInjector<KrVerticalPhotoActivity> {
  @Override
  public void injectMembers(KrVerticalPhotoActivity instance) {
  }
}

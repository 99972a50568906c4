package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Generated injector with an empty body, so the activity has no injected fields to fill.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrVerticalPhotoActivity_MembersInjector implements MembersInjector<KrVerticalPhotoActivity> {
  @Override
  public void injectMembers(KrVerticalPhotoActivity instance) {
  }
}

/*
 * Offers a static helper that writes a supplied view model factory into a vertical photo
 * activity's viewModelFactory field.
 */
package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for KrVerticalPhotoActivity: sets its injected fields (viewModelFactory).
 */
@QualifierMetadata
@DaggerGenerated
public final class KrVerticalPhotoActivity_MembersInjector implements MembersInjector<KrVerticalPhotoActivity> {
  @Override
  public void injectMembers(KrVerticalPhotoActivity instance) {
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity.viewModelFactory")
  public static void injectViewModelFactory(KrVerticalPhotoActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

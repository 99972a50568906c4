/*
 * Dagger members injector for KrPhotoActivity. injectMembers leaves the instance unchanged; only
 * the static injectViewModelFactory writes viewModelFactory, using whatever value its caller
 * passes.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for KrPhotoActivity: sets its injected fields (viewModelFactory).
 */
@QualifierMetadata
@DaggerGenerated
public final class KrPhotoActivity_MembersInjector implements MembersInjector<KrPhotoActivity> {
  @Override
  public void injectMembers(KrPhotoActivity instance) {
  }

  /**
   * Assigns the field directly, which works because the activity is in the same package.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.buy.KrPhotoActivity.viewModelFactory")
  public static void injectViewModelFactory(KrPhotoActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Holds a static setter that writes a SuumoViewModelFactory into a RentListPhotoActivity's
 * viewModelFactory field. Unlike the other injectors shown, this class keeps no provider and has
 * no create method.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentListPhotoActivity: sets its injected fields (viewModelFactory).
 */
@QualifierMetadata
@DaggerGenerated
public final class RentListPhotoActivity_MembersInjector implements MembersInjector<RentListPhotoActivity> {
  @Override
  public void injectMembers(RentListPhotoActivity instance) {
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity.viewModelFactory")
  public static void injectViewModelFactory(RentListPhotoActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Assigns the argument exactly as given, null included, so the caller picks which factory the
    // activity gets.
    instance.viewModelFactory = viewModelFactory;
  }
}

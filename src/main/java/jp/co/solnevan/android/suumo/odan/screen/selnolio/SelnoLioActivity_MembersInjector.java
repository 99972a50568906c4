/*
 * Offers the static injectViewModelFactory, which writes a supplied SuumoViewModelFactory straight
 * into the activity's viewModelFactory field. This injector keeps no provider, so it never obtains
 * a factory itself and the caller must pass one.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for SelnoLioActivity: sets its injected fields (viewModelFactory).
 */
@QualifierMetadata
@DaggerGenerated
public final class SelnoLioActivity_MembersInjector implements MembersInjector<SelnoLioActivity> {
  @Override
  public void injectMembers(SelnoLioActivity instance) {
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity.viewModelFactory")
  public static void injectViewModelFactory(SelnoLioActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Members injector for the property detail activity, whose static injectViewModelFactory puts a
 * SuumoViewModelFactory into the activity's viewModelFactory field, so that field must be
 * reachable from this package.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentPropertyDetailActivity: sets its injected fields (viewModelFactory).
 */
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyDetailActivity_MembersInjector implements MembersInjector<RentPropertyDetailActivity> {
  @Override
  public void injectMembers(RentPropertyDetailActivity instance) {
  }

  /**
   * Static, so a caller holding an activity and a resolved factory can use it without an injector
   * instance. Each call replaces any earlier value, and with no null check a null argument leaves
   * the field null.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(RentPropertyDetailActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Gives MsPriceMailPermissionActivity its view model factory: the static helper writes a
 * SuumoViewModelFactory straight into the activity's viewModelFactory field, so that field must be
 * reachable from this package.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPriceMailPermissionActivity: sets its injected fields (viewModelFactory).
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPriceMailPermissionActivity_MembersInjector implements MembersInjector<MsPriceMailPermissionActivity> {
  @Override
  public void injectMembers(MsPriceMailPermissionActivity instance) {
  }

  /**
   * Static so a caller can set the field without an injector instance; each call overwrites the
   * earlier value with whatever is passed, null included.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionActivity.viewModelFactory")
  public static void injectViewModelFactory(MsPriceMailPermissionActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

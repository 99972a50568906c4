package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MsPriceMailPermissionActivity, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPriceMailPermissionActivity_MembersInjector implements MembersInjector<MsPriceMailPermissionActivity> {
  @Override
  public void injectMembers(MsPriceMailPermissionActivity instance) {
  }
}

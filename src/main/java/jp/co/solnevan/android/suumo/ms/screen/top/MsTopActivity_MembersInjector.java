package jp.co.solnevan.android.suumo.ms.screen.top;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger injector for MsTopActivity; injectMembers leaves the instance unchanged.
 */
@DaggerGenerated
@QualifierMetadata
public final class MsTopActivity_MembersInjector implements MembersInjector<MsTopActivity> {
  @Override
  public void injectMembers(MsTopActivity instance) {
    // No members to inject.
  }
}

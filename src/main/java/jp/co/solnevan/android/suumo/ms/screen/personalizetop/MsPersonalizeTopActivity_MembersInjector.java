package jp.co.solnevan.android.suumo.ms.screen.personalizetop;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Holds no providers. injectMembers leaves the instance unchanged.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeTopActivity_MembersInjector implements MembersInjector<MsPersonalizeTopActivity> {
  public MsPersonalizeTopActivity_MembersInjector() {
  }

  @Override
  public void injectMembers(MsPersonalizeTopActivity instance) {
    // Nothing to inject.
  }
}

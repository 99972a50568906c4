package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injector for this activity. Its injectMembers has no fields or injection steps.
 */
@DaggerGenerated
@QualifierMetadata
public final class MsPersonalizeTopActivity_MembersInjector implements MembersInjector<MsPersonalizeTopActivity> {
  @Override
  public void injectMembers(MsPersonalizeTopActivity instance) {
  }
}

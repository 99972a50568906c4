package jp.co.solnevan.android.suumo.ms.screen.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MsPropertyDetailActivity, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailActivity_MembersInjector implements MembersInjector<MsPropertyDetailActivity> {
  @Override
  public void injectMembers(MsPropertyDetailActivity instance) {
  }
}

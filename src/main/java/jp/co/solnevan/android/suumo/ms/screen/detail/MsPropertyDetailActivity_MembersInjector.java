package jp.co.solnevan.android.suumo.ms.screen.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsPropertyDetailActivity_MembersInjector implements MembersInjector<MsPropertyDetailActivity> {
  @Override
  public void injectMembers(MsPropertyDetailActivity instance) {
  }

}

package jp.co.solnevan.android.suumo.common.screen.solnolia;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SolnoLiaActivity_MembersInjector implements MembersInjector<SolnoLiaActivity> {
  @Override
  public void injectMembers(SolnoLiaActivity instance) {
  }
}

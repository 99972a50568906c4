package jp.co.solnevan.android.suumo.rent.screen.commutetime;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LanteRiaTimeActivity_MembersInjector implements MembersInjector<LanteRiaTimeActivity> {
  @Override
  public void injectMembers(LanteRiaTimeActivity instance) {
  }
}

package jp.co.solnevan.android.suumo.rent.screen.conditions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentConditionsActivity_MembersInjector implements MembersInjector<RentConditionsActivity> {
  @Override
  public void injectMembers(RentConditionsActivity instance) {
  }
}

package jp.co.solnevan.android.suumo.rent.screen.city;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentCityActivity_MembersInjector implements MembersInjector<RentCityActivity> {
  @Override
  public void injectMembers(RentCityActivity instance) {
  }
}

package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentBuySelectActivity_MembersInjector implements MembersInjector<RentBuySelectActivity> {
  /**
   * Nothing is injected into the activity, so this leaves the instance unchanged.
   */
  @Override
  public void injectMembers(RentBuySelectActivity instance) {
  }
}

package jp.co.solnevan.android.suumo.rent.screen.propertycards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RentPropertyCardsActivity_MembersInjector implements MembersInjector<RentPropertyCardsActivity> {
  /**
   * No members are injected; the instance is left unchanged, even if null.
   */
  @Override
  public void injectMembers(RentPropertyCardsActivity instance) {
  }
}

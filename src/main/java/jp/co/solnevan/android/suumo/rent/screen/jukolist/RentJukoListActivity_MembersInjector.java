package jp.co.solnevan.android.suumo.rent.screen.jukolist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentJukoListActivity_MembersInjector implements MembersInjector<RentJukoListActivity> {
  /**
   * Empty body: RentJukoListActivity has no injected fields, so calling this changes nothing on
   * the instance.
   */
  @Override
  public void injectMembers(RentJukoListActivity instance) {
  }
}

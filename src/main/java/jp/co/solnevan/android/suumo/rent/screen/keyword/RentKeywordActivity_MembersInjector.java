package jp.co.solnevan.android.suumo.rent.screen.keyword;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RentKeywordActivity_MembersInjector implements MembersInjector<RentKeywordActivity> {
  /**
   * Empty body: RentKeywordActivity has no injected fields, so calling this changes nothing on the
   * instance.
   */
  @Override
  public void injectMembers(RentKeywordActivity instance) {
  }
}

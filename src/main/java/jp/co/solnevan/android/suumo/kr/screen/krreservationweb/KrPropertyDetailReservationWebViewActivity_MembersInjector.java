package jp.co.solnevan.android.suumo.kr.screen.krreservationweb;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Generated injector with an empty body, so the activity has no injected fields to fill.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrPropertyDetailReservationWebViewActivity_MembersInjector implements MembersInjector<KrPropertyDetailReservationWebViewActivity> {
  @Override
  public void injectMembers(KrPropertyDetailReservationWebViewActivity instance) {
  }
}

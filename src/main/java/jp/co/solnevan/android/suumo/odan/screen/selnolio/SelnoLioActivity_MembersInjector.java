package jp.co.solnevan.android.suumo.odan.screen.selnolio;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for SelnoLioActivity, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class SelnoLioActivity_MembersInjector implements MembersInjector<SelnoLioActivity> {
  @Override
  public void injectMembers(SelnoLioActivity instance) {
  }
}

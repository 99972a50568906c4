/*
 * Dagger MembersInjector for MelmeNiaConditionActivity; injectMembers leaves the passed instance
 * untouched, so calling it changes nothing and needs no particular call order.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutecondition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MelmeNiaConditionActivity_MembersInjector implements MembersInjector<MelmeNiaConditionActivity> {
  @Override
  public void injectMembers(MelmeNiaConditionActivity instance) {
    // No members to inject.
  }
}

package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger injector for MelmeNiaConditionActivity; injectMembers leaves the instance unchanged.
 */
@DaggerGenerated
@QualifierMetadata
public final class MelmeNiaConditionActivity_MembersInjector implements MembersInjector<MelmeNiaConditionActivity> {
  @Override
  public void injectMembers(MelmeNiaConditionActivity instance) {
    // No members to inject.
  }
}

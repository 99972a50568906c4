package jp.co.solnevan.android.suumo.odan.screen.welcome;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injects nothing: injectMembers leaves the WelcomeActivity instance as it is.
 */
@QualifierMetadata
@DaggerGenerated
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  @Override
  public void injectMembers(WelcomeActivity instance) {
  }
}

/*
 * Injection helper for WelcomeActivity whose one write path is the static injectViewModelFactory,
 * which stores the given SuumoViewModelFactory straight into the activity's field.
 */
package jp.co.solnevan.android.suumo.odan.screen.welcome;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Injector for WelcomeActivity: the component sets its viewModelFactory through injectViewModelFactory.
 */
@QualifierMetadata
@DaggerGenerated
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  @Override
  public void injectMembers(WelcomeActivity instance) {
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.welcome.WelcomeActivity.viewModelFactory")
  public static void injectViewModelFactory(WelcomeActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Plain field write: it needs a non-null instance, stores whatever factory is passed, and
    // replaces any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}

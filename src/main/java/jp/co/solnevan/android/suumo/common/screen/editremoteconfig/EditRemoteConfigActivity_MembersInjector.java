/*
 * Injects EditRemoteConfigActivity in two steps: the constructor or create keeps a
 * SuumoViewModelFactory provider, and injectMembers later asks it for one value and passes it to
 * the static setter that writes the activity's viewModelFactory field.
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for EditRemoteConfigActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class EditRemoteConfigActivity_MembersInjector implements MembersInjector<EditRemoteConfigActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public EditRemoteConfigActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditRemoteConfigActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new EditRemoteConfigActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditRemoteConfigActivity instance) {
    // A fresh get() happens on each injection, so two activities share a factory only if the
    // provider returns the same object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A direct field write, which needs viewModelFactory to be non-private and reachable from this
   * package.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigActivity.viewModelFactory")
  public static void injectViewModelFactory(EditRemoteConfigActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

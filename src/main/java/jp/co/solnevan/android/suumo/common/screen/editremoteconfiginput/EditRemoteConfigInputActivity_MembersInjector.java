/*
 * Sets EditRemoteConfigInputActivity.viewModelFactory from a SuumoViewModelFactory provider.
 * create and the constructor only store the provider, and the value is fetched later, once per
 * injectMembers call.
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for EditRemoteConfigInputActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class EditRemoteConfigInputActivity_MembersInjector implements MembersInjector<EditRemoteConfigInputActivity> {
  /**
   * Final and set once, so one injector can serve any number of activities.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public EditRemoteConfigInputActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditRemoteConfigInputActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new EditRemoteConfigInputActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditRemoteConfigInputActivity instance) {
    // Each injection asks the provider anew, so repeated injections share a factory only if the
    // provider itself returns one shared object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the activity must declare viewModelFactory as non-private.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity.viewModelFactory")
  public static void injectViewModelFactory(EditRemoteConfigInputActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Fills EditApiActivity's viewModelFactory in two steps: a SuumoViewModelFactory provider is
 * captured when the injector is built, and each injectMembers call reads it once and hands the
 * value to injectViewModelFactory.
 */
package jp.co.solnevan.android.suumo.common.screen.editapi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for EditApiActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class EditApiActivity_MembersInjector implements MembersInjector<EditApiActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public EditApiActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditApiActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new EditApiActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditApiActivity instance) {
    // Reading the provider here rather than in the constructor defers obtaining the factory until
    // injection time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so a component can set the field without an injector instance; it writes the field
   * directly, which requires viewModelFactory not to be private.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.common.screen.editapi.EditApiActivity.viewModelFactory")
  public static void injectViewModelFactory(EditApiActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

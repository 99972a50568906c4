/*
 * Sets the viewModelFactory field of a VerticalPhotoActivity from a provider. create or the
 * constructor stores the provider. Each injectMembers call then takes a factory from the provider
 * and assigns it through injectViewModelFactory.
 */
package jp.co.solnevan.android.suumo.legacy.activity.verticalphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for VerticalPhotoActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class VerticalPhotoActivity_MembersInjector implements MembersInjector<VerticalPhotoActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public VerticalPhotoActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerticalPhotoActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new VerticalPhotoActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerticalPhotoActivity instance) {
    // The provider is asked on every injection, so the provider decides which factory instance
    // each activity receives.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static and public so a caller that already holds a factory can assign it without a provider;
   * the field must not be private, because it is written directly from this class.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity.viewModelFactory")
  public static void injectViewModelFactory(VerticalPhotoActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

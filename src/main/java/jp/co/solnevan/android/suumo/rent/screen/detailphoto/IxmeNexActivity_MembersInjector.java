/*
 * Sets the viewModelFactory field of an IxmeNexActivity. injectMembers takes one value from the
 * provider and hands it to the static setter, which writes the field directly. Because that setter
 * is public and static, it can be called with a factory already in hand, without building an
 * injector or a provider.
 */
package jp.co.solnevan.android.suumo.rent.screen.detailphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for IxmeNexActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class IxmeNexActivity_MembersInjector implements MembersInjector<IxmeNexActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public IxmeNexActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IxmeNexActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new IxmeNexActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IxmeNexActivity instance) {
    // The provider is queried once per injectMembers call, so injecting the same activity twice
    // fetches a value twice and overwrites the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity.viewModelFactory")
  public static void injectViewModelFactory(IxmeNexActivity instance, SuumoViewModelFactory viewModelFactory) {
    // This is a plain field assignment with no null check, so a null factory is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}

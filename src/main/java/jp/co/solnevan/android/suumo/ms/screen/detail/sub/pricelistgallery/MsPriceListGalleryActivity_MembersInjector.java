/*
 * Fills an activity's viewModelFactory field from a provider held since construction. create() is
 * a static shortcut for the constructor, and injectMembers() fetches one value from the provider
 * per call and hands it to the static setter, which callers can also use directly with a ready
 * value.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPriceListGalleryActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPriceListGalleryActivity_MembersInjector implements MembersInjector<MsPriceListGalleryActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MsPriceListGalleryActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MsPriceListGalleryActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MsPriceListGalleryActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MsPriceListGalleryActivity instance) {
    // Nothing is cached: each injection asks the provider again, so whether two activities share a
    // factory depends on the provider alone.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryActivity.viewModelFactory")
  public static void injectViewModelFactory(MsPriceListGalleryActivity instance, SuumoViewModelFactory viewModelFactory) {
    // This is a plain field write, and a null value is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}

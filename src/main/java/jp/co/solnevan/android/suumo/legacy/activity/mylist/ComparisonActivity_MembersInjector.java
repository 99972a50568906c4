/*
 * Injects ComparisonActivity's single dependency, a SuumoViewModelFactory. injectMembers fetches
 * it from the stored provider and assigns it through injectViewModelFactory.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for ComparisonActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class ComparisonActivity_MembersInjector implements MembersInjector<ComparisonActivity> {
  /**
   * Queried on every injectMembers call rather than once at construction.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public ComparisonActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static counterpart of the constructor; returns a fresh injector on each call.
   */
  public static MembersInjector<ComparisonActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new ComparisonActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ComparisonActivity instance) {
    // get is called before the assignment, so a provider that throws leaves the field unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation ties this method to the named field it writes.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity.viewModelFactory")
  public static void injectViewModelFactory(ComparisonActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Produces MylistViewModel instances from nine dependencies, the largest set among the
 * config-using factories here after the two personalize factories with eleven. The constructor
 * stores nine factory objects, one per view model constructor parameter, and does no other work.
 * On each get() every factory is asked for its value left to right, and the nine results are
 * passed positionally into a new MylistViewModel. Because nothing is cached, the number of get()
 * calls on each factory equals the number of view models requested.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistPropertyRepository_Factory;

/**
 * No scope or qualifier values are recorded in the metadata annotations, which matches get()
 * creating a new object on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MylistViewModel_Factory implements Factory<MylistViewModel> {
  // Its value becomes the view model's first argument; swapping field order in get() would pass
  // values to the wrong parameters or fail to compile if the types differ.
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MylistPropertyRepository_Factory mylistPropertyRepositoryProvider;

  public final RidRepository_Factory ridRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  // The two config factories sit among the repository factories, sixth and eighth, and their
  // values must land in those same positions of the constructor call.
  public final PreferenceConfig_Factory preferenceConfigProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final RemoteConfig_Factory remoteConfigProvider;

  public final InquiryPresetRepository_Factory inquiryPresetRepositoryProvider;

  // Takes the nine factories in the view model's parameter order; none is checked or resolved
  // here, so a bad factory only shows up when get() is called.
  public MylistViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MylistPropertyRepository_Factory mylistPropertyRepositoryProvider,
      RidRepository_Factory ridRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      RemoteConfig_Factory remoteConfigProvider,
      InquiryPresetRepository_Factory inquiryPresetRepositoryProvider) {
    // Each assignment copies the reference only; the same factory objects are reused by every
    // later get() call.
    this.applicationProvider = applicationProvider;
    this.mylistPropertyRepositoryProvider = mylistPropertyRepositoryProvider;
    this.ridRepositoryProvider = ridRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.inquiryPresetRepositoryProvider = inquiryPresetRepositoryProvider;
  }

  @Override
  public final MylistViewModel get() {
    // Evaluation runs left to right per Java's argument rules, so applicationProvider is resolved
    // first and inquiryPresetRepositoryProvider last; an exception from any factory stops the
    // chain and leaves no partially built view model.
    return new MylistViewModel(applicationProvider.get(), mylistPropertyRepositoryProvider.get(), ridRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get(), historyRepositoryProvider.get(), remoteConfigProvider.get(), inquiryPresetRepositoryProvider.get());
  }
}

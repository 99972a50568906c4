/*
 * Wires a PersonalizeMylistViewModel together from eight dependency factories. The constructor
 * keeps the factory references, and get() turns each into a value on demand. Values are requested
 * in declaration order and fed positionally into the view model constructor, so field order,
 * parameter order and argument order all line up. Each get() call yields a separate view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;

/**
 * The metadata annotations list no scope and no qualifiers, consistent with get() creating a new
 * view model each time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalizeMylistViewModel_Factory implements Factory<PersonalizeMylistViewModel> {
  // Resolved first in every get() call and passed as argument one.
  public final AppModule_ProvideApplicationFactory applicationProvider;

  // Supplies the second argument, placed before the Rid, mylist and buy mylist repository
  // factories in both the constructor and get().
  public final PersonalizeMylistRepository_Factory personalizeMylistRepositoryProvider;

  public final RidRepository_Factory ridRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  // Only stores the eight factories; none is called here, so building this object has no effect on
  // any dependency.
  public PersonalizeMylistViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      PersonalizeMylistRepository_Factory personalizeMylistRepositoryProvider,
      RidRepository_Factory ridRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      BkRepository_Factory bkRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.personalizeMylistRepositoryProvider = personalizeMylistRepositoryProvider;
    this.ridRepositoryProvider = ridRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final PersonalizeMylistViewModel get() {
    // Calls get() once on each of the eight factories, in written order, and builds the view model
    // from the results; an exception in any of them prevents creation and propagates.
    return new PersonalizeMylistViewModel(applicationProvider.get(), personalizeMylistRepositoryProvider.get(), ridRepositoryProvider.get(), mylistRepositoryProvider.get(), buyMylistRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), preferenceConfigProvider.get(), bkRepositoryProvider.get());
  }
}

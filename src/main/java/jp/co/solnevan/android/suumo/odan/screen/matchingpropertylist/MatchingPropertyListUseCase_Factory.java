/*
 * Supplies the matching property list use case to the dependency graph: the constructor keeps nine
 * generated providers, and get() asks each one for its value and passes the nine results straight
 * into the use case's constructor. Nothing changes after construction, so get() can be called any
 * number of times, and each call yields a separate use case object. Whether the providers
 * themselves hand back fresh or shared values is decided by them, not here.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingConditionConvertRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertySuggestRepository_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertySaveConditionUtil_Factory;

/**
 * Builds a new MatchingPropertyListUseCase on every get(), from the context, the four matching
 * repositories, the beacon repository and the three matching utilities.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyListUseCase_Factory implements Factory<MatchingPropertyListUseCase> {
  /**
   * Each provider field is set once in the constructor and never reassigned; the fields are typed
   * to the concrete generated factories, so only those factory classes can be wired in here.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  public final MatchingConditionConvertRepository_Factory matchingConditionConvertRepositoryProvider;

  public final MatchingPropertyListRepository_Factory matchingPropertyListRepositoryProvider;

  public final MatchingPropertySuggestRepository_Factory matchingPropertySuggestRepositoryProvider;

  public final MatchingPropertyListCountRepository_Factory matchingPropertyListCountRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  public final MatchingConditionUtil_Factory matchingConditionUtilProvider;

  public final MatchingPropertyConditionUtil_Factory matchingPropertyConditionUtilProvider;

  public final MatchingPropertySaveConditionUtil_Factory matchingPropertySaveConditionUtilProvider;

  /**
   * Parameter order mirrors the order in which get() later hands the values to the use case, with
   * the context first and the three utilities last.
   */
  public MatchingPropertyListUseCase_Factory(AppModule_ProvideContextFactory contextProvider,
      MatchingConditionConvertRepository_Factory matchingConditionConvertRepositoryProvider,
      MatchingPropertyListRepository_Factory matchingPropertyListRepositoryProvider,
      MatchingPropertySuggestRepository_Factory matchingPropertySuggestRepositoryProvider,
      MatchingPropertyListCountRepository_Factory matchingPropertyListCountRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider,
      MatchingConditionUtil_Factory matchingConditionUtilProvider,
      MatchingPropertyConditionUtil_Factory matchingPropertyConditionUtilProvider,
      MatchingPropertySaveConditionUtil_Factory matchingPropertySaveConditionUtilProvider) {
    // The constructor only stores references; no provider is asked for a value until get(), so
    // building the factory resolves nothing.
    this.contextProvider = contextProvider;
    this.matchingConditionConvertRepositoryProvider = matchingConditionConvertRepositoryProvider;
    this.matchingPropertyListRepositoryProvider = matchingPropertyListRepositoryProvider;
    this.matchingPropertySuggestRepositoryProvider = matchingPropertySuggestRepositoryProvider;
    this.matchingPropertyListCountRepositoryProvider = matchingPropertyListCountRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.matchingConditionUtilProvider = matchingConditionUtilProvider;
    this.matchingPropertyConditionUtilProvider = matchingPropertyConditionUtilProvider;
    this.matchingPropertySaveConditionUtilProvider = matchingPropertySaveConditionUtilProvider;
  }

  /**
   * Implements the Factory contract with no caching, so repeated calls never return the same use
   * case.
   */
  @Override
  public MatchingPropertyListUseCase get() {
    // Java evaluates these arguments left to right, so the providers are called in this order, and
    // an exception from any of them ends get() before the use case is created.
    return new MatchingPropertyListUseCase(contextProvider.get(),
        matchingConditionConvertRepositoryProvider.get(), matchingPropertyListRepositoryProvider.get(),
        matchingPropertySuggestRepositoryProvider.get(),
        matchingPropertyListCountRepositoryProvider.get(), beaconRepositoryProvider.get(),
        matchingConditionUtilProvider.get(), matchingPropertyConditionUtilProvider.get(),
        matchingPropertySaveConditionUtilProvider.get());
  }
}

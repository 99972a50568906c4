/*
 * Builds a new KrPersonalizeTopUseCase each time get() is called. The fifteen dependency factories
 * are handed in once through the constructor and kept in final fields, so the wiring is fixed
 * before the first use case is built. On each get(), every factory is asked for its value in turn,
 * and the results go, by position, into the use case constructor.
 * KrPersonalizeTopViewModel_Factory holds an instance of this class and calls its get() whenever
 * it builds a view model, so each view model build also builds a use case here.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopInputBukkenRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListRepository_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyListConditionTextUtil_Factory;

/**
 * ScopeMetadata names no scope here, and get() keeps no cached result, so callers get a different
 * use case object on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopUseCase_Factory implements Factory<KrPersonalizeTopUseCase> {
  /**
   * Fields hold the concrete generated factory classes, not the Provider interface; none of them
   * is asked for a value until get() runs, never in the constructor.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  public final KrPersonalizeTopInputBukkenRepository_Factory inputBukkenRepositoryProvider;

  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  /**
   * Beacon, buy history, buy mylist, matching condition and recommend factories share their types
   * with fields of KrPersonalizeTopViewModel_Factory; whether the use case and the view model end
   * up with the same object depends only on what those factories' get() returns.
   */
  public final MatchingConditionUtil_Factory matchingConditionUtilProvider;

  public final MatchingPropertyListConditionTextUtil_Factory matchingPropertyListConditionTextUtilProvider;

  public final MatchingPropertyListRepository_Factory matchingPropertyListRepositoryProvider;

  public final MatchingPropertyConditionUtil_Factory matchingPropertyConditionUtilProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final KrPersonalizeTopHistoryRepository_Factory krPersonalizeTopHistoryRepositoryProvider;

  public final KrPersonalizeTopRecommendRepository_Factory krPersonalizeTopRecommendRepositoryProvider;

  public final MatchingPropertyListCountRepository_Factory matchingPropertyListCountRepositoryProvider;

  /**
   * Only stores references and builds nothing, so making this factory costs fifteen field writes
   * no matter how heavy the dependencies are.
   */
  public KrPersonalizeTopUseCase_Factory(AppModule_ProvideContextFactory contextProvider,
      KrPersonalizeTopInputBukkenRepository_Factory inputBukkenRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider,
      MatchingConditionUtil_Factory matchingConditionUtilProvider,
      MatchingPropertyListConditionTextUtil_Factory matchingPropertyListConditionTextUtilProvider,
      MatchingPropertyListRepository_Factory matchingPropertyListRepositoryProvider,
      MatchingPropertyConditionUtil_Factory matchingPropertyConditionUtilProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      KrPersonalizeTopHistoryRepository_Factory krPersonalizeTopHistoryRepositoryProvider,
      KrPersonalizeTopRecommendRepository_Factory krPersonalizeTopRecommendRepositoryProvider,
      MatchingPropertyListCountRepository_Factory matchingPropertyListCountRepositoryProvider) {
    // A null argument is stored as is and fails only later, as a NullPointerException when get()
    // dereferences that field.
    this.contextProvider = contextProvider;
    this.inputBukkenRepositoryProvider = inputBukkenRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.matchingConditionUtilProvider = matchingConditionUtilProvider;
    this.matchingPropertyListConditionTextUtilProvider = matchingPropertyListConditionTextUtilProvider;
    this.matchingPropertyListRepositoryProvider = matchingPropertyListRepositoryProvider;
    this.matchingPropertyConditionUtilProvider = matchingPropertyConditionUtilProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.krPersonalizeTopHistoryRepositoryProvider = krPersonalizeTopHistoryRepositoryProvider;
    this.krPersonalizeTopRecommendRepositoryProvider = krPersonalizeTopRecommendRepositoryProvider;
    this.matchingPropertyListCountRepositoryProvider = matchingPropertyListCountRepositoryProvider;
  }

  /**
   * Each call returns a new use case; there is no caching or locking here, so concurrent callers
   * simply get separate instances.
   */
  @Override
  public final KrPersonalizeTopUseCase get() {
    // Java evaluates the arguments left to right, so contextProvider.get() runs first and
    // matchingPropertyListCountRepositoryProvider.get() last; if one throws, the later factories
    // are not called and no use case is created. Each value's position must match the
    // constructor's parameter order.
    return new KrPersonalizeTopUseCase(contextProvider.get(), inputBukkenRepositoryProvider.get(), buyHistoryRepositoryProvider.get(), buyMylistRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), beaconRepositoryProvider.get(), matchingConditionUtilProvider.get(), matchingPropertyListConditionTextUtilProvider.get(), matchingPropertyListRepositoryProvider.get(), matchingPropertyConditionUtilProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), krPersonalizeTopHistoryRepositoryProvider.get(), krPersonalizeTopRecommendRepositoryProvider.get(), matchingPropertyListCountRepositoryProvider.get());
  }
}

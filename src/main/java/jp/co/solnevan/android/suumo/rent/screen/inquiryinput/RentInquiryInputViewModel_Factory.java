/*
 * Assembles a RentInquiryInputViewModel from six dependencies held as factories plus an
 * IntentUtilWrapper. The constructor only stores the factories. get() pulls a value from each in a
 * fixed order: application, property repository, preset repository, retention repository,
 * AppsFlyer repository, then analytics. It passes them by position to the view model constructor,
 * whose parameter order must match.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtilWrapper;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtilWrapper_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentInquiryInputViewModel_Factory implements Factory<RentInquiryInputViewModel> {
    public final AppModule_ProvideApplicationFactory applicationProvider;
    public final RentPropertyRepository_Factory propertyRepositoryProvider;
    public final InquiryPresetRepository_Factory presetRepositoryProvider;
    public final RentInquiryRetentionRepository_Factory retentionRepositoryProvider;
    public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;
    /**
     * Its get() creates a new RentInquiryInputAnalytics on each call, so every view model built
     * here gets its own analytics object.
     */
    public final RentInquiryInputAnalytics_Factory analyticsProvider;

    public RentInquiryInputViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
            RentPropertyRepository_Factory propertyRepositoryProvider,
            InquiryPresetRepository_Factory presetRepositoryProvider,
            RentInquiryRetentionRepository_Factory retentionRepositoryProvider,
            AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
            RentInquiryInputAnalytics_Factory analyticsProvider,
            IntentUtilWrapper_Factory intentUtilProvider) {
        this.applicationProvider = applicationProvider;
        this.propertyRepositoryProvider = propertyRepositoryProvider;
        this.presetRepositoryProvider = presetRepositoryProvider;
        this.retentionRepositoryProvider = retentionRepositoryProvider;
        this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final RentInquiryInputViewModel get() {
        // The get() calls run in this order. If one throws, the later providers are not asked and
        // no view model is built.
        Application application = applicationProvider.get();
        RentPropertyRepository propertyRepository = propertyRepositoryProvider.get();
        InquiryPresetRepository presetRepository = presetRepositoryProvider.get();
        RentInquiryRetentionRepository retentionRepository = retentionRepositoryProvider.get();
        AppsFlyerRepository appsFlyerRepository = appsFlyerRepositoryProvider.get();
        RentInquiryInputAnalytics analytics = analyticsProvider.get();
        // IntentUtilWrapper is not taken from a stored provider: a new one is made with its
        // no-argument constructor on every get().
        IntentUtilWrapper intentUtil = new IntentUtilWrapper();
        // Each call returns a new view model and nothing here caches it, so any sharing between
        // screens depends on how this factory is used.
        return new RentInquiryInputViewModel(application, propertyRepository, presetRepository, retentionRepository,
                appsFlyerRepository, analytics, intentUtil);
    }
}

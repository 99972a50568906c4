/*
 * Creates a RentInquiryFinishViewModel from three dependencies held as factories: the Application,
 * the recommend repository and the screen's analytics. The constructor only stores the factories.
 * get() pulls one value from each in that order, hands them to the view model constructor and
 * returns a new view model on every call.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentInquiryFinishViewModel_Factory implements Factory<RentInquiryFinishViewModel> {
    public final AppModule_ProvideApplicationFactory applicationProvider;
    public final RentInquiryRecommendRepository_Factory recommendRepositoryProvider;
    /**
     * Its get() builds a new RentInquiryFinishAnalytics each time, so every view model made here
     * holds its own analytics object.
     */
    public final RentInquiryFinishAnalytics_Factory analyticsProvider;

    public RentInquiryFinishViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
            RentInquiryRecommendRepository_Factory recommendRepositoryProvider,
            RentInquiryFinishAnalytics_Factory analyticsProvider) {
        this.applicationProvider = applicationProvider;
        this.recommendRepositoryProvider = recommendRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final RentInquiryFinishViewModel get() {
        // If any of these get() calls throws, the later ones are not made and no view model is
        // returned.
        Application application = applicationProvider.get();
        RentInquiryRecommendRepository repository = recommendRepositoryProvider.get();
        RentInquiryFinishAnalytics analytics = analyticsProvider.get();
        return new RentInquiryFinishViewModel(application, repository, analytics);
    }
}

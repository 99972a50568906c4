/*
 * Dagger factory whose get() builds a new RentInquiryFormViewModel.Validator from the application
 * supplied by the application factory.
 */
package jp.co.solnevan.android.suumo.rent.ui.inquiryform;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryFormViewModel_Validator_Factory implements Factory<RentInquiryFormViewModel.Validator> {
    public final AppModule_ProvideApplicationFactory applicationFactory;

    public RentInquiryFormViewModel_Validator_Factory(AppModule_ProvideApplicationFactory applicationFactory) {
        this.applicationFactory = applicationFactory;
    }

    @Override
    public RentInquiryFormViewModel.Validator get() {
        // The application factory is asked again on every call, since nothing is cached here.
        return new RentInquiryFormViewModel.Validator(applicationFactory.get());
    }
}

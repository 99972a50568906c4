/*
 * Dagger factory for PersonalizeRecommendRepository that combines a Context with four API objects:
 * PropertyListApi, RentRecommendOdanPersonalizeApi, PersonalizeRecommendKrApi and
 * QuickVisitInfoApi. Each get call pulls one value from every provider and passes them to the
 * constructor in the order the fields are declared.
 */
package jp.co.solnevan.android.suumo.legacy.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.RentRecommendOdanPersonalizeApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.PersonalizeRecommendKrApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalizeRecommendRepository_Factory implements Factory<PersonalizeRecommendRepository> {
    /**
     * Context source of the same type the other repository factories here use.
     */
    public final AppModule_ProvideContextFactory contextProvider;

    public final PropertyListApi_Factory propertyListApiProvider;

    /**
     * Passed as the third constructor argument.
     */
    public final RentRecommendOdanPersonalizeApi_Factory rentRecommendOdanPersonalizeApiProvider;

    /**
     * Comes from the api.service.buy package and is passed fourth.
     */
    public final PersonalizeRecommendKrApi_Factory personalizeRecommendKrApiProvider;

    /**
     * Passed last, after the two recommendation APIs.
     */
    public final QuickVisitInfoApi_Factory quickVisitInfoApiProvider;

    public PersonalizeRecommendRepository_Factory(AppModule_ProvideContextFactory contextProvider,
                                                  PropertyListApi_Factory propertyListApiProvider,
                                                  RentRecommendOdanPersonalizeApi_Factory rentRecommendOdanPersonalizeApiProvider,
                                                  PersonalizeRecommendKrApi_Factory personalizeRecommendKrApiProvider,
                                                  QuickVisitInfoApi_Factory quickVisitInfoApiProvider) {
        this.contextProvider = contextProvider;
        this.propertyListApiProvider = propertyListApiProvider;
        this.rentRecommendOdanPersonalizeApiProvider = rentRecommendOdanPersonalizeApiProvider;
        this.personalizeRecommendKrApiProvider = personalizeRecommendKrApiProvider;
        this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
    }

    @Override
    public final PersonalizeRecommendRepository get() {
        // Providers are invoked left to right, context first and quick visit info last. If any
        // provider throws, no repository is built and the later providers are not called.
        return new PersonalizeRecommendRepository(contextProvider.get(), propertyListApiProvider.get(), rentRecommendOdanPersonalizeApiProvider.get(), personalizeRecommendKrApiProvider.get(), quickVisitInfoApiProvider.get());
    }
}

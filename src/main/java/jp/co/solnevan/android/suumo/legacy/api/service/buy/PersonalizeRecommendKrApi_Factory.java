/*
 * Supplies PersonalizeRecommendKrApi objects for injection. The constructor stores the app
 * module's context factory, and each get builds a PersonalizeRecommendKrApi from the Context it
 * returns.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class PersonalizeRecommendKrApi_Factory implements Factory<PersonalizeRecommendKrApi> {
    public final AppModule_ProvideContextFactory contextFactory;

    public PersonalizeRecommendKrApi_Factory(AppModule_ProvideContextFactory appModule_ProvideContextFactory) {
        this.contextFactory = appModule_ProvideContextFactory;
    }

    @Override
    public PersonalizeRecommendKrApi get() {
        // Every call makes a separate PersonalizeRecommendKrApi and asks the context factory
        // again, so no object is shared through this factory.
        return new PersonalizeRecommendKrApi(this.contextFactory.get());
    }
}

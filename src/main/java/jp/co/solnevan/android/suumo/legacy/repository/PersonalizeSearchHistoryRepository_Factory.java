/*
 * Dagger factory that builds a PersonalizeSearchHistoryRepository from three inputs: the Context
 * from AppModule_ProvideContextFactory, a MyconditionDao from MyconditionDao_Factory, and a
 * PropertyListApi. Unlike the other personalize factories here, it takes a DAO and no
 * QuickVisitInfoApi.
 */
package jp.co.solnevan.android.suumo.legacy.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalizeSearchHistoryRepository_Factory implements Factory<PersonalizeSearchHistoryRepository> {
    public final AppModule_ProvideContextFactory contextProvider;

    /**
     * Supplies the DAO passed as the second constructor argument.
     */
    public final MyconditionDao_Factory myconditionDaoProvider;

    public final PropertyListApi_Factory propertyListApiProvider;

    public PersonalizeSearchHistoryRepository_Factory(AppModule_ProvideContextFactory contextProvider,
                                                      MyconditionDao_Factory myconditionDaoProvider, PropertyListApi_Factory propertyListApiProvider) {
        this.contextProvider = contextProvider;
        this.myconditionDaoProvider = myconditionDaoProvider;
        this.propertyListApiProvider = propertyListApiProvider;
    }

    @Override
    public final PersonalizeSearchHistoryRepository get() {
        // The Context, DAO and API are obtained in that order. Each call yields a new repository,
        // and an exception from any provider stops construction.
        return new PersonalizeSearchHistoryRepository(contextProvider.get(), myconditionDaoProvider.get(), propertyListApiProvider.get());
    }
}

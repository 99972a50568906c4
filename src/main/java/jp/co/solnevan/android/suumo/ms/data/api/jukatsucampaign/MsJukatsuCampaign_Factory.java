/*
 * Dagger-generated factory that makes a MsJukatsuCampaign from the Context given by
 * contextProvider. Each get call asks the provider again and builds a new object through
 * newInstance. create wraps a provider in a factory, and newInstance builds one straight from a
 * Context the caller already holds.
 */
package jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MsJukatsuCampaign_Factory implements Factory<MsJukatsuCampaign> {
    private final Provider<Context> contextProvider;

    public MsJukatsuCampaign_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MsJukatsuCampaign get() {
        // The provider is read on every call, not once at construction.
        return newInstance(contextProvider.get());
    }

    public static MsJukatsuCampaign_Factory create(Provider<Context> contextProvider) {
        return new MsJukatsuCampaign_Factory(contextProvider);
    }

    public static MsJukatsuCampaign newInstance(Context context) {
        return new MsJukatsuCampaign(context);
    }
}

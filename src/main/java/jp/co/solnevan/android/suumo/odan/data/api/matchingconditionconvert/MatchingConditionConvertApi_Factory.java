/*
 * A Dagger factory that turns a Context provider into MatchingConditionConvertApi objects.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionConvertApi_Factory implements Factory<MatchingConditionConvertApi> {
  private final Provider<Context> contextProvider;

  public MatchingConditionConvertApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MatchingConditionConvertApi get() {
    // Each call reads the provider again and makes a new API through newInstance, so nothing is
    // cached here.
    return newInstance(contextProvider.get());
  }

  public static MatchingConditionConvertApi_Factory create(Provider<Context> contextProvider) {
    return new MatchingConditionConvertApi_Factory(contextProvider);
  }

  /**
   * Builds the API straight from a Context, skipping the provider. get() also goes through this
   * method.
   */
  public static MatchingConditionConvertApi newInstance(Context context) {
    return new MatchingConditionConvertApi(context);
  }
}

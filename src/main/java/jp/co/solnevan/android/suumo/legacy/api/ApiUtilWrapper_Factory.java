/*
 * Supplies ApiUtilWrapper objects for injection: create returns the single shared factory, and
 * each get call builds a new ApiUtilWrapper with no arguments.
 */
package jp.co.solnevan.android.suumo.legacy.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ApiUtilWrapper_Factory implements Factory<ApiUtilWrapper> {
  @Override
  public ApiUtilWrapper get() {
    return new ApiUtilWrapper();
  }

  public static ApiUtilWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The holder class builds the shared factory the first time create reads INSTANCE, and class
  // initialization makes that happen only once.
  public static final class InstanceHolder {
    public static final ApiUtilWrapper_Factory INSTANCE = new ApiUtilWrapper_Factory();
  }
}

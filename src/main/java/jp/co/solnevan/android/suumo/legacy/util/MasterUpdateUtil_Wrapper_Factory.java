/*
 * Dagger-generated factory for MasterUpdateUtil.Wrapper: get() returns a new Wrapper on each call,
 * while create() hands out the single factory kept in InstanceHolder, which the JVM initialises on
 * first access.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MasterUpdateUtil_Wrapper_Factory implements Factory<MasterUpdateUtil.Wrapper> {
  @Override
  public MasterUpdateUtil.Wrapper get() {
    return new MasterUpdateUtil.Wrapper();
  }

  public static MasterUpdateUtil_Wrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final MasterUpdateUtil_Wrapper_Factory INSTANCE = new MasterUpdateUtil_Wrapper_Factory();
  }
}

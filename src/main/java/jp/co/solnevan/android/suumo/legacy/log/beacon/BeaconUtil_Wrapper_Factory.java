/*
 * Dagger factory for BeaconUtil.Wrapper. get() builds a new Wrapper on every call, while create()
 * always hands out the single factory kept in InstanceHolder, which the JVM initialises on first
 * use of that holder class.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BeaconUtil_Wrapper_Factory implements Factory<BeaconUtil.Wrapper> {
  @Override
  public BeaconUtil.Wrapper get() {
    return new BeaconUtil.Wrapper();
  }

  public static BeaconUtil_Wrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BeaconUtil_Wrapper_Factory INSTANCE = new BeaconUtil_Wrapper_Factory();
  }
}

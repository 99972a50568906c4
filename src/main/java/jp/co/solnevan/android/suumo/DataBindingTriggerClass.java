/*
 * Empty class that only carries the BindingBuildInfo annotation for data binding.
 */
package jp.co.solnevan.android.suumo;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}

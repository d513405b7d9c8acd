package cz.o2.domobilu;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class carrying {@link BindingBuildInfo} for data binding generation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}

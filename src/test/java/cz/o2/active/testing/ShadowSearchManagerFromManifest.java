package cz.o2.active.testing;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * What a device's search service gives and this host does not: Robolectric's SearchManager answers no
 * searchable configuration for any activity. As the device does, this one reads the activity's
 * "android.app.searchable" meta-data with the framework's own parser (null where the activity has none).
 */
@Implements(SearchManager.class)
public class ShadowSearchManagerFromManifest {

    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName componentName) throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
        return SearchableInfo.getActivityMetaData(context, activity, 0);
    }
}

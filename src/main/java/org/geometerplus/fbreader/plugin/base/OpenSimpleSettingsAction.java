/*
 * Action that shows the quick settings fragment, seeded with the activity's magazine mode, the
 * current screen brightness level and the active color profile name.
 */
package org.geometerplus.fbreader.plugin.base;

import org.zenvovel.reader.android.ReaderActivity;
import org.geometerplus.fbreader.plugin.base.reader.SimpleSettingsFragment;

class OpenSimpleSettingsAction extends ReaderActivity.Action<ReaderActivity, PluginBooksReader> {
    public OpenSimpleSettingsAction(ReaderActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void run(Object... params) {
        SimpleSettingsFragment fragment = SimpleSettingsFragment.newInstance(
                BaseActivity.isMagazineMode(),
                BaseActivity.getZLibrary().ScreenBrightnessLevelOption.getValue(),
                Reader.ViewOptions.ColorProfileName.getValue());
        // The tag lets the fragment be found again through the support fragment manager.
        fragment.show(BaseActivity.getSupportFragmentManager(), "SimpleSettingsFragment");
    }
}

/*
 * Tests that AppPrivateSettingsStore writes its settings to a file and that a new store over the
 * same file reads them back, including a file written under an older version number. Each test
 * takes an empty file from the TemporaryFolder rule, fills every setting through setAll, saves
 * through one store and then loads through a second store.
 */
package com.pelnefen.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnefen.sandbox.engine.settings.AppPrivateSettings;
import com.pelnefen.sandbox.engine.settings.AppPrivateSettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppPrivateSettingsStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sets every field the tests read back to a value that differs from its default, so each
     * assertion can tell a stored value from an unset one: float mode 3 and all three patch flags
     * true.
     */
    private static void setAll(AppPrivateSettings settings) {
        settings.setFloatMode(3);
        settings.setUnityPatched(true);
        settings.setUnityPatched2(true);
        settings.setUnityPatched3(true);
    }

    @Test
    public void savedSettingsLoadBackIntoANewStore() throws Exception {
        File file = folder.newFile();
        AppPrivateSettingsStore store = new AppPrivateSettingsStore(file);
        setAll(store.getSettings());
        assertTrue(store.save());

        AppPrivateSettingsStore loaded = new AppPrivateSettingsStore(file);
        assertTrue(loaded.load());
        assertEquals(3, loaded.getSettings().getFloatMode());
        assertTrue(loaded.getSettings().isAllUnityPatched());
    }

    @Test
    public void anOlderStoredVersionGivesOnlyTheFieldsItHad() throws Exception {
        File file = folder.newFile();
        // Overriding getVersion makes save write version 2. The loader then restores float mode
        // and the first patch flag but leaves the two later flags false, so those two fields are
        // read only from files of a newer version.
        AppPrivateSettingsStore version2 = new AppPrivateSettingsStore(file) {
            @Override
            public int getVersion() {
                return 2;
            }
        };
        setAll(version2.getSettings());
        version2.save();

        AppPrivateSettingsStore loaded = new AppPrivateSettingsStore(file);
        assertTrue(loaded.load());
        AppPrivateSettings settings = loaded.getSettings();
        assertEquals(3, settings.getFloatMode());
        assertTrue(settings.isUnityPatched());
        assertFalse(settings.isUnityPatched2());
        assertFalse(settings.isUnityPatched3());
    }
}

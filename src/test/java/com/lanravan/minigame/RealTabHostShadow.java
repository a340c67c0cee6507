package com.lanravan.minigame;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code, as on a device, in place of Robolectric's
 * shadows (which keep tab indicators out of the TabWidget).
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
    /**
     * Empty on purpose: declaring this shadow is what makes TabSpec run its own code too.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}

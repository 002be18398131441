package com.elvitia.adlibrary;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the game's native side: records the native callbacks that AdMobManager makes. */
@Implements(AdMobManager.class)
public class ShadowAdMobManager {
    /**
     * The list is static, so it outlives each test; AdMobManagerTest clears it in setUp.
     */
    static final List<String> nativeCalls = new ArrayList<>();

    @Implementation
    protected static void rewardClosed() {
        nativeCalls.add("rewardClosed");
    }

    @Implementation
    protected static void rewardCompleted() {
        nativeCalls.add("rewardCompleted");
    }
}

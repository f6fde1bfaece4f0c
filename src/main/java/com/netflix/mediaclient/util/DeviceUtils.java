/*
 * Classifies the running device as a tablet or a smart display and answers a few platform probes.
 * isTablet and isSmartDisplay each check the static deviceType first, then their own tri-state int
 * cache (-1 unknown, 0 no, 1 yes), and only then query system services, storing the answer so
 * later calls skip the probes. isTablet consults isSmartDisplay, so the first isTablet call can
 * fill both caches. getFormFactor maps the tablet answer onto a Request$ResourceLocationType name.
 */
package com.netflix.mediaclient.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class DeviceUtils {
    /**
     * When non-null, deviceType overrides every probe and rewrites the matching cache on each
     * call.
     */
    private static Request$ResourceLocationType deviceType;
    /**
     * -1 means not yet computed; 0 and 1 hold the cached answer.
     */
    private static int tabletCache;
    private static int smartDisplayCache;

    static {
        new AtomicLong(-1L);
        tabletCache = -1;
        smartDisplayCache = -1;
    }

    /**
     * Answers are tried in this order: deviceType, then tabletCache, then these probes in
     * sequence: ARC feature, television mode, missing default display, smart display, and finally
     * the smallest screen dimension in dp.
     */
    public static boolean isTablet(Context context) {
        int cached;
        if (deviceType != null) {
            if (deviceType == Request$ResourceLocationType.TABLET) {
                cached = 1;
            } else {
                cached = 0;
            }

            tabletCache = cached;
            return cached == 1;
        } else if (tabletCache >= 0) {
            return tabletCache == 1;
        } else {
            PackageManager packageManager;
            boolean tablet;
            // ARC devices, TVs, devices without a default display and smart displays count as tablets
            if (!((packageManager = context.getPackageManager()) != null ? !packageManager.hasSystemFeature("org.chromium.arc") : true)) {
                tablet = true;
            } else {
                // Mode type 4 is Android's television UI mode; a TV skips to tablet = true below.
                if (((UiModeManager)context.getSystemService("uimode")).getCurrentModeType() != 4) {
                    // Display id 0 is the default display.
                    if (((DisplayManager)context.getSystemService("display")).getDisplay(0) == null) {
                        tablet = true;
                    } else if (isSmartDisplay(context)) {
                        tablet = true;
                    } else {
                        WindowManager windowManager;
                        Display display;
                        if ((windowManager = (WindowManager)context.getSystemService("window")) != null && (display = windowManager.getDefaultDisplay()) != null) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            // getRealMetrics includes system bars, so the size is the full
                            // physical screen rather than the app window.
                            display.getRealMetrics(metrics);
                            int widthPixels = metrics.widthPixels;
                            int heightPixels = metrics.heightPixels;
                            float density = metrics.density;
                            tablet = false;
                            float minTabletWidthDp = 600.0F;
                            float widthDp = (float)widthPixels / density;
                            float heightDp = (float)heightPixels / density;
                            // Uses the shorter side so rotation does not change the answer; e.g.
                            // 1200x1920 px at density 2.0 gives 600x960 dp, min 600 >= 600, so
                            // tablet.
                            if (minTabletWidthDp <= Math.min(widthDp, heightDp)) {
                                tablet = true;
                            }
                        } else {
                            // Without a window manager or default display the probe falls back to
                            // phone.
                            tablet = false;
                        }
                    }
                } else {
                    tablet = true;
                }
            }

            // The result is cached here, so later calls return it without probing again unless
            // deviceType is set.
            if (tablet) {
                tabletCache = 1;
            } else {
                tabletCache = 0;
            }

            return tablet;
        }
    }

    /**
     * Same ARC test as in isTablet, without caching; false when there is no package manager.
     */
    public static boolean hasArcFeature(Context context) {
        PackageManager packageManager;
        return (packageManager = context.getPackageManager()) != null ? packageManager.hasSystemFeature("org.chromium.arc") : false;
    }

    public static boolean hasNoDisplay(Context context) {
        DisplayManager displayManager = (DisplayManager)context.getSystemService("display");
        return displayManager.getDisplay(0) == null;
    }

    public static boolean isTelevision(Context context) {
        return ((UiModeManager)context.getSystemService("uimode")).getCurrentModeType() == 4;
    }

    /**
     * Unlike isTablet, every path falls through to read smartDisplayCache, so the deviceType
     * branch also refreshes the cache before the return.
     */
    public static boolean isSmartDisplay(Context context) {
        int cached;
        if (deviceType != null) {
            if (deviceType == Request$ResourceLocationType.SMART_DISPLAY) {
                cached = 1;
            } else {
                cached = 0;
            }

            smartDisplayCache = cached;
        } else if (smartDisplayCache < 0) {
            if (isAmazonSmartDisplay(context)) {
                cached = 1;
            } else {
                cached = 0;
            }

            smartDisplayCache = cached;
        }

        return smartDisplayCache == 1;
    }

    /**
     * Matches Build.MODEL against five exact model strings; the switch on hashCode narrows the
     * candidates and equals confirms them, so a hash match alone never counts. Any index from 0 to
     * 4 means a match.
     */
    private static boolean isAmazonSmartDisplayModel() {
        if (Build.MODEL == null) {
            return false;
        } else {
            String model = Build.MODEL;
            byte index = -1;
            switch(model.hashCode()) {
                case 62162489:
                    if (model.equals("AEOBP")) {
                        index = 0;
                    }
                    break;
                case 62162512:
                    if (model.equals("AEOCH")) {
                        index = 1;
                    }
                    break;
                case 62162527:
                    if (model.equals("AEOCW")) {
                        index = 2;
                    }
                    break;
                case 62162766:
                    if (model.equals("AEOKN")) {
                        index = 3;
                    }
                    break;
                case 62163032:
                    if (model.equals("AEOTA")) {
                        index = 4;
                    }
                    break;
                default:
                    break;
            }

            if (index != 0 && index != 1 && index != 2 && index != 3 && index != 4) {
                return false;
            } else {
                return true;
            }
        }
    }

    private static boolean isAmazonSmartDisplay(Context context) {
        boolean result = false;
        // Requires the exact manufacturer string and a listed model, then UI mode type 2,
        // Android's desk mode.
        if ("Amazon".equals(Build.MANUFACTURER) && isAmazonSmartDisplayModel()) {
            UiModeManager uiModeManager = (UiModeManager)context.getSystemService("uimode");
            if (uiModeManager != null && uiModeManager.getCurrentModeType() == 2) {
                result = true;
            }
        }

        return result;
    }

    public static String getFormFactor(Context context) {
        // Only TABLET or PHONE comes back; a smart display reports TABLET because isTablet counts
        // it as one.
        return (isTablet(context) ? Request$ResourceLocationType.TABLET : Request$ResourceLocationType.PHONE).valueOf();
    }

    public static boolean isAmazon() {
        // Unlike the exact match in isAmazonSmartDisplay, this is a case-insensitive substring
        // test, and Locale.US keeps the lowercasing independent of the device locale.
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains("amazon");
    }

    public static boolean isSupported() {
        return true;
    }

    public static String getApiPath() {
        return "/android/7.64/api";
    }
}

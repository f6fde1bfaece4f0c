package com.netflix.mediaclient.util;

/** The kind of device the SDK runs on. */
public enum Request$ResourceLocationType {
    PHONE,
    TABLET,
    CHROME_OS,
    ANDROID_STB,
    SMART_DISPLAY;

    /** The form factor as the server names it. */
    public String valueOf() {
        return name();
    }
}

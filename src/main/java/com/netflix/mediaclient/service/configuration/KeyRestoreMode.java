package com.netflix.mediaclient.service.configuration;

/** When the keys of a stored crypto session are loaded again. */
public enum KeyRestoreMode {
    /** On first use of the session. */
    DELAYED,
    /** At once. */
    ON_LOAD,
    /** Checked at once, loaded on first use. */
    DELAYED_VERIFY
}

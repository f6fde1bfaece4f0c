package com.netflix.msl;

/** The device identity could not be migrated to a new one. */
@SuppressWarnings("serial")
public class EsnMigrationFailedException extends Exception {
    public EsnMigrationFailedException() {
    }
}

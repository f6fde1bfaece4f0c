/*
 * Maps profile-type strings to enum constants; create parses case-insensitively and toString
 * returns the stored lowercase string, so create(type.toString()) returns the same constant.
 */
package com.netflix.mediaclient.servicemgr.interface_.user;

/**
 * Represents profile type
 */
public enum ProfileType {
    STANDARD("standard"),
    JFK("jfk");

    private String value;

    ProfileType(String type) {
        this.value = type;
    }

    /**
     * Scans the constants in declaration order. For example, "JFK" matches JFK. A null or
     * unrecognized string matches nothing and throws IllegalStateException rather than returning
     * null.
     */
    public static ProfileType create(String type) {
        for (ProfileType profileType : ProfileType.values()) {
            if (profileType.value.equalsIgnoreCase(type)) {
                return profileType;
            }
        }
        throw new IllegalStateException("Unknown profile type");
    }

    @Override
    public final String toString() {
        return value;
    }
}

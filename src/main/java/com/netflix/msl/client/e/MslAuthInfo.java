/*
 * Declares getters for a label, name and path, and setters for name, path and tag.
 */
package com.netflix.msl.client.e;

public interface MslAuthInfo {
    String getLabel();

    String getName();

    String getPath();

    void setName(String name);

    void setPath(String path);

    void setTag(String tag);
}

/*
 * Enum of run types; development is the only value it has.
 */
package com.netflix.cl.model.pft;

public enum RunType {
    development
}

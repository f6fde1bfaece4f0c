/*
 * Kinds of cloud-save read recorded by CloudSaveReadRequest.
 */
package com.netflix.cl.model.game;

public enum CloudSaveReadType {
    getIds,
    readId
}

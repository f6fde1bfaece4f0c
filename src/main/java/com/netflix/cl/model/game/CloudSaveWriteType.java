/*
 * Kinds of cloud-save write recorded by CloudSaveWriteRequest.
 */
package com.netflix.cl.model.game;

public enum CloudSaveWriteType {
    saveSlot,
    deleteSlot,
    resolveSlotLocal,
    resolveSlotRemote
}

/*
 * Stage of a cloud-save request, sent or received, shared by both request events.
 */
package com.netflix.cl.model.game;

public enum CloudSaveRequestStatus {
    sent,
    received
}

package com.netflix.unity.api.cloudsave;

public interface CloudSaveCallback {
    /** status is the CloudSaveStatus value; local and remote are base64 slot data or null. */
    void onResult(int status, String local, String remote);
}

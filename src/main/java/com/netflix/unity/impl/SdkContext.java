/*
 * Supplies the Gson that EventSenderImpl uses to turn SDK states into JSON.
 */
package com.netflix.unity.impl;

import com.google.gson.Gson;

public interface SdkContext {
    Gson getGson();
}

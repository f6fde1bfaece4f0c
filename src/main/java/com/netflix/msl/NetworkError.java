package com.netflix.msl;

/** The user a message is sent for, as the message context knows it. */
public interface NetworkError {
}

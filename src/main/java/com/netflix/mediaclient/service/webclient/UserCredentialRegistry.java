package com.netflix.mediaclient.service.webclient;

/**
 * Credentials of a signed-in user for the web client.
 */
public interface UserCredentialRegistry {
}

package com.netflix.mediaclient.service;

/**
 * A part of the platform that the service manager starts and hands out.
 */
public interface Agent {
}

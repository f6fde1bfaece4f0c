package com.netflix.msl.a;

/** A pending key request of a DRM-backed key exchange. */
public interface Request {
}

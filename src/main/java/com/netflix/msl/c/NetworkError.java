package com.netflix.msl.c;

/** Gives an identifier of the configuration it belongs to. */
public interface NetworkError {
    String values();
}

package com.netflix.mediaclient.service.webclient.model.leafs.game;

/**
 * A server text already put in the asked locale: {"value":"..."}.
 */
public final class LocalizedStrings {
    public String value;
}

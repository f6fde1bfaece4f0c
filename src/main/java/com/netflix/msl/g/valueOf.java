package com.netflix.msl.g;

/** A service token held for a master token and user. */
public final class valueOf {
}

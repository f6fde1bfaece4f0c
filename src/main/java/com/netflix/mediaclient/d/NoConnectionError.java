package com.netflix.mediaclient.d;

/**
 * Resolves a class whose name the code keeps hidden. Its table of names is empty, so it recovers
 * nothing: every call fails.
 */
public final class NoConnectionError {
    private static final char[] table = {};
    private static final Object lock = new Object();
    private static int position;

    private NoConnectionError() {
    }

    public static Object NetworkError(int offset, int length, char key) throws ClassNotFoundException {
        synchronized (lock) {
            char[] name = new char[length];
            for (position = 0; position < length; position++) {
                name[position] = (char) (table[offset + position] ^ (position * key));
            }
            return Class.forName(new String(name));
        }
    }
}

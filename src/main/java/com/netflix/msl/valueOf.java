package com.netflix.msl;

/**
 * An MSL error: its internal code and message.
 */
public final class valueOf {
    /** Entity authentication data could not be parsed. */
    public static final valueOf JSONException = new valueOf(5000, "Error parsing the entity authentication data.");
    /** The master token of master-token protected authentication data is not the expected one. */
    public static final valueOf getSequence = new valueOf(5001, "Master token of the authentication data is not the expected one.");
    /** No factory is known for the entity authentication scheme. */
    public static final valueOf alertSender = new valueOf(5002, "Unable to find the factory for the entity authentication scheme.");
    /** A user ID token is not bound to the master token. */
    public static final valueOf removeContext = new valueOf(6000, "User ID token is not bound to the master token.");
    /** A user ID token is given without a master token. */
    public static final valueOf shouldSample = new valueOf(6001, "User ID token received without a master token.");
    /** Encoded MSL data could not be parsed. */
    public static final valueOf MSL_PARSE_ERROR = new valueOf(1000, "Error parsing MSL encodable.");
    /** A message or header signature does not verify. */
    public static final valueOf MESSAGE_VERIFICATION_FAILED = new valueOf(2000, "Message verification failed.");
    /** The message header has neither entity authentication data nor a master token. */
    public static final valueOf MESSAGE_ENTITY_NOT_FOUND = new valueOf(2001, "No entity authentication data or master token in the message.");
    /** No crypto context is known for the master token. */
    public static final valueOf MASTERTOKEN_UNTRUSTED = new valueOf(3000, "No crypto context for the master token.");

    private final int internalCode;
    private final String message;

    valueOf(int internalCode, String message) {
        this.internalCode = internalCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return internalCode + ": " + message;
    }
}

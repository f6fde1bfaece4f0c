package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a stream of encoded MSL objects, one after the other, through a Jackson parser.
 */
public abstract class logI {
    /** The parser over the stream. */
    protected abstract JsonParser NetworkError();

    /** The value of the current string token. */
    protected abstract Object AuthFailureError() throws IOException;

    /**
     * Returns the next object of the stream, or null at its end.
     *
     * @throws MslEncoderException if the data is malformed or is not an object
     */
    public final logVx next() throws MslEncoderException {
        JsonParser parser = NetworkError();
        try {
            JsonToken token = parser.nextToken();
            if (token == null) {
                return null;
            }
            if (token != JsonToken.START_OBJECT) {
                throw new MslEncoderParseException("Expected an object, found " + token);
            }
            return readObject(parser);
        } catch (IOException e) {
            throw new MslEncoderParseException("Malformed MSL data", e);
        }
    }

    private logVx readObject(JsonParser parser) throws IOException {
        logVx object = new logVx();
        while (parser.nextToken() == JsonToken.FIELD_NAME) {
            String name = parser.currentName();
            parser.nextToken();
            object.NetworkError(name, readValue(parser));
        }
        return object;
    }

    private Object readValue(JsonParser parser) throws IOException {
        switch (parser.currentToken()) {
            case START_OBJECT:
                return readObject(parser);
            case START_ARRAY:
                List<Object> list = new ArrayList<Object>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(readValue(parser));
                }
                return list;
            case VALUE_STRING:
                return AuthFailureError();
            case VALUE_EMBEDDED_OBJECT:
                return parser.getBinaryValue();
            case VALUE_NUMBER_INT:
                return parser.getLongValue();
            case VALUE_NUMBER_FLOAT:
                return parser.getDoubleValue();
            case VALUE_TRUE:
                return Boolean.TRUE;
            case VALUE_FALSE:
                return Boolean.FALSE;
            default:
                return null;
        }
    }
}

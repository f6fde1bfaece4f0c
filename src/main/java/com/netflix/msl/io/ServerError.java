/*
 * Converts MSL objects (logVx) to and from bytes in JSON or CBOR through Jackson. encode picks a
 * generator factory from the VolleyError format and walks the object recursively with write. parse
 * and tokenizer peek at the first byte of the input to choose a reader. JSON goes to
 * AuthFailureError; CBOR goes to a logI built here, whose next() turns the token stream back into
 * logVx objects.
 */
package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * Creates, encodes and parses MSL objects in JSON or CBOR. Parsing tells the two apart by the
 * first byte: JSON starts with '{' (or white space), CBOR with a tag or map header.
 */
public class ServerError {

    /** Returns a new empty object. */
    public logVx valueOf() {
        return new logVx();
    }

    public byte[] encode(logVx object, VolleyError format) throws MslEncoderException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Only the CBOR constant selects CBOR; any other value, null included, falls through
            // to JSON.
            JsonGenerator generator = format == VolleyError.valueOf
                    ? DeepLinkSharedContext.getCborFactory().createGenerator(out)
                    : values.NetworkError.valueOf.createGenerator(out);
            write(generator, object);
            // Closing flushes the generator's buffered output into out, so the bytes read below
            // are complete.
            generator.close();
        } catch (IOException e) {
            throw new MslEncoderException("Could not encode " + format, e);
        }
        return out.toByteArray();
    }

    public logVx parse(byte[] data) throws MslEncoderException {
        // Only the first object is read and anything after it is ignored. Empty data makes next()
        // return null, which becomes the parse error below.
        logVx object = tokenizer(new ByteArrayInputStream(data)).next();
        if (object == null) {
            throw new MslEncoderParseException("No MSL object in the data");
        }
        return object;
    }

    /** Returns a reader of the objects that follow one another in the stream. */
    public logI tokenizer(InputStream source) throws MslEncoderException {
        InputStream in = new BufferedInputStream(source);
        try {
            // The buffered wrapper supports mark and reset, so one byte can be peeked and handed
            // back. On empty input read returns -1, which is neither '{' nor white space, so empty
            // input takes the CBOR path.
            in.mark(1);
            int first = in.read();
            in.reset();
            if (first == '{' || Character.isWhitespace(first)) {
                return new AuthFailureError(in);
            }
            final JsonParser parser = DeepLinkSharedContext.getCborFactory().createParser(in);
            return new logI() {
                @Override
                protected JsonParser NetworkError() {
                    return parser;
                }

                @Override
                protected Object AuthFailureError() throws IOException {
                    // CBOR strings come back as plain String, not logEx, so logVx's byte-array
                    // getter throws for them.
                    return parser.getText();
                }
            };
        } catch (IOException e) {
            throw new MslEncoderParseException("Could not read the MSL data", e);
        }
    }

    private static void write(JsonGenerator generator, Object value) throws IOException {
        if (value instanceof logVx) {
            logVx object = (logVx) value;
            generator.writeStartObject();
            for (String key : object.keys()) {
                generator.writeFieldName(key);
                write(generator, object.opt(key));
            }
            generator.writeEndObject();
        } else if (value instanceof Collection) {
            generator.writeStartArray();
            for (Object item : (Collection<?>) value) {
                write(generator, item);
            }
            generator.writeEndArray();
        } else if (value instanceof byte[]) {
            generator.writeBinary((byte[]) value);
        } else if (value instanceof Boolean) {
            generator.writeBoolean((Boolean) value);
        } else if (value instanceof Long || value instanceof Integer) {
            generator.writeNumber(((Number) value).longValue());
        } else if (value instanceof Number) {
            generator.writeNumber(((Number) value).doubleValue());
        } else if (value == null) {
            generator.writeNull();
        } else {
            // Anything else, a logEx included, is written as its toString text, so a base64 string
            // read from JSON goes back out as the same text.
            generator.writeString(value.toString());
        }
    }
}

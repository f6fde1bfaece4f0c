/*
 * Turns an Android Intent's "source" and "sharedUuid" extras into an immutable pair, accepting
 * only a non-blank uuid whose source is "samurai" in any case. Separately hands out one shared
 * Jackson CBOR factory, which the JVM builds in the nested holder class on first use of
 * getCborFactory.
 */
package com.netflix.msl.io;

import android.content.Intent;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.StreamReadFeature;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;

public final class DeepLinkSharedContext {
    public final String uuid;
    public final String source;

    public static CBORFactory getCborFactory() {
        return CborFactoryHolder.FACTORY;
    }

    private DeepLinkSharedContext(String source, String uuid) {
        this.source = source;
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return ((("DeepLinkSharedContext{uuid='" + this.uuid) + '\'') + ", source='" + this.source) + '\'' + '}';
    }

    public static DeepLinkSharedContext fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        String source2 = intent.getStringExtra("source");
        String uuid2 = intent.getStringExtra("sharedUuid");
        // Null results come from a null intent, from a blank uuid2, or from a source
        // other than "samurai", ignoring case.
        if (com.netflix.mediaclient.util.StringUtils.isBlank(uuid2)) {
            return null;
        }
        if (!"samurai".equalsIgnoreCase(source2)) {
            return null;
        }
        // source2 is stored as received, so its casing may differ from "samurai".
        return new DeepLinkSharedContext(source2, uuid2);
    }

    // Lazily initialised holder for the shared CBOR factory
    static class CborFactoryHolder {
        /**
         * Reading rejects duplicate map keys, field names are not interned, and generated output
         * starts with the CBOR self-describe type header.
         */
        public static final CBORFactory FACTORY = CBORFactory.builder().enable(StreamReadFeature.STRICT_DUPLICATE_DETECTION).disable(JsonFactory.Feature.INTERN_FIELD_NAMES).enable(CBORGenerator.Feature.WRITE_TYPE_HEADER).build();
    }
}

/*
 * Context that carries a shared deep-link uuid under the key uuid.
 */
package com.netflix.cl.model.context;

public class DeepLinkSharedContext extends CLContext {
    public DeepLinkSharedContext(String uuid) {
        super("DeepLinkSharedContext", "uuid", uuid);
    }
}

/*
 * Deep-link context: the link goes under deepLink through the base class, and the override adds
 * confidence.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkInput extends CLContext {
    private final double confidence;

    public DeepLinkInput(String deepLink, double confidence) {
        super("DeepLinkInput", "deepLink", deepLink);
        this.confidence = confidence;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // For example, a confidence of 0.75 adds "confidence": 0.75 next to type and deepLink.
        return super.toJSONObject().put("confidence", confidence);
    }
}

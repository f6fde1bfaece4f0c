package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.Session;

/**
 * Session of checking what a user typed.
 */
public class ValidateInput extends Session {
    public ValidateInput() {
        addContextType("ValidateInput");
    }
}

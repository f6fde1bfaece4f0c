/*
 * Context that carries the esn string; a newer Esn replaces the older one.
 */
package com.netflix.cl.model.context;

public class Esn extends CLContext {
    public Esn(String esn) {
        super("Esn", "esn", esn);
    }
}

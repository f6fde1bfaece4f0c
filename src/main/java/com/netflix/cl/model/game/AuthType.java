/*
 * Sign-in methods recorded by SignInFailed: password or sso.
 */
package com.netflix.cl.model.game;

public enum AuthType {
    password,
    sso
}

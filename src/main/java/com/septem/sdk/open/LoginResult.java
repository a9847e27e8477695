/*
 * Immutable login outcome passed to onAuthResult; on failure SeptemGame builds it with suc false
 * and a null uid and token, on success the token holds the login message's sign field.
 */
package com.septem.sdk.open;

public class LoginResult {

    private final boolean suc;
    private final String game_uid;
    private final String token;

    public LoginResult(boolean suc, String game_uid, String token) {
        this.suc = suc;
        this.game_uid = game_uid;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getGame_uid() {
        return game_uid;
    }

    public String getToken() {
        return token;
    }
}

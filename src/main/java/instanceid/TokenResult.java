/*
 * Immutable wrapper that carries one token string as a task result.
 */
package instanceid;

public final class TokenResult {
    public final String token;

    public TokenResult(String str) {
        this.token = str;
    }
}

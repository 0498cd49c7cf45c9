/*
 * Four outcome states, each holding a fixed integer code from 0 to 3.
 */
package app.measurement;

public enum ResultCode {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int code;

    ResultCode(int i2) {
        this.code = i2;
    }
}

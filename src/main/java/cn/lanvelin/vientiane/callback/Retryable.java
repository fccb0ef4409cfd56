/*
 * Declares a single retry method for implementers to act on.
 */
package cn.lanvelin.vientiane.callback;

public interface Retryable {
    void retry();
}

/*
 * Callback that signals an operation's end: onComplete, or onError with the exception.
 */
package app.callback;

public interface CompletionCallback {
    void onComplete();
    void onError(Exception error);
}

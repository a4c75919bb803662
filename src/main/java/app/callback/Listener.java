/*
 * Deprecated callback contract of eight void methods, one receiving a Message and one an int
 * offset.
 */
package app.callback;

@Deprecated
public interface Listener {

    void onStart();

    void onCancel();

    void onComplete();

    void onRetry();

    void onSkip();

    void onMessage(Message message);

    void onProgress(int offset);

    void onReset();
}

/*
 * Deprecated interface exposing a message as an int code and a text string.
 */
package app.callback;

@Deprecated
public interface Message {
    int getCode();
    String getText();
}

/*
 * Deprecated class whose public no-argument run method has an empty body.
 */
package app.callback;

@Deprecated
public class TaskImpl {
    public void run() {

    }
}

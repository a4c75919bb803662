/*
 * Hooks an implementer receives when it should pause and when it should resume.
 */
package app.ads;

public interface ActivityCallbacks {
    void onPause();

    void onResume();
}

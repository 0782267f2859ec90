// Stand-in for the crash reporter's core: its initialisation marker and its controller.
package app.store;

public class CrashCore {
    public AppStorage initMarker;
    public CrashController controller;
}

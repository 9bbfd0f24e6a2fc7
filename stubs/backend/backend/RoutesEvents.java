/*
 * Stand-in for the app's back end (not the real server): the URLs of events and their management (issue 8).
 */
package backend;

final class RoutesEvents {
    private RoutesEvents() {
    }

    static void table(BackendServer t) {
    }
}

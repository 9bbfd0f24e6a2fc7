/*
 * Stand-in for the app's back end (not the real server): the URLs of demands and schemes (issue 10).
 */
package backend;

final class RoutesDemand {
    private RoutesDemand() {
    }

    static void table(BackendServer t) {
    }
}

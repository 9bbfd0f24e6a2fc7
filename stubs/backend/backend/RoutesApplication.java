/*
 * Stand-in for the app's back end (not the real server): the URLs of the Application tab: home, search, news, experts, enterprises (issue 7).
 */
package backend;

final class RoutesApplication {
    private RoutesApplication() {
    }

    static void table(BackendServer t) {
    }
}

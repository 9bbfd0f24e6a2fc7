/*
 * Stand-in for the app's back end (not the real server): the URLs of the Me tab: profile, records, settings, follows, collections, downloads (issue 12).
 */
package backend;

final class RoutesMe {
    private RoutesMe() {
    }

    static void table(BackendServer t) {
    }
}

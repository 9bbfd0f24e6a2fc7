/*
 * Stand-in for the app's back end (not the real server): the URLs of open innovation: projects, stories, papers, patents, comments (issue 9).
 */
package backend;

final class RoutesInnovation {
    private RoutesInnovation() {
    }

    static void table(BackendServer t) {
    }
}

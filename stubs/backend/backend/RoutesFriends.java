/*
 * Stand-in for the app's back end (not the real server): the URLs of friends and groups in chat:
 * finding and adding, notifications, group chats and their members (issue 6).
 */
package backend;

final class RoutesFriends {
    private RoutesFriends() {
    }

    static void table(BackendServer t) {
    }
}

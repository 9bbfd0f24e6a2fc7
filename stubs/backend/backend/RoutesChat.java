/*
 * Stand-in for the app's back end (not the real server): the URLs of chat: sessions, messages, friends and groups in chat (issues 4 and 6).
 */
package backend;

final class RoutesChat {
    private RoutesChat() {
    }

    static void table(BackendServer t) {
    }
}

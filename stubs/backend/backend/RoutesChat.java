/*
 * Stand-in for the app's back end (not the real server): the URLs of chat: sessions and messages, the chat API, XMPP delivery (issue 4).
 */
package backend;

final class RoutesChat {
    private RoutesChat() {
    }

    static void table(BackendServer t) {
    }
}

/*
 * Stand-in for the app's back end (not the real server): the URLs of account and common screens: register, password, QR codes, pickers, pictures (issue 11).
 */
package backend;

final class RoutesAccount {
    private RoutesAccount() {
    }

    static void table(BackendServer t) {
    }
}

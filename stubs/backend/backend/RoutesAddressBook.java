/*
 * Stand-in for the app's back end (not the real server): the URLs of the address book and enterprises (issue 5).
 */
package backend;

final class RoutesAddressBook {
    private RoutesAddressBook() {
    }

    static void table(BackendServer t) {
    }
}

/*
 * Stub API server (see StubServer): PENDING, endpoints come with their screens.
 */
package stubserver;

final class AccountApi {

    static void register() {
    }
}

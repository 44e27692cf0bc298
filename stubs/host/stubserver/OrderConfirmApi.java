/*
 * Stub API server (see StubServer): PENDING, endpoints come with their screens.
 */
package stubserver;

final class OrderConfirmApi {

    static void register() {
    }
}

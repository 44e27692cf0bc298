/*
 * Stub API server (see StubServer): PENDING, endpoints come with their screens.
 */
package stubserver;

final class RechargeApi {

    static void register() {
    }
}

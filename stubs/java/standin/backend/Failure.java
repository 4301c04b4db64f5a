/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): a refused call.
 */
package standin.backend;

/** Thrown by a handler; the server answers {"isSuccess":false,"message":<message>}. */
final class Failure extends RuntimeException {

    private static final long serialVersionUID = 1L;

    Failure(String message) {
        super(message);
    }
}

package stubserver;

/**
 * Handlers of the stand-in booking server (see BookingServer): to be filled.
 */
public final class CustomerCareHandlers {

    private CustomerCareHandlers() {
    }

    public static void register(Router r, ServerState s) {
    }
}

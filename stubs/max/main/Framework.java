// Small stand-in replacement of the app's unavailable UI framework (max.main): the framework entry point.
package max.main;

public class Framework {

    private static final Framework INSTANCE = new Framework();

    public static Framework getInstance() {
        return INSTANCE;
    }

    public Crypto crypto() {
        return new Crypto();
    }

    /** No decoder is provided: the app's hidden data stays undecoded. */
    public static class Crypto {
        public String decrypt(String data, String key) {
            throw new UnsupportedOperationException("decoder not provided");
        }
    }
}

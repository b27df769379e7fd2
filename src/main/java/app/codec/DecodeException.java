package app.codec;

public final class DecodeException extends Exception {
    /**
     * Fixed serial version. Changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Exception message.
     * @see Exception#Exception(String)
     */
    public DecodeException(String message) {
        super(message);
    }
}

package app.codec;

public final class EncodeException extends Exception {
    /**
     * Fixed serial version. Changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message Exception message.
     * @see Exception#Exception(String)
     */
    public EncodeException(String message) {
        super(message);
    }
}

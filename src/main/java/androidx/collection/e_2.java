package androidx.collection;

/** Error reported by the BLE upgrade link: a type, a code, an optional sub-code and a message. */
public final class e_2 {
    public final int type;
    public final int code;
    /** Sub-code, 0 unless the reporter sets one. */
    public int a;
    /** The message. */
    public String b;

    public e_2(int type, int code, String message) {
        this.type = type;
        this.code = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "BaseError{type=" + type + ", code=" + code + ", subCode=" + a + ", message='" + b + "'}";
    }
}

package parsing;

/** Argument reader of the video detail view model; only its kind is kept (nothing else of it is used). */
public final class ArgumentParser {
    public final int kind;

    public ArgumentParser(int kind) {
        this.kind = kind;
    }
}

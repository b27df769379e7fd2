package reflect;

/** A method or field signature of a join point, printable in short form. */
public interface MemberSignature {

    String getName();

    /** Simple declaring type name and member name, e.g. "Foo.bar(..)". */
    String toShortString();
}

package androidx.profileinstaller;

import java.io.Serializable;

/** Told of the profile installer's work: a diagnostic (d) and each result code with its data (o). */
public interface o_2 {
    void d();

    void o(int code, Serializable data);
}

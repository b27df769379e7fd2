package session;

import java.util.ArrayList;
import java.util.List;

/** Owns the open key sessions, in the order they were opened. */
public class SessionManager {
    public final List<KeySession> responders = new ArrayList<>();
}

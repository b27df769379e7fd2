/*
 * A key compared by its token alone, because equals and hashCode both ignore index. A key whose
 * token is empty or null never equals any key, itself included.
 */
package app.hybrid;

import android.text.TextUtils;

public final class TokenKey {
    public int index = 0;
    public String token = "";

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof TokenKey) {
            TokenKey other = (TokenKey) obj;
            if (!TextUtils.isEmpty(other.token) && other.token.equals(this.token))
                return true;
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return token == null ? 0 : token.hashCode();
    }
}

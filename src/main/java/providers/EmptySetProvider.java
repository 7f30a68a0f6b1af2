/*
 * Answers every Provider request with the immutable empty set from Collections.
 */
package providers;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class EmptySetProvider implements Provider {
    @Override
    public final Object get() {
        return Collections.emptySet();
    }
}

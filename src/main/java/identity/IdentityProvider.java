package identity;

import com.google.android.gms.tasks.Task;

/**
 * A source of an identifier.
 */
public interface IdentityProvider {

    /**
     * Gets the identifier of this provider.
     */
    Task<String> getId();

    /**
     * Deletes the state kept by this provider.
     */
    Task delete();
}

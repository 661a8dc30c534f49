/*
 * Registers one handle per LocalRepo and URL built from a RepoConfig, and rejects a second
 * registration of the same pair. createLocalRepo2 first initializes the LocalRepo once, under that
 * object's own lock. It then builds the URL and, under the outer map's lock, finds or creates that
 * input's inner map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the repos created for each {@link LocalRepo}, keyed by their URL.
 */
public final class LocalRepoRegistry {
    public static final LocalRepoRegistry INSTANCE = new LocalRepoRegistry();

    public final HashMap repos=new HashMap();

    public static RepoHandle createLocalRepo2(LocalRepo input, RepoConfig config) {
        LocalRepoRegistry registry=LocalRepoRegistry.INSTANCE;
        registry.getClass();
        synchronized (input) {
            if (!input.initialized) {
                input.initialized = true;
                input.initialize();
            }
        }

        String fullUrl="https://" + config.host + "/" + config.path;
        synchronized (registry.repos) {
            if (!registry.repos.containsKey(input)) {
                HashMap m = new HashMap();
                registry.repos.put(input, m);
            }
            Map repoMap = (Map) registry.repos.get(input);
            // A repeated host and path for the same input throws instead of returning the existing
            // handle.
            if (repoMap.containsKey(fullUrl)) {
                throw new IllegalStateException("createLocalRepo() called for existing repo.");
            }

            RepoHandle handle = new RepoHandle(input, config);
            repoMap.put(fullUrl, handle);
            return handle;
        }

    }
}

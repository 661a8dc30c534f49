/*
 * Asks the ProviderFactory for the object named by key using each installed security provider in a
 * fixed preference order, and returns the first result that is built without an exception. Mode 0
 * tries GmsCore_OpenSSL, then AndroidOpenSSL, and finally calls the delegate with a null provider.
 * Any other mode also tries Conscrypt, and if nothing succeeds it raises a general security error
 * that carries the first failure.
 */
package unnamed;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tries the preferred security providers in order and returns the first instance that
 * can be created.
 */
public final class ProviderFallback implements ValueLookup2 {
    public final int mode;
    public final ProviderFactory delegate;

    public ProviderFallback(ProviderFactory delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object getByKey(String key) {
        int mode = this.mode;
        ProviderFactory delegate = this.delegate;
        Object result = null;
        switch (mode) {
            case 0: {
                String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
                ArrayList providers = new ArrayList();
                for (int i = 0; i < 2; i++) {
                    // A provider not installed on the device comes back null and is left out, so
                    // the list can be empty.
                    Provider p = Security.getProvider(providerNames[i]);
                    if (p != null) {
                        providers.add(p);
                    }
                }
                Exception exception = null;
                Iterator it = providers.iterator();
                while (it.hasNext()) {
                    Provider p = (Provider) it.next();
                    try {
                        return delegate.create(key, p);
                    } catch (Exception e) {
                        if (exception == null) {
                            exception = e;
                        }
                    }
                }
                // With every provider tried, the delegate gets a null provider; any exception it
                // throws leaves getByKey unchanged.
                return delegate.create(key, (Provider) null);
            }
            default: {
                String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
                ArrayList providers = new ArrayList();
                for (int i = 0; i < 3; i++) {
                    Provider p = Security.getProvider(providerNames[i]);
                    if (p != null) {
                        providers.add(p);
                    }
                }
                Exception exception = null;
                Iterator it = providers.iterator();
                while (it.hasNext()) {
                    Provider p = (Provider) it.next();
                    try {
                        return delegate.create(key, p);
                    } catch (Exception e) {
                        // Keeps only the first failure. For example, if GmsCore_OpenSSL and then
                        // AndroidOpenSSL both throw, the GmsCore_OpenSSL error is the one attached
                        // below.
                        if (exception == null) {
                            exception = e;
                        }
                    }
                }
                // Reached when every installed provider failed, or when none was installed, in
                // which case exception is still null.
                ExceptionThrower.throwGeneralSecurity("No good Provider found.", exception);
                return result;
            }
        }
    }
}

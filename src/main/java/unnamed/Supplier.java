package unnamed;

import javax.inject.Provider;

// javax.inject.Provider (the datatransport factories' get()).
public interface Supplier extends Provider {
}

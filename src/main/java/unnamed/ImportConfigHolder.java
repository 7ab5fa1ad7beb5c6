/*
 * A mutable holder for one ViewModelStore reference, which stays null until assigned.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;

public final class ImportConfigHolder {
	public ViewModelStore config;
}

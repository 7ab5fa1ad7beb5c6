/*
 * Three plain constants, ordinals 0 to 2, carrying no fields or methods.
 */
package unnamed;

public enum LoadState {
    LOADING,
    LOGIN,
    READY
}

/*
 * Holds the constant integer identifier of a string resource; the class cannot be instantiated.
 */
package tellebex.common.util_lib;

public final class R$string {
    public static final int app_name = 2131689530;

    private R$string() {
    }
}

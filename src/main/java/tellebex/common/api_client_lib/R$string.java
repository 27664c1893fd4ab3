/*
 * Resource ID constant for the app_name string, in a holder class that cannot be instantiated.
 */
package tellebex.common.api_client_lib;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 0x7f0f003a;
}

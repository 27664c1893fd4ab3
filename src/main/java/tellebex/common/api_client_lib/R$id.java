/*
 * Resource ID constants for the two status-bar views, in a holder class that cannot be
 * instantiated.
 */
package tellebex.common.api_client_lib;

public final class R$id {
    private R$id() {
    }

    public static final int common_util_statusbar_fake_status_bar_view = 0x7f0800ad;

    public static final int common_util_statusbar_translucent_view = 0x7f0800ae;
}

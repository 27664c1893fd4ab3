/*
 * Holds constant integer identifiers for view resources, with a private constructor so the class
 * is never instantiated.
 */
package tellebex.common.util_lib;

public final class R$id {
    public static final int common_util_statusbar_fake_status_bar_view = 2131230893;
    public static final int common_util_statusbar_translucent_view = 2131230894;

    private R$id() {
    }
}

/*
 * Checks under Robolectric two login rules. A route marked app_login=1 sends a guest to
 * LoginActivity, carrying the route with xxx3=1 in place of app_login=1 as its "action" extra, but
 * takes a logged-in user to the web page. Login data kept by one ImplLoginDataProvider is read
 * back by a new one until the logout route empties it and posts a single LoginEvent whose login
 * flag is false.
 */
package com.tellebex.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alterix.ymlive.support.TestApp;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_impl.providers.ImplLoginDataProvider;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.utils.RouteHandle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the login jobs rest on: the login interceptor, the kept login data and the logout route. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    /**
     * Login flags of the LoginEvents delivered while this test is registered on the EventBus.
     */
    private final List<Boolean> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.freshServer();
    }

    @Test
    public void interceptorStopsAGuestAndPassesAUser() {
        // The page address is URL-encoded, so its own query stays inside the route's url
        // parameter.
        String route = "/app/webview?url=http%3A%2F%2Fh5.example%2Fa.html&app_login=1";
        RouteHandle.handle(route);
        Intent guest = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), guest.getComponent().getClassName());
        // The route kept for after login still holds the encoded url, with xxx3=1 where
        // app_login=1 was.
        assertEquals("/app/webview?url=http%3A%2F%2Fh5.example%2Fa.html&xxx3=1", guest.getStringExtra("action"));

        TestApp.login(LoginJobsTest.MOBILE);
        // The same route, once a user is logged in, opens the web page instead of the login
        // screen.
        RouteHandle.handle(route);
        assertEquals(X5WebViewActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginDataSurvivesARestartUntilTheLogoutRouteClearsIt() {
        String token = TestApp.login(LoginJobsTest.MOBILE);
        // A new process reads what the last one kept.
        ImplLoginDataProvider restarted = new ImplLoginDataProvider();
        // A new provider instance reads the values the login stored.
        assertEquals(token, restarted.getToken());
        assertEquals(LoginJobsTest.loginData().getUserId(), restarted.getUserId());
        assertFalse(restarted.getName().isEmpty());
        assertTrue(UserUtils.isLogin());

        // Registration comes after the login, so only events posted by the logout route reach the
        // list.
        EventBus.getDefault().register(this);
        try {
            RouteHandle.handle("/event_logout/jump");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event is expected, and its flag is false.
        assertEquals(List.of(false), events);
        ImplLoginDataProvider after = new ImplLoginDataProvider();
        // After logout each field reads as an empty string, not null.
        assertEquals("", after.getToken());
        assertEquals("", after.getUserId());
        assertEquals("", after.getName());
        assertEquals("", after.getHeadImage());
        assertFalse(UserUtils.isLogin());
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        events.add(event.login);
    }
}

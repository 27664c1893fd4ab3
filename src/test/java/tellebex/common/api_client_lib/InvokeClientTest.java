package tellebex.common.api_client_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;
import com.tellebex.common_api.live_api.Get_api_goods_v1_spus;
import com.tellebex.common_api.live_api.Get_api_user_v1_users;
import com.tellebex.common_api.live_api.Get_api_v1_verifyCode;
import com.tellebex.common_api.live_api.Post_api_user_v1_getAddressList;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeClient;
import thirdparty.http.lib.data.NetErrorCode;

/** The request path every job rests on: live_api classes through InvokeClient to the server and back. */
@RunWith(RobolectricTestRunner.class)
public class InvokeClientTest {

    /** What came back to the app's callback. */
    private static class Outcome extends ResultResponse {
        JSONResp data;
        Integer failureCode;
        String failureMsg;

        @Override
        public void onResponseSuccess(int id, JSONResp result) {
            data = result;
        }

        @Override
        public void onResponseFailure(int id, int code, String msg) {
            super.onResponseFailure(id, code, msg);
            failureCode = code;
            failureMsg = msg;
        }
    }

    private final List<LoginEvent> loginEvents = new ArrayList<>();

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        loginEvents.add(event);
    }

    @Before
    public void setUp() {
        TestApp.freshServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private Outcome run(Class<? extends thirdparty.http.lib.core.ApiInterface> api, Params params) {
        Outcome outcome = new Outcome();
        InvokeClient.with(api).newInvoke(params).execute(outcome);
        TestApp.idle();
        return outcome;
    }

    private ApiStandIn.Recorded last() {
        List<ApiStandIn.Recorded> requests = ApiStandIn.requests();
        return requests.get(requests.size() - 1);
    }

    @Test
    public void getCarriesHeadersAndQueryAndComesBackParsed() throws Exception {
        Outcome outcome = run(Get_api_goods_v1_spus.class, new Params().put("limit", 2));
        ApiStandIn.Recorded request = last();
        assertEquals("GET", request.method);
        assertEquals("/api/goods/v1/spus", request.path);
        assertEquals("2", request.query.get("limit"));
        assertEquals("android", request.query.get("appClient"));
        assertEquals("zk", request.query.get("channel"));
        assertEquals("*/*", request.headers.get("Accept"));
        assertEquals("UTF-8", request.headers.get("Content-Encoding"));
        assertEquals("android", request.headers.get("X_platform"));
        assertEquals("1", request.headers.get("Platform"));
        assertEquals("", request.headers.get("Authorization"));
        assertNull(outcome.failureCode);
        assertEquals(2, new org.json.JSONObject(outcome.data.getResult().data()).optJSONArray("spusList").length());
    }

    @Test
    public void postSendsJsonWithTheTokenOfTheLoggedInUser() {
        String token = TestApp.login("13800000010");
        Outcome outcome = run(Post_api_user_v1_getAddressList.class, new Params().put("page", 1).put("pageSize", 50));
        ApiStandIn.Recorded request = last();
        assertEquals("POST", request.method);
        assertEquals(token, request.headers.get("Authorization"));
        JsonObject body = request.bodyJson();
        assertEquals(1, body.get("page").getAsInt());
        assertTrue(body.get("page").getAsJsonPrimitive().isNumber());
        assertEquals("android", body.get("appClient").getAsString());
        assertNull(outcome.failureCode);
    }

    @Test
    public void failureCodeComesBackWithTheServersMessageAsAToast() {
        Outcome outcome = run(Get_api_v1_verifyCode.class, new Params().put("mobile", "13800000011").put("code", "0000"));
        assertTrue(outcome.failureCode != 0);
        TestApp.idleFor(100);
        assertEquals(ShadowToast.getTextOfLatestToast(), outcome.failureMsg);
        assertNull(outcome.data);
    }

    @Test
    public void expiredLoginCodeRoutesToLogout() {
        TestApp.login("13800000012");
        ILoginDataProvider login = RouteServiceManager.provide("/p_login/user_data");
        login.setToken("expired-token");
        Outcome outcome = run(Get_api_user_v1_users.class, null);
        assertEquals(400002, (int) outcome.failureCode);
        assertFalse(UserUtils.isLogin());
        assertEquals(1, loginEvents.size());
        assertFalse(loginEvents.get(0).login);
    }

    @Test
    public void networkErrorReachesTheFailurePath() {
        ApiStandIn.stop();
        try {
            Outcome outcome = run(Get_api_goods_v1_spus.class, null);
            assertEquals(NetErrorCode.NET_ERROR.getCode(), (int) outcome.failureCode);
        } finally {
            ApiStandIn.start();
        }
    }

    @Test
    public void paramsDropNullAndEmptyValues() {
        String url = new Params().put("a", (String) null).put("b", "").put("c", "x").buildGetUrl();
        assertFalse(url.contains("a="));
        assertFalse(url.contains("b="));
        assertTrue(url.contains("c=x"));
    }
}

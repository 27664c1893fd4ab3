/*
 * Exercises the request path: a live_api class goes through
 * InvokeClient.with(...).newInvoke(params).execute(callback). TestApp.idle then lets the response
 * reach the callback, and ApiStandIn's recorded requests show what was sent. Covered are common
 * GET headers and query, a POST JSON body with the logged-in token, a failure code with its toast,
 * the code that logs the user out, a network error, and Params dropping empty values. Also covered
 * are a combined request run twice, null removal in JSON conversion and a path into a response
 * without data. Every test starts on a fresh server and is registered on the EventBus from setUp
 * to tearDown.
 */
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
import com.tellebex.common_api.result.ImplResult;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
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
import tellebex.common.api_client_lib.callback.MultiResultResponse;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeClient;
import tellebex.common.api_client_lib.request.Request;
import tellebex.common.api_client_lib.utils.ObjectUtils;
import thirdparty.http.lib.data.NetErrorCode;
import thirdparty.http.lib.data.Result;

/** The request path every job rests on: live_api classes through InvokeClient to the server and back. */
@RunWith(RobolectricTestRunner.class)
public class InvokeClientTest {

    /** What came back to the app's callback. */
    private static class Outcome extends ResultResponse {
        /**
         * Stays null unless the success path runs.
         */
        JSONResp data;
        /**
         * An Integer rather than an int, so null shows that the failure path never ran.
         */
        Integer failureCode;
        String failureMsg;

        @Override
        public void onResponseSuccess(int id, JSONResp result) {
            data = result;
        }

        @Override
        public void onResponseFailure(int id, int code, String msg) {
            // The base class's failure handling runs first; the code and message are recorded
            // after it.
            super.onResponseFailure(id, code, msg);
            failureCode = code;
            failureMsg = msg;
        }
    }

    /**
     * Every LoginEvent posted during the test, in order.
     */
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
        // The default EventBus is one shared instance, so unregistering keeps this test instance
        // from receiving events in later tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Idling before returning lets the asynchronous response reach the Outcome, so its fields can
     * be read directly.
     */
    private Outcome run(Class<? extends thirdparty.http.lib.core.ApiInterface> api, Params params) {
        Outcome outcome = new Outcome();
        InvokeClient.with(api).newInvoke(params).execute(outcome);
        TestApp.idle();
        return outcome;
    }

    /**
     * Throws IndexOutOfBoundsException if no request was recorded.
     */
    private ApiStandIn.Recorded last() {
        List<ApiStandIn.Recorded> requests = ApiStandIn.requests();
        return requests.get(requests.size() - 1);
    }

    @Test
    public void getCarriesHeadersAndQueryAndComesBackParsed() throws Exception {
        // The limit given as the int 2 arrives as the query string "2". appClient and channel are
        // added to every GET.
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
        // With no one logged in, the header is still sent, as an empty string.
        assertEquals("", request.headers.get("Authorization"));
        assertNull(outcome.failureCode);
        // The server returns as many items as the limit asks for.
        assertEquals(2, new org.json.JSONObject(outcome.data.getResult().data()).optJSONArray("spusList").length());
    }

    @Test
    public void postSendsJsonWithTheTokenOfTheLoggedInUser() {
        String token = TestApp.login("13800000010");
        Outcome outcome = run(Post_api_user_v1_getAddressList.class, new Params().put("page", 1).put("pageSize", 50));
        ApiStandIn.Recorded request = last();
        assertEquals("POST", request.method);
        // The header carries the bare token, with no scheme prefix.
        assertEquals(token, request.headers.get("Authorization"));
        JsonObject body = request.bodyJson();
        assertEquals(1, body.get("page").getAsInt());
        // Numbers stay JSON numbers in the body rather than strings. appClient travels in the body
        // here, not in the query.
        assertTrue(body.get("page").getAsJsonPrimitive().isNumber());
        assertEquals("android", body.get("appClient").getAsString());
        assertNull(outcome.failureCode);
    }

    @Test
    public void failureCodeComesBackWithTheServersMessageAsAToast() {
        // The server rejects this code, so the failure path runs with a non-zero code.
        Outcome outcome = run(Get_api_v1_verifyCode.class, new Params().put("mobile", "13800000011").put("code", "0000"));
        assertTrue(outcome.failureCode != 0);
        // Extra idle time lets the toast show; its text must equal the message passed to the
        // callback.
        TestApp.idleFor(100);
        assertEquals(ShadowToast.getTextOfLatestToast(), outcome.failureMsg);
        assertNull(outcome.data);
    }

    @Test
    public void expiredLoginCodeRoutesToLogout() {
        TestApp.login("13800000012");
        ILoginDataProvider login = RouteServiceManager.provide("/p_login/user_data");
        // Swaps in a token the server rejects, while the app still counts as logged in.
        login.setToken("expired-token");
        Outcome outcome = run(Get_api_user_v1_users.class, null);
        // Code 400002 logs the user out and posts exactly one LoginEvent, with login false.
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
            // With the server down, the failure code is NetErrorCode.NET_ERROR's code.
            assertEquals(NetErrorCode.NET_ERROR.getCode(), (int) outcome.failureCode);
        } finally {
            // The restart sits in finally so a failed assertion cannot leave the server stopped.
            ApiStandIn.start();
        }
    }

    @Test
    public void paramsDropNullAndEmptyValues() {
        // The cast selects the String overload for null. A null value and an empty string are both
        // left out of the URL.
        String url = new Params().put("a", (String) null).put("b", "").put("c", "x").buildGetUrl();
        assertFalse(url.contains("a="));
        assertFalse(url.contains("b="));
        assertTrue(url.contains("c=x"));
    }

    @Test
    public void aRequestRunAgainReportsOnlyItsNewResults() {
        List<JSONResp[]> reported = new ArrayList<>();
        MultiResultResponse response = new MultiResultResponse() {
            public boolean isIntercept() { return false; }
            public void onRequest() { }
            public void onResponseFailure(int id, int code, String msg) { }
            // Each result array is copied so the first run's entries stay as recorded whatever the
            // second run does.
            public void onResponseSuccess(JSONResp[] result) { reported.add(result.clone()); }
            public void onResponseFinish() { }
            public Result jsonToResult(int id, org.json.JSONObject json) { return null; }
        };
        // Two GETs of the same API are combined, and the combined request is executed twice with
        // the same callback.
        Request all = Request.all(InvokeClient.with(Get_api_goods_v1_spus.class).newInvoke(null),
                InvokeClient.with(Get_api_goods_v1_spus.class).newInvoke(null));
        all.execute(response);
        TestApp.idle();
        all.execute(response);
        TestApp.idle();
        assertEquals(2, reported.size());
        // The second report shares no JSONResp object with the first: a rerun reports only its new
        // results.
        for (JSONResp old : reported.get(0)) {
            assertFalse(Arrays.asList(reported.get(1)).contains(old));
        }
    }

    @Test
    public void jsonNullsAreDroppedInConversion() throws Exception {
        org.json.JSONObject json = new org.json.JSONObject("{\"a\":null,\"b\":[1,null,2]}");
        // Nulls go from objects and from arrays alike: {"a":null,"b":[1,null,2]} becomes
        // {"b":[1,2]}.
        assertEquals("{\"b\":[1,2]}", ObjectUtils.toJsonObject(json).toString());
    }

    @Test
    public void pathIntoAResponseWithoutDataGivesNull() throws Exception {
        JSONResp resp = new JSONResp(new ImplResult(new org.json.JSONObject("{\"code\":0}")));
        // A response with code 0 and no data gives null for any path rather than throwing.
        assertNull(resp.toObject(JsonObject.class, "spusList"));
    }
}

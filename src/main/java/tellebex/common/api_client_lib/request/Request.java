/*
 * Runs several InvokeCallbacks together with this object as their shared response handler and
 * reports one combined outcome to a MultiResultResponse. execute must come first: it resets state,
 * then starts each call. onRequest records tags in arrival order, and a tag's position in that
 * list becomes its result slot. Success is reported once every slot holds a result. A failure on a
 * known tag is reported at once. After either outcome isIntercept turns true.
 */
package tellebex.common.api_client_lib.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import thirdparty.http.lib.data.Result;

import tellebex.common.api_client_lib.callback.MultiResultResponse;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.json.JSONResp;

/**
 * 同时多个请求执行类, 请求全部成功才回调, 否则回调失败
 */
public class Request extends ResultResponse {

    /**
     * Calls in the order given to all; only their count decides how many results and registrations
     * are expected.
     */
    private InvokeCallback[] calls;
    /**
     * One result slot per call, indexed by the tag's position in callList rather than by its
     * position in calls.
     */
    private JSONResp[] objects;
    private MultiResultResponse multiResponse;
    //回调拦截
    private boolean isIntercept=false;
    //成功个数
    private int successCount=0;
    //记录
    private List<Integer> callList;

    /**
     * The slot array is sized once here, so the number of calls is fixed for the life of this
     * Request.
     */
    private Request(InvokeCallback[] calls) {
        this.calls = calls;
        this.objects = new JSONResp[calls.length];
        this.callList = new ArrayList<>();
    }

    public static Request all(InvokeCallback... calls) {
        return new Request(calls);
    }

    /**
     * Returns the number of calls started, not their results; outcomes arrive later through the
     * callbacks below.
     */
    public int execute(MultiResultResponse multiResponse) {
        this.multiResponse = multiResponse;

        // Reset per run so the same Request can be executed again; the results of an earlier run
        // are cleared too.
        isIntercept = false;
        successCount=0;
        Arrays.fill(objects, null);
        if (callList != null) {
            callList.clear();
        }
        // Every call gets this object as its handler, so all registrations and responses from
        // every call come back into this one instance.
        for (int i = 0; i < calls.length; i++) {
            calls[i].execute(this);
        }
        return calls.length;
    }


    @Override
    public void onRequest(int tag) {

        // Registration order sets the slots: if tags 7 and then 3 register, tag 7 maps to slot 0
        // and tag 3 to slot 1.
        callList.add(tag);
        if (callList.size() == calls.length) {
            if (multiResponse != null) {
                multiResponse.onRequest();
            }
        }
    }

    @Override
    public    boolean isIntercept(int tag) {

            // The multi-response can force interception at any time, even before this Request has
            // delivered an outcome.
            if (multiResponse != null) {
                return  isIntercept||multiResponse.isIntercept();
            }

        return isIntercept;
    }

    @Override
    public void onResponseSuccess(int tag, JSONResp object) {
        // Counted before the slot lookup, so a success with an unregistered tag still raises the
        // count even though its result is dropped.
        successCount++;

            int indexOf = callList.indexOf(tag);
            if (indexOf >= 0 && indexOf < objects.length) {
                objects[indexOf] = object;
            }

        //成功回调
        boolean isSuccess=true;
        // Any empty slot makes the check false; with 3 calls and 2 filled slots nothing is
        // reported yet.
        for (JSONResp respObject : objects) {
            isSuccess=isSuccess&&respObject!=null;
        }
        if(isSuccess){
            if (multiResponse != null) {
                multiResponse.onResponseFinish();
                multiResponse.onResponseSuccess(objects);
            }
            isIntercept=true;
        }else if(successCount==calls.length){
            if (multiResponse != null) {
                multiResponse.onResponseFinish();
                multiResponse.onResponseFailure(indexOf,-1,"请求失败");
            }
            isIntercept=true;
        }

    }

    @Override
    public void onResponseFailure(int tag, int errCode, String msg) {
        // An unregistered tag gives -1, so its failure is not forwarded, yet interception is still
        // switched on.
        int indexOf = callList.indexOf(tag);
        if (indexOf >= 0 && indexOf < objects.length) {
            if (multiResponse != null) {
                multiResponse.onResponseFinish();
                multiResponse.onResponseFailure(indexOf, errCode, msg);
            }
        }
         isIntercept=true;
    }

    @Override
    public Result jsonToResult(int tag, JSONObject json) {
        Result jsonToResult =null;
        if (multiResponse != null) {
            // The multi-response sees the slot index, not the raw tag, and gets -1 for an
            // unregistered tag; a null answer falls back to the inherited parsing.
            jsonToResult = multiResponse.jsonToResult(callList.indexOf(tag), json);
        }


        if (jsonToResult == null) {
            jsonToResult = super.jsonToResult(tag, json);
        }
        return jsonToResult;
    }

    @Override
    public boolean forceResponseOnMainThread() {
        return true;
    }

    @Override
    public boolean onResponse(int tag, ResponseBody body) {
        return false;
    }
}

/*
 * Builds request parameters in a new map copied from the caller's, so the caller's map is never
 * changed. The login token is added only when a context is given and the user is signed in; in
 * that case any "token" entry the caller supplied is replaced.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import com.alnovan.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a request: the caller's, plus the signed-in user's token when there is one.
 */
public class RequestParamsUtil {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        Map<String, String> all = new HashMap<>(params);
        if (context != null && LoginChecker.isLoggedIn(context)) {
            all.put("token", LoginChecker.getToken(context));
        }
        return all;
    }
}

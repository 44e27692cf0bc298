/*
 * Makes test users in Store. registered stores a user under a new mobile number with the MD5 of
 * PASSWORD. loggedIn also issues a server token and saves it as the app's "token" cookie through
 * CommonUtils.saveCookies, so the app's next requests carry that session.
 */
package com.garvitra;

import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.Md5Hasher;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Users for the tests, each with a mobile number of its own. */
final class TestUser {
    static final String PASSWORD = "123456";
    private static int next = 1000;

    static synchronized String newMobile() {
        // The counter starts at 1000, so the first number is "13800131000" and every later call in
        // the process gets a different one.
        return "1380013" + (next++);
    }

    /** A user the server knows, not logged in on the phone. */
    static Store.User registered() {
        synchronized (Store.class) {
            Store.User user = new Store.User();
            user.mobile = newMobile();
            user.password = Md5Hasher.md5(PASSWORD);
            Store.users.put(user.mobile, user);
            return user;
        }
    }

    /** A registered user whose token cookie the app holds, as a login leaves it. */
    static Store.User loggedIn() {
        Store.User user = registered();
        String token;
        synchronized (Store.class) {
            token = Store.newToken(user);
        }
        BasicClientCookie cookie = new BasicClientCookie("token", token);
        // The domain ".example" lets the cookie match the hosts under .example that the app calls.
        cookie.setDomain(".example");
        cookie.setPath("/");
        BasicCookieStore cookies = new BasicCookieStore();
        cookies.addCookie(cookie);
        CommonUtils.saveCookies(RuntimeEnvironment.getApplication(), cookies);
        return user;
    }
}

/*
 * Tokens are "u." plus unpadded URL-safe Base64 of the trimmed account; accountOf decodes them,
 * giving null for another prefix or bad Base64.
 */
package shoppingapi;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

/**
 * Sign-in, which is not rebuilt: any non-empty account is accepted and gets a token that names it.
 */
final class UserRoutes {

    private static final String PREFIX = "u.";

    static void register(ShoppingApiServer server) {
        server.route("user/login", request -> {
            String account = request.param("account", "").trim();
            if (account.isEmpty()) {
                throw new ShoppingApiServer.ApiException(1, "请输入账号");
            }
            return Collections.singletonMap("token", PREFIX + Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(account.getBytes(StandardCharsets.UTF_8)));
        });
    }

    /** The account of a token, or null when it is none of ours. */
    static String accountOf(String token) {
        if (!token.startsWith(PREFIX)) {
            return null;
        }
        try {
            return new String(Base64.getUrlDecoder().decode(token.substring(PREFIX.length())), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

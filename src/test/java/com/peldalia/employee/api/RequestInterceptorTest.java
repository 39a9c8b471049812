/*
 * Checks end to end that a service call built from form fields reaches the server as JSON, with
 * the stored access token in a Bearer header. A JDK HttpServer on a free loopback port records the
 * path, the Authorization and Content-Type headers, and the body of the request, then answers with
 * a success envelope. The app's base URL is pointed at this server and the Retrofit service is
 * rebuilt; both are restored afterwards.
 */
package com.peldalia.employee.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.peldalia.employee.config.ApiConfig;
import com.peldalia.employee.model.BaseResponse;
import com.peldalia.employee.model.LoginedModel;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A form-encoded service call leaves the app as a JSON body carrying the bearer token. */
@RunWith(RobolectricTestRunner.class)
public class RequestInterceptorTest {

    @Test
    public void formFieldsGoOutAsJsonWithTheBearerToken() throws Exception {
        // Slot 0 holds the path, 1 the Authorization header, 2 the Content-Type header and 3 the
        // body. They are written on the server's thread and read once blockingFirst has returned.
        String[] seen = new String[4];
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen[0] = exchange.getRequestURI().getPath();
            seen[1] = exchange.getRequestHeaders().getFirst("Authorization");
            seen[2] = exchange.getRequestHeaders().getFirst("Content-Type");
            seen[3] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "{\"code\":200,\"msg\":\"成功\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String url = ApiConfig.URL;
        try {
            // Stores a login whose access token is tok-9; the header check later expects exactly
            // this token after "Bearer ".
            UserInfoManager.getInstance().setLoginInfo(new LoginedModel(1L, "tok-9", "ref-9", 7, "enc", "engineer", null));
            ApiConfig.URL = "http://127.0.0.1:" + server.getAddress().getPort();
            // The service is rebuilt after the URL change so that calls go to the local server.
            RetrofitMannger.getInstance().initService();

            BaseResponse response = RetrofitMannger.getInstance().getService().backWork(15, "缺少配件").blockingFirst();

            assertEquals("200", response.getCode());
            assertEquals("/app/api/staff/srs/backRepair", seen[0]);
            assertEquals("Bearer tok-9", seen[1]);
            assertTrue(seen[2], seen[2].startsWith("application/json"));
            Map<?, ?> json = new Gson().fromJson(seen[3], Map.class);
            // Gson maps JSON numbers to Double, so matching "15" shows that repairId was sent as a
            // string.
            assertEquals("15", json.get("repairId"));
            assertEquals("缺少配件", json.get("content"));
        } finally {
            // Restored in finally, so a failing assertion doesn't leave later tests pointed at a
            // stopped server.
            ApiConfig.URL = url;
            RetrofitMannger.getInstance().initService();
            server.stop(0);
        }
    }
}

// Stand-in for the servers that the app talks to (not reachable here), for the tests and the
// start: the survey API (survey-api.example), the ad server (www.adserver.example) and the ad
// network's notification registration (www.adnetwork.example). It decrypts each request's "q"
// with the key the app uses and keeps what it received for the caller to read. The app keeps its
// URLs: the http proxy properties route http to this server, and https URLs are opened as plain
// http through the same proxy.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONObject;

public final class StubServer {
    public static final String SURVEY_KEY = "YOUR_REQUEST_KEY";
    public static final String AD_SERVER_KEY = "WeluwFzhUkpYsr50";
    public static final String DEFAULT_NETWORK_LIST =
            "jaldevel_survey,admob_interstitial,chartboost_interstitial,adcolony_video,revmob_fullscreen,inmobi_interstitial";

    /** Every decrypted request, in the order received. */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());
    /** The form fields of each notification registration. */
    public final List<Map<String, String>> notificationRegistrations = Collections.synchronizedList(new ArrayList<>());
    /** Names under /api/notif_ads/ that answer with a PNG; any other name is not found. */
    public final Set<String> notificationImages = Collections.synchronizedSet(new HashSet<>());
    public volatile String networkList = DEFAULT_NETWORK_LIST;
    public volatile boolean failUploads;

    private final HttpServer server;
    private final File surveys;

    private StubServer(File surveys) throws IOException {
        this.surveys = surveys;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server on a free loopback port and routes the app's URLs to it. Surveys come from
     * the folder named by the system property stub.surveys, else stubs/surveys.
     */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer(new File(System.getProperty("stub.surveys", "stubs/surveys")));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        try {
            // The JDK's own https handler would open a TLS connection, but this one rebuilds the
            // URL as http with the same host, port and file, so the request goes as plain text
            // through the http proxy set above; returning null for every other protocol keeps the
            // JDK's default handler for them.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Once per JVM: an earlier server installed the same routing.
        }
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The decrypted requests with this purpose. */
    public List<JSONObject> received(String purpose) {
        List<JSONObject> matching = new ArrayList<>();
        synchronized (received) {
            for (JSONObject request : received) {
                if (purpose.equals(request.optString("purpose"))) {
                    matching.add(request);
                }
            }
        }
        return matching;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        String path = exchange.getRequestURI().getPath();
        try {
            if (host.equals("survey-api.example") && path.equals("/api_sdk/api.php")) {
                reply(exchange, 200, surveyApi(decrypt(form(exchange).get("q"), SURVEY_KEY)));
            } else if (host.equals("survey-api.example") && path.startsWith("/api_sdk/media/")) {
                File media = new File(surveys, path.substring("/api_sdk/media/".length()));
                if (media.isFile()) {
                    reply(exchange, 200, Files.readAllBytes(media.toPath()));
                } else {
                    reply(exchange, 404, "not found");
                }
            } else if (host.equals("www.adserver.example") && path.equals("/api/api_V1/api.php")) {
                reply(exchange, 200, adServer(decrypt(form(exchange).get("q"), AD_SERVER_KEY)));
            } else if (host.equals("www.adserver.example") && path.startsWith("/api/notif_ads/")
                    && notificationImages.contains(path.substring("/api/notif_ads/".length()))) {
                reply(exchange, 200, png());
            } else if (host.equals("www.adnetwork.example") && path.equals("/api/action/do-register-for-notification.php")) {
                notificationRegistrations.add(form(exchange));
                reply(exchange, 200, "{\"status\":\"1\"}");
            } else {
                reply(exchange, 404, "not found");
            }
        } catch (Exception e) {
            reply(exchange, 400, String.valueOf(e));
        }
    }

    private String surveyApi(JSONObject request) throws Exception {
        received.add(request);
        switch (request.getString("purpose")) {
            case "fetch-survey":
                File survey = new File(surveys, request.getString("app_location") + ".json");
                if (!survey.isFile()) {
                    return "{\"status\":\"error\",\"message\":\"No survey for this location\"}";
                }
                return new JSONObject(new String(Files.readAllBytes(survey.toPath()), StandardCharsets.UTF_8))
                        .put("status", "success").toString();
            case "upload-survey-response":
                return failUploads ? "{\"status\":\"error\"}" : "{\"status\":\"success\"}";
            default:
                return "{\"status\":\"success\"}";
        }
    }

    private String adServer(JSONObject request) throws Exception {
        received.add(request);
        if (request.getString("purpose").equals("user registration")) {
            return new JSONObject().put("status", "1").put("network_list", networkList).toString();
        }
        return "{\"status\":\"1\"}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static JSONObject decrypt(String q, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new JSONObject(new String(cipher.doFinal(Base64.getMimeDecoder().decode(q)), StandardCharsets.UTF_8));
    }

    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, new Color(0x1976D2).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        reply(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

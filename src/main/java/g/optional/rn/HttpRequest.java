/*
 * Sends one blocking HTTP request through HttpURLConnection and reports the result through
 * Callback. A 2xx status gives onSuccess with the body decoded as UTF-8. Any other status gives
 * onFailed with the status and reason, and any IOException, including a refused connection, gives
 * onError. encode builds the UTF-8 form string that serves as the GET query and as the form body.
 */
package g.optional.rn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

public class HttpRequest {
    public interface Callback {
        void onSuccess(Object response);

        void onFailed(String message);

        void onError(Exception error);
    }

    /**
     * GET puts the data into the query string; other methods send the json string when isJson is
     * 1, else the form-encoded data. A 2xx answer gives its body, any other status its code and
     * message.
     */
    public static void send(String url, String method, Map<String, String> data, Map<String, String> headers,
                            String json, int isJson, Callback callback) {
        try {
            String form = encode(data);
            boolean get = "GET".equalsIgnoreCase(method);
            // An empty form leaves the url unchanged; an existing ? makes the query join with &,
            // so /a?x=1 plus q=a+b gives /a?x=1&q=a+b.
            if (get && !form.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Locale.ROOT keeps locale-specific case rules from altering the method name.
            connection.setRequestMethod(method.toUpperCase(Locale.ROOT));
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Caller headers are set first, so for non-GET requests the Content-Type below
                    // overwrites any Content-Type they pass.
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (!get) {
                // With isJson 1 the json string becomes the body and data is not sent; any other
                // value sends the form.
                connection.setRequestProperty("Content-Type", isJson == 1 ? "application/json" : "application/x-www-form-urlencoded");
                // Output must be enabled before getOutputStream, or that call throws.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write((isJson == 1 ? json : form).getBytes(StandardCharsets.UTF_8));
                }
            }
            // Blocks until the status arrives; a connection failure throws here and ends in
            // onError.
            int status = connection.getResponseCode();
            // Integer division keeps any 2xx: 204 / 100 is 2, while 404 / 100 is 4.
            if (status / 100 != 2) {
                // For example "404 Not Found"; the error body is never read.
                callback.onFailed(status + " " + connection.getResponseMessage());
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
            }
            callback.onSuccess(body.toString("UTF-8"));
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    private static String encode(Map<String, String> data) throws IOException {
        StringBuilder form = new StringBuilder();
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                // Puts & only between pairs, so the result has no leading or trailing separator.
                if (form.length() > 0) {
                    form.append('&');
                }
                // URLEncoder turns a space into +, so q="a b" becomes q=a+b.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }
}

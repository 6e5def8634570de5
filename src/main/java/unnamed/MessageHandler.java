package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs requestParams as a form to the URL given to execute() and hands the body, or null on any
 * failure, to onMessage on the main thread.
 */
public abstract class MessageHandler extends AsyncTask<String, Void, String> {
    public Map requestParams;

    @Override
    protected String doInBackground(String... urls) {
        try {
            return post(urls[0], requestParams);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        onMessage(body);
    }

    public abstract void onMessage(String message);

    /**
     * Sends the map as an application/x-www-form-urlencoded POST and returns the body of a 2xx
     * answer; any other answer throws.
     */
    public static String post(String url, Map<?, ?> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            return new String(read(connection), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The body of a 2xx answer; getInputStream throws for any other status.
     */
    public static byte[] read(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toByteArray();
    }
}

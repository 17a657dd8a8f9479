/*
 * Base for one HTTP request run as a Runnable: the constructor builds the query URL, run opens it,
 * hands the stream to decode and the value to onResult, and on any exception or error counts a
 * retry and calls onRetry. Subclasses decide whether to resubmit themselves, using retryCount to
 * stop.
 */
package app.net.fetch;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class HttpTask<T> implements Runnable {

    protected int retryCount;
    protected String url;

    public HttpTask(String url, String... params) {
        this.url = url;

        if (params.length > 0) {
            if (params.length % 2 != 0) throw new IllegalArgumentException("params count is wrong");
            StringBuffer builder = new StringBuffer(url);
            builder.append("?");
            for (int i = 0; i < params.length; i += 2) {
                String key = params[i];
                String value = params[i + 1];
                builder.append(key).append("=").append(value).append("&");
            }
            // Drops the trailing ampersand left by the loop.
            builder.deleteCharAt(builder.length() - 1);
            this.url = builder.toString();
        }
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = conn.getInputStream();
            T result = decode(inputStream);
            onResult(result);
            inputStream.close();
            conn.disconnect();
        } catch (Exception | Error e) {
            e.printStackTrace();
            if (conn != null) conn.disconnect();
            retryCount++;
            onRetry();
        }
    }

    abstract T decode(InputStream inputStream);

    abstract void onResult(T result);

    abstract void onRetry();
}

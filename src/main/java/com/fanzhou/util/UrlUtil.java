/*
 * Fetches a URL's response headers with a HEAD request and hands back a snapshot. The worker
 * thread and the caller share one map, each locking it while touching it, and the caller waits a
 * bounded time before copying it out.
 */
package com.fanzhou.util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UrlUtil {
    private static final int TIMEOUT = 3000;

    /**
     * The response headers of a HEAD request to the url, names in lower case since HTTP compares
     * them without case. The request runs on a worker thread, as Android refuses network on the
     * main thread, and this waits for it. An unreachable url gives an empty map.
     */
    public static Map<String, List<String>> getHeaders(final URL url) {
        final Map<String, List<String>> headers = new HashMap<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // openConnection sends nothing yet; getHeaderFields below sends the request
                    // and waits within the timeouts.
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    Map<String, List<String>> fields = connection.getHeaderFields();
                    synchronized (headers) {
                        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
                            // HttpURLConnection lists the status line under a null key; skipping
                            // it keeps only named headers.
                            if (field.getKey() != null) {
                                headers.put(field.getKey().toLowerCase(Locale.ROOT), field.getValue());
                            }
                        }
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        try {
            // Waits at most 6000 ms, twice one timeout; the worker fills the map in one locked
            // block, so the caller sees it either empty or complete.
            thread.join(2 * TIMEOUT);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up still see it.
            Thread.currentThread().interrupt();
        }
        synchronized (headers) {
            // A copy, so a worker finishing late cannot change the map the caller holds.
            return new HashMap<>(headers);
        }
    }
}

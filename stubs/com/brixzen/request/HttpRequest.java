// Stand-in for the com.brixzen.request HTTP client library, which no registry here serves.
// execute() makes the request with HttpURLConnection and finishes it before it returns.
package com.brixzen.request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class HttpRequest {
    private final String url;
    private final RequesMode mode;
    private final RequestListener listener;
    private final ArrayList<Param> params = new ArrayList<>();

    public HttpRequest(boolean async, String url, RequesMode mode, RequestListener listener) {
        this.url = url;
        this.mode = mode;
        this.listener = listener;
    }

    public void addParameterListParam(ArrayList<Param> list) {
        if (list != null) params.addAll(list);
    }

    public void execute() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (mode == RequesMode.Post) {
                StringBuilder form = new StringBuilder();
                for (Param param : params) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.value, "UTF-8"));
                }
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                listener.onError("HTTP " + code);
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            listener.onFinish(body.toString(StandardCharsets.UTF_8));
        } catch (Exception e) {
            listener.onError(String.valueOf(e.getMessage()));
        }
    }
}

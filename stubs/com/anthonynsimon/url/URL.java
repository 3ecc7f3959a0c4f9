// Stand-in for jurl's com.anthonynsimon.url.URL (not served): parses with java.net.URI.
package com.anthonynsimon.url;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A parsed URL; the app reads only its query pairs.
 */
public final class URL {

    private final URI uri;

    private URL(URI uri) {
        this.uri = uri;
    }

    public static URL parse(String rawUrl) throws MalformedURLException {
        if (rawUrl == null) {
            throw new MalformedURLException("url is null");
        }
        try {
            return new URL(new URI(rawUrl.trim()));
        } catch (URISyntaxException e) {
            throw new MalformedURLException(e.getMessage());
        }
    }

    /**
     * The decoded query as name/value pairs in their order; a name given twice keeps its first
     * value, and a name without "=" maps to "".
     */
    public Map<String, String> getQueryPairs() {
        Map<String, String> pairs = new LinkedHashMap<>();
        String query = uri.getRawQuery();
        if (query == null || query.isEmpty()) {
            return pairs;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!pairs.containsKey(name)) {
                pairs.put(name, value);
            }
        }
        return pairs;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}

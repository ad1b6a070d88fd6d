// Stand-in for the Places SDK's PlacesClient (com.google.android.libraries.places), whose served 6.x
// lacks TypeFilter and answers only from Google's servers. This client asks the app's stand-in
// backend instead, over HTTP, at the origin named by the JVM system property cyranex.places.origin
// (for example http://127.0.0.1:8080; no host is written in the code). The answers come back as
// Tasks (completed on a background thread; a cancelled token cancels them).
//
// Autocomplete: GET <origin>/places/autocomplete?query=<typed text>[&typeFilter=geocode]
//   200 {"predictions": [{"placeId": "p1", "primaryText": "Haifa", "secondaryText": "Israel"}, ...]}
// Details:      GET <origin>/places/details?placeId=<placeId>
//   200 {"id": "p1", "name": "Haifa", "address": "Haifa, Israel", "lat": 32.79, "lng": 34.99,
//        "addressComponents": [{"name": "Israel", "shortName": "IL", "types": ["country", "political"]}],
//        "utcOffsetMinutes": 120}
//   addressComponents and utcOffsetMinutes may be left out. Any other status (404 for an unknown
//   place) makes the Task fail. The fetched Place holds only the fields that the request names.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlacesClient {

    public static final String ORIGIN_PROPERTY = "cyranex.places.origin";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "places-client");
        thread.setDaemon(true);
        return thread;
    });

    private interface Parser<R> {
        R parse(JSONObject json) throws JSONException;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String path = "/places/autocomplete?query=" + encode(request.getQuery());
        if (request.getTypeFilter() != null) {
            path += "&typeFilter=" + request.getTypeFilter().name().toLowerCase(Locale.ROOT);
        }
        return call(request.getCancellationToken(), path, json -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            JSONArray array = json.getJSONArray("predictions");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                predictions.add(new AutocompletePrediction(item.getString("placeId"),
                        item.optString("primaryText"), item.optString("secondaryText")));
            }
            return FindAutocompletePredictionsResponse.newInstance(predictions);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        List<Place.Field> fields = request.getPlaceFields();
        return call(request.getCancellationToken(), "/places/details?placeId=" + encode(request.getPlaceId()), json -> {
            AddressComponents components = null;
            JSONArray array = json.optJSONArray("addressComponents");
            if (array != null && fields.contains(Place.Field.ADDRESS_COMPONENTS)) {
                List<AddressComponent> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    List<String> types = new ArrayList<>();
                    JSONArray typeArray = item.optJSONArray("types");
                    for (int t = 0; typeArray != null && t < typeArray.length(); t++) {
                        types.add(typeArray.getString(t));
                    }
                    list.add(new AddressComponent(item.getString("name"), item.optString("shortName", null), types));
                }
                components = new AddressComponents(list);
            }
            Place place = new Place(
                    fields.contains(Place.Field.ID) ? json.optString("id", null) : null,
                    fields.contains(Place.Field.NAME) ? json.optString("name", null) : null,
                    fields.contains(Place.Field.ADDRESS) ? json.optString("address", null) : null,
                    fields.contains(Place.Field.LAT_LNG) && json.has("lat") && json.has("lng")
                            ? new LatLng(json.getDouble("lat"), json.getDouble("lng")) : null,
                    components,
                    fields.contains(Place.Field.UTC_OFFSET) && json.has("utcOffsetMinutes")
                            ? json.getInt("utcOffsetMinutes") : null);
            return FetchPlaceResponse.newInstance(place);
        });
    }

    private static <R> Task<R> call(CancellationToken token, String pathAndQuery, Parser<R> parser) {
        TaskCompletionSource<R> source = token != null ? new TaskCompletionSource<>(token) : new TaskCompletionSource<>();
        String origin = System.getProperty(ORIGIN_PROPERTY);
        if (origin == null || origin.isEmpty()) {
            source.trySetException(new IllegalStateException("The system property " + ORIGIN_PROPERTY + " is not set"));
            return source.getTask();
        }
        String url = origin.replaceAll("/+$", "") + pathAndQuery;
        EXECUTOR.execute(() -> {
            try {
                R result = parser.parse(new JSONObject(get(url)));
                if (token == null || !token.isCancellationRequested()) {
                    source.trySetResult(result);
                }
            } catch (IOException | JSONException | RuntimeException e) {
                // The Task fails with the IOException, JSONException or RuntimeException exactly
                // as thrown. The SDK instead reports a failed request as an ApiException that
                // carries a status code, so code that inspects that status sees no such exception
                // here.
                source.trySetException(e);
            }
        });
        return source.getTask();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("GET " + url + " answered " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * searchPOIAsyn runs search on a new thread and posts the result to the main looper, so the
 * listener set at that moment gets it there. onPoiItemSearched is never called here. A page is cut
 * from the Geocoder's list: pageNum 2 with pageSize 20 asks for 40 addresses and keeps those from
 * index 20 on, skipping any address without coordinates.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for AMap's POI search (AMap's search server; not served). A small replacement: the
 * keyword is looked up by name within the query's city through Android's Geocoder on a background
 * thread, and the page asked for is delivered to the listener on the main looper, with rCode 1000
 * on success as AMap does (1806, no result, when the Geocoder is missing or fails).
 */
public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_FAILED = 1806;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        /**
         * Stored but never read by search, unlike AMap, which limits the results to this POI type.
         */
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Context context;
    private final Query query;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(result, result == null ? CODE_FAILED : CODE_SUCCESS);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
    }

    private PoiResult search() {
        if (!Geocoder.isPresent()) {
            return null;
        }
        String city = query.city == null ? "" : query.city;
        String name = query.keyword.contains(city) ? query.keyword : city + " " + query.keyword;
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        List<Address> addresses;
        try {
            addresses = geocode(new Geocoder(context, Locale.getDefault()), name, from + query.pageSize);
        } catch (Exception e) {
            return null;
        }
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = from; addresses != null && i < addresses.size(); i++) {
            Address a = addresses.get(i);
            if (!a.hasLatitude() || !a.hasLongitude()) {
                continue;
            }
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            PoiItem item = new PoiItem(String.valueOf(i), new LatLonPoint(a.getLatitude(), a.getLongitude()),
                    a.getFeatureName() != null ? a.getFeatureName() : line, line);
            item.setCityName(a.getLocality());
            pois.add(item);
        }
        return new PoiResult(query, pois);
    }

    /** From API 33 the Geocoder answers through a listener; before, it answers directly. */
    private static List<Address> geocode(Geocoder geocoder, String name, int max) throws Exception {
        if (Build.VERSION.SDK_INT < 33) {
            return geocoder.getFromLocationName(name, max);
        }
        final List<Address> found = new ArrayList<>();
        final String[] error = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                found.addAll(addresses);
                done.countDown();
            }

            @Override
            public void onError(String message) {
                error[0] = String.valueOf(message);
                done.countDown();
            }
        });
        if (!done.await(30, TimeUnit.SECONDS) || error[0] != null) {
            throw new IOException("geocoder: " + error[0]);
        }
        return found;
    }
}

/*
 * Loads and shows interstitial ads whose state lives in the adapter u that both methods share. The
 * load method posts a timeout task g and wires a listener h into the adapter. It then turns the
 * "data" JSON into one of three forms: web-view markup kept in E, a legacy video ad loaded through
 * x, or a native bundle m whose media is queued for carousel, video or image ads, or passed to Q.a
 * for playable ads. Results reach the caller through h. a() shows the ad only after a load has set
 * the adapter's i_3 flag.
 */
package com.facebook.ads.b.c;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import b.r.Q;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.b.b.E;
import com.facebook.ads.b.b.I;
import com.facebook.ads.b.b.b.r;
import com.facebook.ads.b.b.p;
import com.facebook.ads.b.b.q;
import com.facebook.ads.b.b.t;
import com.facebook.ads.b.b.u;
import com.facebook.ads.b.b.x;
import com.facebook.ads.o;
import com.facebook.ads.s;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class i extends e_2 {
    @Override
    public void a() {
        // The adapter is the ad stored in k when a load reports success, so it is cast to the u
        // that the load method filled in.
        u adapter = (u) this.k;
        boolean loaded = adapter.i_3;
        // Landscape is the default, and it stays when LANDSCAPE is requested while the display
        // rotation is 0 or 90.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Showing before a load has set i_3 launches nothing and reports error c through the
        // listener, if there is one.
        if (!loaded) {
            com.facebook.ads.b.b.b_2 listener = adapter.g;
            if (listener != null) {
                com.facebook.ads.i error = com.facebook.ads.i.c;
                ((h) listener).a(adapter, error);
            }
        } else {
            Intent intent = new Intent(adapter.e, AudienceNetworkActivity.b());
            // The current display rotation decides between the normal and the reverse form of the
            // requested orientation.
            int rotation = ((WindowManager) adapter.e.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            // Map the requested orientation to a screen orientation matching the current rotation.
            com.facebook.ads.b.z.b.i requestedOrientation = adapter.k;
            if (requestedOrientation == com.facebook.ads.b.z.b.i.UNSPECIFIED) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            } else if (requestedOrientation == com.facebook.ads.b.z.b.i.LANDSCAPE) {
                // For example, LANDSCAPE at ROTATION_270 gives REVERSE_LANDSCAPE, while
                // ROTATION_90 keeps the landscape default.
                if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
            } else {
                // Any other request gets portrait, or reverse portrait only at ROTATION_180;
                // rotations 90 and 270 also give plain portrait.
                orientation = rotation != Surface.ROTATION_180 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
            // These extras are sent on every launch; the ad-specific extras below depend on which
            // form the load produced.
            intent.putExtra("predefinedOrientationKey", orientation);
            intent.putExtra("uniqueId", adapter.b);
            intent.putExtra("placementId", adapter.c);
            intent.putExtra("requestTime", adapter.d);
            intent.putExtra("viewType", adapter.m);
            intent.putExtra("useCache", adapter.n);
            com.facebook.ads.b.b.b.m adDataBundle = adapter.l;
            // A native bundle takes precedence, and the web-view fields are sent only when there
            // is no bundle; with neither, only the common extras go out.
            if (adDataBundle != null) {
                intent.putExtra("ad_data_bundle", adDataBundle);
            } else {
                E webViewData = adapter.j;
                if (webViewData != null) {
                    // The markup is passed through Q.a before it is put, not sent as the raw
                    // string.
                    intent.putExtra("markup", Q.a(webViewData.a));
                    intent.putExtra("activation_command", webViewData.b_4);
                    intent.putExtra("request_id", webViewData.f);
                    intent.putExtra("viewability_check_initial_delay", webViewData.g);
                    intent.putExtra("viewability_check_interval", webViewData.h);
                    intent.putExtra("skipAfterSeconds", webViewData.i);
                    intent.putExtra("ct", webViewData.j);
                }
            }
            // The new-task flag is required because the adapter context may not be
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When the first activity class cannot be found, the same intent is retried with class
            // s; a second failure propagates to the caller.
            try {
                adapter.e.startActivity(intent);
            } catch (ActivityNotFoundException notFound) {
                intent.setClass(adapter.e, s.class);
                adapter.e.startActivity(intent);
            }
        }
    }

    @Override
    public void a(com.facebook.ads.b.b.a_2 ad, com.facebook.ads.b.n.c_2 config, com.facebook.ads.b.n.a_2 request,
            Map<String, Object> map) {
        u adapter = (u) ad;
        // The timeout is posted before any parsing, with delay config.c.j, and the listener h is
        // given the same task.
        g timeoutTask = new g(this, adapter);
        e_2.b_4.postDelayed(timeoutTask, config.c.j);
        Context context = h;
        h listener = new h(this, timeoutTask);
        com.facebook.ads.b.u.e_2 adService = this.l;
        a_2 adConfig = m;
        EnumSet<o> cacheFlags = adConfig.d;
        String requestExtra = adConfig.e;
        adapter.e = context;
        adapter.g = listener;
        // The map is expected to hold "placementId" as a String, "requestTime" as a Long, "data"
        // as a JSONObject and an optional "definition".
        adapter.c = (String) map.get("placementId");
        adapter.d = (Long) map.get("requestTime");
        adapter.o = requestExtra;
        JSONObject data = (JSONObject) map.get("data");
        adapter.p = data.optString("ct");
        com.facebook.ads.b.n.d_2 definition = (com.facebook.ads.b.n.d_2) map.get("definition");
        // The form is chosen by key: "markup" gives a web-view ad, otherwise "video" gives a
        // legacy video ad, otherwise a native ad is built.
        boolean hasMarkup = data.has("markup");
        // Both stay null unless set below; landscapeFallback is only read as the landscape layout
        // when "layout" is absent.
        JSONArray detectionArray = null;
        JSONObject landscapeFallback = null;
        if (hasMarkup) {
            adapter.m = com.facebook.ads.b.v.b_2.INTERSTITIAL_WEB_VIEW;
            String markup = data.optString("markup");
            String activationCommand = data.optString("activation_command");
            String requestId = data.optString("request_id");
            String ct = Q.a(data, "ct");
            com.facebook.ads.b.a.d_2 invalidationBehavior = com.facebook.ads.b.a.d_2.a(data.optString("invalidation_behavior"));
            // A missing "detection_strings" reads as "", which fails to parse, so the exception is
            // printed and a null array is passed to Q.a.
            try {
                detectionArray = new JSONArray(data.optString("detection_strings"));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            Collection<String> detectionStrings = Q.a(detectionArray);
            JSONObject metadataJson = data.optJSONObject("metadata");
            Map<String, String> metadata = new HashMap<>();
            if (metadataJson != null) {
                Iterator<String> keys = metadataJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    metadata.put(key, metadataJson.optString(key));
                }
            }
            // Metadata values must be integer strings; defaults are 0 for the initial delay, 1000
            // for the check interval and 0 for skip seconds, and a non-numeric value throws
            // NumberFormatException.
            int initialDelay = metadata.containsKey("viewability_check_initial_delay")
                    ? Integer.parseInt(metadata.get("viewability_check_initial_delay")) : 0;
            int checkInterval = metadata.containsKey("viewability_check_interval")
                    ? Integer.parseInt(metadata.get("viewability_check_interval")) : 1000;
            int skipAfterSeconds = metadata.containsKey("skip_after_seconds") ? Integer.parseInt(metadata.get("skip_after_seconds")) : 0;
            adapter.j = new E(markup, activationCommand, invalidationBehavior, detectionStrings, metadata, requestId,
                    initialDelay, checkInterval, skipAfterSeconds, ct);
            // When Q.a returns true the load fails with error 2006 and i_3 stays false, so a later
            // a() reports an error instead of showing.
            if (Q.a(adapter.e, adapter.j, adService)) {
                listener.a(adapter, com.facebook.ads.i.a(2006));
            } else {
                adapter.f = new I(adapter.e, adapter.b, adapter, adapter.g);
                adapter.f.a();
                Map<String, String> adMetadata = adapter.j.e;
                // An "orientation" metadata value is parsed as an integer and mapped to the
                // requested orientation that a() reads.
                if (adMetadata.containsKey("orientation")) {
                    adapter.k = com.facebook.ads.b.z.b.i.a(Integer.parseInt(adMetadata.get("orientation")));
                }
                // The loaded flag is set before the listener is told, so a() can already show when
                // called from that callback.
                adapter.i_3 = true;
                com.facebook.ads.b.b.b_2 adListener = adapter.g;
                if (adListener != null) {
                    ((h) adListener).a(adapter);
                }
            }
        } else if (data.has("video")) {
            // The legacy path loads into x with listener p, passing definition.k or 200 when there
            // is no definition; a JSONException is reported through p with error i.a.
            adapter.m = com.facebook.ads.b.v.b_2.INTERSTITIAL_OLD_NATIVE_VIDEO;
            adapter.f = new I(adapter.e, adapter.b, adapter, adapter.g);
            adapter.f.a();
            x legacyAd = new x();
            Context adContext = adapter.e;
            p legacyListener = new p(adapter, legacyAd);
            try {
                JSONObject adData = (JSONObject) map.get("data");
                com.facebook.ads.b.n.d_2 adDefinition = (com.facebook.ads.b.n.d_2) map.get("definition");
                legacyAd.a(adContext, legacyListener, adData, adService, null, cacheFlags,
                        adDefinition == null ? 200 : adDefinition.k);
            } catch (JSONException exception) {
                legacyListener.a(legacyAd, com.facebook.ads.i.a);
            }
        } else {
            Context adContext = adapter.e;
            com.facebook.ads.b.b.b.p.a_2 builder = new com.facebook.ads.b.b.b.p.a_2();
            builder.a = data.optString("title");
            // A missing "icon" object gives an empty icon URL.
            builder.b = data.optJSONObject("icon") != null ? data.optJSONObject("icon").optString("url") : "";
            builder.c = data.optString("ad_choices_link_url");
            JSONObject genericText = data.optJSONObject("generic_text");
            // The label falls back to "Sponsored" when either "generic_text" or its "sponsored"
            // key is missing.
            builder.d = genericText != null ? genericText.optString("sponsored", "Sponsored") : "Sponsored";
            com.facebook.ads.b.b.b.p headerInfo = builder.a();
            JSONObject layout = data.optJSONObject("layout");
            // Portrait comes from layout.portrait and landscape from layout.landscape; with no
            // "layout" both receive null.
            com.facebook.ads.b.b.b.b_2 layouts = new com.facebook.ads.b.b.b.b_2(com.facebook.ads.b.b.b.j.a(layout != null
                    ? layout.optJSONObject("portrait") : null),
                    com.facebook.ads.b.b.b.j.a(layout != null ? layout.optJSONObject("landscape") : landscapeFallback));
            int initialDelay = data.optInt("viewability_check_initial_delay", 0);
            int checkInterval = data.optInt("viewability_check_interval", 1000);
            String ct = data.optString("ct");
            String requestId = data.optString("request_id", "");
            JSONArray carousel = data.optJSONArray("carousel");
            List<com.facebook.ads.b.b.b.n> cards = new ArrayList<>();
            // Each carousel element is parsed on its own, and one that fails is logged and
            // skipped, so a three-item carousel with one bad item yields two cards.
            if (carousel != null && carousel.length() > 0) {
                for (int index = 0; index < carousel.length(); index++) {
                    try {
                        cards.add(com.facebook.ads.b.b.b.n.a(carousel.getJSONObject(index)));
                    } catch (JSONException exception) {
                        com.facebook.ads.b.A.f.b_2.b(adContext, "parsing", com.facebook.ads.b.A.f.c_2.H, exception);
                        exception.printStackTrace();
                    }
                }
            } else {
                // Without a carousel, or with an empty one, the whole data object is parsed as a
                // single card.
                cards.add(com.facebook.ads.b.b.b.n.a(data));
            }
            adapter.l = new com.facebook.ads.b.b.b.m(headerInfo, layouts, cards, ct, requestId, initialDelay, checkInterval);
            com.facebook.ads.b.b.b.m adDataBundle = adapter.l;
            // The request extra taken from the ad config is copied to the bundle, and the
            // definition's k value only when a definition was given.
            adDataBundle.i = adapter.o;
            if (definition != null) {
                adDataBundle.h = definition.k;
            }
            // A bundle whose a() list is empty fails with error 2006 and is also logged as an
            // internal error, and no media is queued.
            if (adapter.l.a().size() == 0) {
                com.facebook.ads.b.b.b_2 adListener = adapter.g;
                com.facebook.ads.i error = com.facebook.ads.i.a(2006);
                ((h) adListener).a(adapter, error);
                com.facebook.ads.b.A.f.b_2.b(adapter.e, "api", com.facebook.ads.b.A.f.c_2.i,
                        new Exception("Internal Error 2006 without a valid AdInfo."));
            } else {
                adapter.f = new I(adapter.e, adapter.b, adapter, adapter.g);
                adapter.f.a();
                com.facebook.ads.b.i.d_2 mediaLoader;
                com.facebook.ads.b.i.a_2 mediaCallback;
                // The media type is picked in this order: "carousel", then "playable_data", then
                // "video_url", and image otherwise; an empty "carousel" array still takes the
                // carousel path with its single card.
                if (data.has("carousel")) {
                    adapter.m = com.facebook.ads.b.v.b_2.INTERSTITIAL_NATIVE_CAROUSEL;
                    mediaLoader = new com.facebook.ads.b.i.d_2(adapter.e);
                    String iconUrl = adapter.l.a.b;
                    int iconSize = com.facebook.ads.b.z.e.d_2.a;
                    // The icon is requested at a square size of d_2.a by d_2.a.
                    mediaLoader.a(iconUrl, iconSize, iconSize);
                    List<com.facebook.ads.b.b.b.n> carouselCards = adapter.l.a();
                    boolean cacheVideo = cacheFlags.contains(o.VIDEO);
                    for (com.facebook.ads.b.b.b.n card : carouselCards) {
                        com.facebook.ads.b.b.b.e_2 media = card.c;
                        // Each card's media f is queued at the sizes u.b and u.a give; its video
                        // URL c.a is queued only when the cache flags include VIDEO and the URL is
                        // not empty.
                        mediaLoader.a(media.f, u.b(adapter.e, media), u.a(adapter.e, card.c));
                        if (cacheVideo && !TextUtils.isEmpty(card.c.a)) {
                            mediaLoader.a(card.c.a);
                        }
                    }
                    mediaCallback = new q(adapter, cacheFlags);
                } else {
                    if (data.has("playable_data")) {
                        adapter.m = com.facebook.ads.b.v.b_2.INTERSTITIAL_NATIVE_PLAYABLE;
                        // Playable ads take their orientation from the playable settings, or
                        // UNSPECIFIED when there are none, and load through Q.a with callback r
                        // kept in adapter.h; the early return skips the media loader.
                        r playableData = r.a(adapter.l);
                        com.facebook.ads.b.b.b.q playableSettings = playableData.f.i;
                        adapter.k = playableSettings != null ? playableSettings.k : com.facebook.ads.b.z.b.i.UNSPECIFIED;
                        adapter.h = new com.facebook.ads.b.b.r(adapter, cacheFlags);
                        Context playableContext = adapter.e;
                        Q.a(playableContext, playableData, com.facebook.ads.b.t.a_2.c(playableContext), adapter.h);
                        return;
                    }
                    if (data.has("video_url")) {
                        adapter.m = com.facebook.ads.b.v.b_2.INTERSTITIAL_NATIVE_VIDEO;
                        mediaLoader = new com.facebook.ads.b.i.d_2(adapter.e);
                        // The single-media paths use only the first card's media.
                        com.facebook.ads.b.b.b.e_2 media = adapter.l.a().get(0).c;
                        mediaLoader.a(media.f, u.b(adapter.e, media), u.a(adapter.e, media));
                        String iconUrl = adapter.l.a.b;
                        int iconSize = com.facebook.ads.b.z.e.d_2.a;
                        mediaLoader.a(iconUrl, iconSize, iconSize);
                        if (cacheFlags.contains(o.VIDEO)) {
                            mediaLoader.a(media.a);
                        }
                        mediaCallback = new com.facebook.ads.b.b.s(adapter, cacheFlags);
                    } else {
                        adapter.m = com.facebook.ads.b.v.b_2.INTERSTITIAL_NATIVE_IMAGE;
                        mediaLoader = new com.facebook.ads.b.i.d_2(adapter.e);
                        com.facebook.ads.b.b.b.e_2 media = adapter.l.a().get(0).c;
                        mediaLoader.a(media.f, u.b(adapter.e, media), u.a(adapter.e, media));
                        String iconUrl = adapter.l.a.b;
                        int iconSize = com.facebook.ads.b.z.e.d_2.a;
                        mediaLoader.a(iconUrl, iconSize, iconSize);
                        mediaCallback = new t(adapter);
                    }
                }
                // The chosen callback is handed to the loader only after all requests for this ad
                // are queued.
                mediaLoader.a(mediaCallback);
            }
        }
    }

    public i(Context context, a_2 adConfig) {
        super(context, adConfig);
    }
}

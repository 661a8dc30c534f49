// Stand-in for an internal ad-unit listener of the InMobi SDK (com.inmobi.monetization:inmobi-ads), which no registry here serves: it keeps each event it is handed, the
// last one first.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.ArrayDeque;

public class Uk {
    public final ArrayDeque<Object> events = new ArrayDeque<>();

    public static void a(Uk uk, V1 event) {
        uk.events.push(event);
    }

    public static void a(Uk uk, AdMetaInfo info) {
        uk.events.push(info);
    }

    public static void a(Uk uk, xk event) {
        uk.events.push(event);
    }

    public static void a(Uk uk, InMobiAdRequestStatus status) {
        uk.events.push(status);
    }

    public static void a(Uk uk, String message) {
        uk.events.push(message);
    }
}

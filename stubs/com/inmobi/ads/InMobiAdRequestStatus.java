// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads), which no registry here serves: why an ad request ended.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }
}

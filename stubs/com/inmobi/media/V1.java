// Stand-in for an internal event type of the InMobi SDK (com.inmobi.monetization:inmobi-ads), which no registry here serves.
package com.inmobi.media;

public class V1 {
}

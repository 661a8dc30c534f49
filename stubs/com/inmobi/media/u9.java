// Stand-in for the InMobi SDK's internal log sink (com.inmobi.media.u9; the SDK is not served):
// the two members unnamed/CommonUtils' message helpers call.
package com.inmobi.media;

public interface u9 {
    void a(String tag, String message);

    void c(String tag, String message);
}

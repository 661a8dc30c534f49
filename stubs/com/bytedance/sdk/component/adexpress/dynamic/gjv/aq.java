// Stand-in for a Pangle SDK dynamic-layout node (com.bytedance...gjv.aq; the SDK is not served):
// the chain unnamed/CommonUtils.chatBoolean calls, the node's data and its string value.
package com.bytedance.sdk.component.adexpress.dynamic.gjv;

public interface aq {
    Data ta();

    interface Data {
        String hn();
    }
}

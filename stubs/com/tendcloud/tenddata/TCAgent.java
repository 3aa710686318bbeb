// Stand-in for TalkingData analytics (com.tendcloud.tenddata, not served by any registry): page and
// event reports are accepted and dropped; nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public final class TCAgent {

    private TCAgent() {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId, String eventLabel, Map map) {
    }
}

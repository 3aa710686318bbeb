package com.garreza.peach.manager;

import com.garreza.peach.entity.Kv;

/**
 * Reports a busy flag per siteId, and the chosen item with its position and play URL.
 */
public interface IVideoSourceCallback {
    void onSourceStatus(String siteId, boolean busy);

    void onSourceSelected(Kv item, int position, String playUrl, String fetchStart, String fetchEnd);
}

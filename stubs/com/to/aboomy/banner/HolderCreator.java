/*
 * Stand-in for com.to.aboomy.banner (not served by any registry): makes the view of one banner
 * page from its index and item.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {

    View createView(Context context, int index, Object o);
}

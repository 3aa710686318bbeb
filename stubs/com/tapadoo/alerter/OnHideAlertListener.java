// Stand-in for Alerter (com.tapadoo.alerter, not served by any registry): told when an alert banner goes away.
package com.tapadoo.alerter;

public interface OnHideAlertListener {
    void onHide();
}

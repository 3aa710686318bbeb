/*
 * Bus event without fields; the event type itself is the signal.
 */
package com.garreza.peach.rxjava;

public class ScrollToTopEvent extends BusEvent {

}

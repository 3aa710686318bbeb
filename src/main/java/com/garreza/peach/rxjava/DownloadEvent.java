/*
 * Bus event with no fields; the event type alone is the signal.
 */
package com.garreza.peach.rxjava;

public class DownloadEvent extends BusEvent {

}

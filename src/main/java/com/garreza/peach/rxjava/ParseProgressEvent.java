/*
 * Bus event with no fields; receiving it is the whole signal.
 */
package com.garreza.peach.rxjava;

public class ParseProgressEvent extends BusEvent {

}

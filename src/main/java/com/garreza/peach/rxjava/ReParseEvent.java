/*
 * Bus event with no data; its type alone is the message.
 */
package com.garreza.peach.rxjava;

public class ReParseEvent extends BusEvent {

}

package com.garreza.peach.rxjava;

/**
 * check update
 */

public class CheckUpdateEvent extends BusEvent {

}

package com.garreza.peach.rxjava;

/**
 * rxbus event
 */
public class OpenRemoteEvent extends BusEvent {

}

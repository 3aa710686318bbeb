package com.garreza.peach.rxjava;

/**
 * app ad
 */

public class AppAdEvent extends BusEvent {
}

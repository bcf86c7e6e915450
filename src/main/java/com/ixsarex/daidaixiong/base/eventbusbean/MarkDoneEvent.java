/*
 * Declares no fields or methods, so an instance carries nothing beyond its class.
 */
package com.ixsarex.daidaixiong.base.eventbusbean;

public class MarkDoneEvent {
}

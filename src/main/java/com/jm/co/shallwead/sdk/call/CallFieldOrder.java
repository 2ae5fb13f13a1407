/*
 * Supplies the comparator for calls' fields by passing kind 0 to FieldOrder.
 */
package com.jm.co.shallwead.sdk.call;

import com.jm.co.shallwead.sdk.reflection.FieldOrder;

/**
 * The order of a call's fields: by name, ascending.
 */
public class CallFieldOrder extends FieldOrder {

	public CallFieldOrder() {
		super((byte) 0);
	}
}

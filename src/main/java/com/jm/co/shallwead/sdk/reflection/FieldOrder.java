/*
 * Gives field walks a stable order that does not depend on the order in which reflection returns
 * fields.
 */
package com.jm.co.shallwead.sdk.reflection;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Orders fields by name, so every walk over a class's fields takes the same sequence.
 */
public class FieldOrder implements Comparator<Field> {

	/** The kind is the caller's tag for the order; every kind sorts by name. */
	public FieldOrder(byte kind) {
	}

	@Override
	public int compare(Field a, Field b) {
		// String.compareTo compares UTF-16 code units, so "b" sorts before "bytes" as its prefix,
		// and "Z" sorts before "a".
		return a.getName().compareTo(b.getName());
	}
}

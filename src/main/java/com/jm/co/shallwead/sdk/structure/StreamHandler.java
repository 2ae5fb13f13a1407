/*
 * Keeps the field-walking logic outside the structures, so BaseObject can hand any StreamReadWrite
 * to one shared implementation.
 */
package com.jm.co.shallwead.sdk.structure;

import java.io.IOException;

/**
 * Writes, reads and dumps a StreamReadWrite on its behalf.
 */
public interface StreamHandler {

	boolean isAssignable(Class<?> valueClass, Class<?> targetClass);

	String dump(StreamReadWrite content) throws IOException;

	void write(StreamReadWrite streamable, StreamWriter stream) throws IOException;

	void read(StreamReadWrite streamable, StreamReader stream);
}

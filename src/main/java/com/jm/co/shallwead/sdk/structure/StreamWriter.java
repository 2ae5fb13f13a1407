/*
 * Writes one value per call. The overloads let a structure write any supported field type, and
 * DataStreamWriter maps each one to a binary form.
 */
package com.jm.co.shallwead.sdk.structure;

import java.io.IOException;

public interface StreamWriter {

	void write(String value) throws IOException;

	void write(boolean value) throws IOException;

	void write(byte value) throws IOException;

	void write(short value) throws IOException;

	void write(int value) throws IOException;

	void write(long value) throws IOException;

	void write(float value) throws IOException;

	void write(double value) throws IOException;

	void write(byte[] value) throws IOException;
}

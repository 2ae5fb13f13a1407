/*
 * Reads one value per call as the counterpart of StreamWriter, so a structure reads its fields
 * with the same types and in the same order it wrote them.
 */
package com.jm.co.shallwead.sdk.structure;

import java.io.IOException;

public interface StreamReader {

	String readString() throws IOException;

	boolean readBoolean() throws IOException;

	byte readByte() throws IOException;

	short readShort() throws IOException;

	int readInt() throws IOException;

	long readLong() throws IOException;

	float readFloat() throws IOException;

	double readDouble() throws IOException;

	byte[] readBytes() throws IOException;
}

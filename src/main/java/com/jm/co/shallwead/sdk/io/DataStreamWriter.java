/*
 * Adapts a DataOutputStream to the StreamWriter calls that a structure makes, one method per value
 * type, so each write lands in order on the wrapped stream.
 */
package com.jm.co.shallwead.sdk.io;

import com.jm.co.shallwead.sdk.structure.StreamWriter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Binary StreamWriter: big-endian primitives, a String as modified UTF-8 with its length (null as
 * ""), a byte[] as its length and then its bytes. DataStreamReader reads the same layout.
 */
public class DataStreamWriter implements StreamWriter {

	public final DataOutputStream out;

	public DataStreamWriter(OutputStream stream) {
		out = new DataOutputStream(stream);
	}

	@Override
	public void write(String value) throws IOException {
		// writeUTF throws UTFDataFormatException for a string whose encoded form exceeds 65535
		// bytes, because its length prefix is two bytes.
		out.writeUTF(value == null ? "" : value);
	}

	@Override
	public void write(boolean value) throws IOException {
		out.writeBoolean(value);
	}

	@Override
	public void write(byte value) throws IOException {
		out.writeByte(value);
	}

	@Override
	public void write(short value) throws IOException {
		out.writeShort(value);
	}

	@Override
	public void write(int value) throws IOException {
		out.writeInt(value);
	}

	@Override
	public void write(long value) throws IOException {
		out.writeLong(value);
	}

	@Override
	public void write(float value) throws IOException {
		out.writeFloat(value);
	}

	@Override
	public void write(double value) throws IOException {
		out.writeDouble(value);
	}

	@Override
	public void write(byte[] value) throws IOException {
		// Unlike the String overload, this one has no substitute for null, since value.length
		// needs an array. For {1, 2, 3} the bytes are 0, 0, 0, 3 and then 1, 2, 3.
		out.writeInt(value.length);
		out.write(value);
	}

	/**
	 * Closes the wrapped stream too.
	 */
	public void close() throws IOException {
		out.close();
	}
}

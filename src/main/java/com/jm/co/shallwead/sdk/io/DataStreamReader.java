/*
 * Reads values back by delegating each call to a DataInputStream over the given stream. The caller
 * must read the same sequence of types that the writer wrote, or every later value comes out
 * misaligned.
 */
package com.jm.co.shallwead.sdk.io;

import com.jm.co.shallwead.sdk.structure.StreamReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what DataStreamWriter writes.
 */
public class DataStreamReader implements StreamReader {

	private final DataInputStream in;

	public DataStreamReader(InputStream stream) {
		in = new DataInputStream(stream);
	}

	@Override
	public String readString() throws IOException {
		// A null that DataStreamWriter stored as an empty string comes back as "", not null.
		return in.readUTF();
	}

	@Override
	public boolean readBoolean() throws IOException {
		return in.readBoolean();
	}

	@Override
	public byte readByte() throws IOException {
		return in.readByte();
	}

	@Override
	public short readShort() throws IOException {
		return in.readShort();
	}

	@Override
	public int readInt() throws IOException {
		return in.readInt();
	}

	@Override
	public long readLong() throws IOException {
		return in.readLong();
	}

	@Override
	public float readFloat() throws IOException {
		return in.readFloat();
	}

	@Override
	public double readDouble() throws IOException {
		return in.readDouble();
	}

	@Override
	public byte[] readBytes() throws IOException {
		// The 4-byte length comes first. A negative length throws NegativeArraySizeException, and
		// a stream shorter than the length makes readFully throw EOFException.
		byte[] value = new byte[in.readInt()];
		in.readFully(value);
		return value;
	}
}

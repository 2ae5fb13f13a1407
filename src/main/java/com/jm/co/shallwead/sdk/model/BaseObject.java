/*
 * Lets every call object gain stream support by inheritance. write, read and dump all delegate to
 * one StructureHandler, which works on the object's public fields. A subclass only declares fields
 * and may override isEncoded.
 */
package com.jm.co.shallwead.sdk.model;

import com.jm.co.shallwead.sdk.reflection.StructureHandler;
import com.jm.co.shallwead.sdk.structure.StreamHandler;
import com.jm.co.shallwead.sdk.structure.StreamReadWrite;
import com.jm.co.shallwead.sdk.structure.StreamReader;
import com.jm.co.shallwead.sdk.structure.StreamWriter;

import java.io.IOException;

/**
 * Base of the call objects: its public fields are written, read and dumped by StructureHandler.
 */
public abstract class BaseObject implements StreamReadWrite {

	/**
	 * Static, so every instance and every subclass shares the same handler.
	 */
	private static final StreamHandler handler = new StructureHandler();

	/**
	 * Called by CallSerializer for each field it leaves out; nothing is done with it.
	 */
	public static void onFieldSkipped() {
	}

	/**
	 * Whether CallSerializer.writeCall encodes this object's "Call_" fields. False unless a
	 * subclass says otherwise.
	 */
	public boolean isEncoded() {
		return false;
	}

	@Override
	public void write(StreamWriter w) throws IOException {
		handler.write(this, w);
	}

	@Override
	public void read(StreamReader r) {
		// read declares no IOException, so errors during a read reach the caller unchecked.
		// SerializationTest sees them as an IllegalStateException.
		handler.read(this, r);
	}

	@Override
	public String dump() throws IOException {
		return handler.dump(this);
	}
}

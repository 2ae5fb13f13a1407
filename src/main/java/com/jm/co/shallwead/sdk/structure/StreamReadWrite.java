/*
 * Ties a structure to StreamWriter and StreamReader. read must consume exactly what write
 * produced.
 */
package com.jm.co.shallwead.sdk.structure;

import java.io.IOException;

/**
 * A structure that writes itself to a StreamWriter, reads itself back from a StreamReader and
 * describes itself as text.
 */
public interface StreamReadWrite {

	void write(StreamWriter w) throws IOException;

	void read(StreamReader r);

	String dump() throws IOException;
}

/*
 * Names the field kinds, from nested structures to byte arrays, plus Unknown.
 */
package com.jm.co.shallwead.sdk.reflection;

/**
 * How StructureHandler writes, reads and dumps a field.
 */
public enum FieldType {
	Unknown,
	eIJMStreamReadWrite,
	eString,
	eenum,
	ebool,
	ebyte,
	echar,
	eshort,
	eint,
	elong,
	efloat,
	edouble,
	ebytearray
}

/*
 * A plain ArrayList of reflected fields. The fixed serialVersionUID is there because ArrayList is
 * Serializable.
 */
package com.jm.co.shallwead.sdk.util;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The fields a serializer walks, sorted with a field comparator.
 */
public class SortableList extends ArrayList<Field> {

	private static final long serialVersionUID = 1L;
}

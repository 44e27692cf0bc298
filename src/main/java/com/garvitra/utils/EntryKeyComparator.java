/*
 * Orders Map.Entry objects by the natural order of their keys, for sortMapEntries; keys that are
 * not mutually Comparable throw ClassCastException.
 */
package com.garvitra.utils;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator{
	@Override
	public final int compare(Object paramObject1, Object paramObject2)
    {
    	Object localObject1 = ((Map.Entry)paramObject1).getKey();
    	Object localObject2 = ((Map.Entry)paramObject2).getKey();
    	return ((Comparable)localObject1).compareTo(localObject2);
    }
}

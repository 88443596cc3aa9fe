// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Maps a key to a list of values.
 */
public class StringListMap<T>
{
	/**
	 * With true, a list never holds the same value twice.
	 */
	public boolean uniqueValues  = false;
	/**
	 * With false, keys match in any case.
	 */
	public boolean caseSensitive = true;

	private final HashMap<String, List<T>> lists = new HashMap<String, List<T>>();

	private String mapKey(String key)
	{ return caseSensitive ? key:key.toUpperCase(); }

	public void add(String key, T value)
	{
		List<T> list = lists.computeIfAbsent(mapKey(key), k -> new ArrayList<T>());
		if(!uniqueValues || !list.contains(value))
			list.add(value);
	}

	public boolean containsKey(String key)
	{ return lists.containsKey(mapKey(key)); }

	public List<T> get(String key)
	{ return lists.get(mapKey(key)); }

	public List<T> remove(String key)
	{ return lists.remove(mapKey(key)); }

	/******************************************************************************************************************
	 * @return A new list with the same values, or null for null.
	 */
	public List<T> clone(List<T> list)
	{ return list == null ? null:new ArrayList<T>(list); }
}
//////////////////////////////////////////////////////////////////////////////////////////

package com.qihoo.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the 360 statistics SDK (com.qihoo.stat.QHStatDo), not that SDK: it keeps the events
 * it is given, each with its attributes and time, where the app's tests can read them.
 */
public class QHStatDo {

	/** One event as it was given. */
	public static final class Event {
		public final String name;
		public final Map<String, String> attributes;
		public final long time;

		Event(String name, Map<String, String> attributes) {
			this.name = name;
			this.attributes = attributes == null ? Collections.<String, String>emptyMap() : new HashMap<String, String>(attributes);
			this.time = System.currentTimeMillis();
		}
	}

	private static final List<Event> events = new ArrayList<Event>();

	public static void event(String name, Map<String, String> attributes) {
		synchronized (events) {
			events.add(new Event(name, attributes));
		}
	}

	public static void event(Context context, String name, Map<String, String> attributes) {
		event(name, attributes);
	}

	/** The events kept so far, oldest first. */
	public static List<Event> getEvents() {
		synchronized (events) {
			return new ArrayList<Event>(events);
		}
	}
}

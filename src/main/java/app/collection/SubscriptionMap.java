package app.collection;

import java.util.HashMap;

import app.util.SubscriptionSet;

/** Event type to its subscription set. */
public class SubscriptionMap extends HashMap<Object, SubscriptionSet> {
}

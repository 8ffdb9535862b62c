package com.ro.lib.util.pool;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A pool with no upper bound: an empty pool makes a new object instead of blocking.
 */
public class UnboundedObjectPool<T, V> implements ObjectPool<T, V> {

	/**
	 * A lock-free queue, so threads can borrow and return at the same time.
	 */
	private final Queue<T> idle = new ConcurrentLinkedQueue<T>();
	private final PoolableObjectFactory<T, V> factory;

	public UnboundedObjectPool(PoolableObjectFactory<T, V> factory, int initialSize) {
		this.factory = factory;
		// A size of zero or less starts the pool empty.
		for (int i = 0; i < initialSize; i++) {
			idle.offer(factory.makeObject());
		}
	}

	@Override
	public T borrowObject(V validationObject) {
		T object = idle.poll();
		if (object == null) {
			object = factory.makeObject();
		}
		// If validation throws, the object is neither lent nor put back.
		factory.validateObject(object, validationObject);
		return object;
	}

	@Override
	public void returnObject(T object) {
		// Any object is accepted; one returned twice sits in the queue twice.
		idle.offer(object);
	}
}

/*
 * Checks that a Fibonacci heap returns values in nondecreasing key order after inserts,
 * interleaved removeMin calls and decreaseKey calls on random handles. The keys array mirrors each
 * value's current key, so every removed value can be checked against it.
 */
package com.quatelor.graph.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class FibonacciHeapTest {

    @Test
    public void valuesComeBackInKeyOrderAfterDecreaseKey() {
        final FibonacciHeap<Double, Integer> heap = new FibonacciHeap<>();
        // A fixed seed makes every run repeat the same sequence.
        final Random random = new Random(42);
        final List<FibonacciHeap.Handle<Double, Integer>> handles = new ArrayList<>();
        final double[] keys = new double[500];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = random.nextDouble() * 1000;
            handles.add(heap.insert(keys[i], i));
        }

        // remove some to build trees, then decrease keys of the rest to cut nodes out of them
        final List<Integer> removed = new ArrayList<>();
        double last = Double.NEGATIVE_INFINITY;
        for (int round = 0; round < 1500; round++) {
            if (round % 10 == 0) {
                final int value = heap.removeMin();
                assertTrue(keys[value] >= last);
                last = keys[value];
                removed.add(value);
            }
            final int i = random.nextInt(keys.length);
            // The new key lies between last and the old key, so it never drops below the last
            // removed minimum; for example, last 100, key 300 and factor 0.5 give 200.
            final double key = last + (keys[i] - last) * random.nextDouble();
            // Values already removed are skipped, and the strict comparison makes each call a real
            // decrease.
            if (!removed.contains(i) && key < keys[i]) {
                keys[i] = key;
                heap.decreaseKey(handles.get(i), key);
            }
        }

        final List<Double> order = new ArrayList<>();
        while (!heap.isEmpty()) {
            order.add(keys[heap.removeMin()]);
        }
        final List<Double> sorted = new ArrayList<>(order);
        Collections.sort(sorted);
        assertEquals(sorted, order);
        // Each of the 500 values must leave exactly once, either in the loop or in the final
        // drain.
        assertEquals(keys.length, removed.size() + order.size());
        assertTrue(order.get(0) >= last);
    }
}

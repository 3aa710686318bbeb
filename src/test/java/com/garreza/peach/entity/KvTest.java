/*
 * Parses nested JSON into a Kv and checks that a nested object read twice is the same instance, so
 * a write through it reaches the parent and its toJson output. Numeric reads turn both the double
 * 2.0 and the string "7" into ints, and a missing key gives the default.
 */
package com.garreza.peach.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KvTest {

    @Test
    public void jsonBothWaysWithNestedValuesLiveAndNumbersAsInts() {
        Kv kv = Kv.fromJson("{\"a\":{\"b\":[{\"c\":\"1\"}]},\"n\":2.0,\"s\":\"7\",\"big\":3}");
        Kv a = kv.getAsKv("a");
        List<Kv> list = a.getAsKvList("b");
        assertEquals("1", list.get(0).getStr("c"));
        a.set("x", "y");
        assertSame(a, kv.getAsKv("a"));
        assertEquals(2, kv.getToInt("n", -1));
        assertEquals(7, kv.getToInt("s", -1));
        assertEquals(-1, kv.getToInt("missing", -1));
        Kv back = Kv.fromJson(kv.toJson());
        assertEquals("y", back.getAsKv("a").getStr("x"));
        // Null JSON text yields an empty Kv rather than an error.
        assertTrue(Kv.fromJson(null).isEmpty());
    }
}

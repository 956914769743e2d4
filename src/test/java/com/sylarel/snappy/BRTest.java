/*
 * Checks that the public static int fields of BR give each name its own key, and that the keys are
 * exactly 0 through 529 with no gaps.
 */
package com.sylarel.snappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BRTest {

    @Test
    public void everyNameHasItsOwnKey() throws IllegalAccessException {
        Map<Integer, String> names = new HashMap<>();
        for (Field field : BR.class.getFields()) {
            int key = field.getInt(null);
            // HashMap.put returns the name already stored under that key, so a second field with
            // the same key fails here and the message names it.
            assertNull(field.getName() + " shares its key", names.put(key, field.getName()));
        }
        assertEquals(530, names.size());
        for (int key = 0; key < 530; key++) {
            assertTrue(names.containsKey(key));
        }
    }
}

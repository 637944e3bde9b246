/*
 * Checks by reflection that the three classes in ALL declare identical nested constants, and that
 * each LoadingImageView_ index in their styleable class selects the matching attr value. The first
 * test compares each class's flattened constants against those of R.
 */
package com.elvirix.school.bus.parking;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

public class RTest {

    private static final Class<?>[] ALL = {
        R.class,
        com.elvirix.school.bus.parking.resources.R.class,
        com.bralabex.unityplugins.nativepopup.R.class,
    };

    /**
     * Keys join the nested class's simple name and field name, as in attr.x. Int arrays go through
     * Arrays.toString so equal contents compare equal. field.get(null) requires every field to be
     * static.
     */
    private static Map<String, String> constants(Class<?> r) throws IllegalAccessException {
        // TreeMap sorts the keys, so a failure message lists entries in a stable order.
        Map<String, String> byName = new TreeMap<>();
        for (Class<?> type : r.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                Object value = field.get(null);
                byName.put(type.getSimpleName() + "." + field.getName(),
                        value instanceof int[] ? Arrays.toString((int[]) value) : String.valueOf(value));
            }
        }
        return byName;
    }

    @Test
    public void everyPackageHoldsTheSameIds() throws IllegalAccessException {
        Map<String, String> expected = constants(R.class);
        for (Class<?> r : ALL) {
            assertEquals(r.getName(), expected, constants(r));
        }
    }

    @Test
    public void loadingImageViewIndexesPickTheirOwnAttribute() throws ReflectiveOperationException {
        for (Class<?> r : ALL) {
            // The $ forms a nested class's binary name, as Class.forName expects.
            Class<?> styleable = Class.forName(r.getName() + "$styleable");
            Class<?> attr = Class.forName(r.getName() + "$attr");
            int[] attributes = (int[]) styleable.getField("LoadingImageView").get(null);
            for (Field index : styleable.getDeclaredFields()) {
                String name = index.getName();
                // For LoadingImageView_x, the array entry at that field's index must equal attr.x.
                if (name.startsWith("LoadingImageView_")) {
                    String attribute = name.substring("LoadingImageView_".length());
                    assertEquals(r.getName() + "." + name, attr.getField(attribute).getInt(null),
                            attributes[index.getInt(null)]);
                }
            }
        }
    }
}

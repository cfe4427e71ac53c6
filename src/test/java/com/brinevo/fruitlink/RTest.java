/*
 * Reads every field of each class nested in R by reflection and checks that each id's top byte is
 * 0x7f, that one class's ids share a single second byte no other class uses, and that no id
 * repeats anywhere.
 */
package com.brinevo.fruitlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {

    @Test
    public void idsLieInTheAppPackageWithOneTypeByteEachAndNoRepeats() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Map<Integer, String> idOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Stays null until the class's first field sets it, so later fields are compared with
            // that first value.
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " is outside the app package", 0x7f, id >>> 24);
                // For example, id 0x7f020001 gives 0x7f above and type byte 0x02 here.
                int fieldType = (id >> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = fieldType;
                    // put returns the class that already held this byte, so a non-null result
                    // means two classes share it.
                    assertNull(type.getSimpleName() + " shares its type byte",
                            typeOwners.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name + " has another type byte", (int) typeByte, fieldType);
                // The same put check across all classes catches an id reused anywhere in R.
                assertNull(name + " repeats an id", idOwners.put(id, name));
            }
        }
    }
}

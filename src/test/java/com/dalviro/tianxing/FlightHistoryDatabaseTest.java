/*
 * Checks the FlightNum history store reached through DatabaseUtils. A new database starts empty,
 * single and batch saves come back in insertion order, and clearing the table then saving an
 * edited list leaves exactly that list.
 */
package com.dalviro.tianxing;

import com.dalviro.tianxing.Bean.FlightNum;
import com.dalviro.tianxing.Utils.DatabaseUtils;
import com.dalviro.tianxing.Utils.IOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric supplies the application context that the database helper is built on.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightHistoryDatabaseTest {

    /**
     * Reduces the entities to their flight numbers so lists can be compared by value.
     */
    private static List<String> nums(List<FlightNum> list) {
        List<String> nums = new ArrayList<String>();
        for (FlightNum flightNum : list) {
            nums.add(flightNum.getNum());
        }
        return nums;
    }

    @Test
    public void saveQueryClearAndResave() {
        // A test-only file name, so the table starts empty as the next assertion requires.
        DatabaseUtils.initHelper(RuntimeEnvironment.getApplication(), "test3.db");
        IOpenHelper helper = DatabaseUtils.getHelper();
        assertTrue(helper.queryAll(FlightNum.class).isEmpty());

        helper.save(new FlightNum("CA1501"));
        helper.saveAll(Arrays.asList(new FlightNum("MU5100"), new FlightNum("CZ3101")));
        List<FlightNum> saved = helper.queryAll(FlightNum.class);
        assertEquals(Arrays.asList("CA1501", "MU5100", "CZ3101"), nums(saved));

        // AirNumActivity keeps its history by clearing the table and saving the list back
        helper.clear(FlightNum.class);
        assertTrue(helper.queryAll(FlightNum.class).isEmpty());
        // The list read back is edited in memory, dropping the first entry and appending one, and
        // the query must then return that new order.
        saved.remove(0);
        saved.add(new FlightNum("HU7801"));
        helper.saveAll(saved);
        assertEquals(Arrays.asList("MU5100", "CZ3101", "HU7801"), nums(helper.queryAll(FlightNum.class)));
    }
}

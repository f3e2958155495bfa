/*
 * Checks Database against an in-memory H2 database. Before each test, the static connection fields
 * are pointed at H2 and then OpenDatabase runs, so the fields must be set before the open. After
 * each test the database is closed. The tests cover where a level's scores are stored, listing one
 * level, and failing quietly on a closed connection.
 */
package com.LantaFen.RibbonChase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// SQL Server is replaced here by H2 in SQL Server mode, in memory, loaded with the project's schema.
public class DatabaseTest {

    /**
     * Package-visible so UnityHostExample can reuse it. It only sets fields, which take effect at
     * the next OpenDatabase.
     */
    static void useH2() {
        Database.driverName = "org.h2.Driver";
        // INIT runs schema.sql when the connection opens. A named H2 memory database is dropped
        // when its last connection closes, so each test starts empty.
        Database.dbURL = "jdbc:h2:mem:RibbonChaseDB;MODE=MSSQLServer;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";
    }

    @Before
    public void open() {
        useH2();
        Database.OpenDatabase();
    }

    @After
    public void close() {
        Database.CloseDatabase();
    }

    @Test
    public void recordsTimeInLevelTable() throws Exception {
        assertTrue(Database.InsertData("Ann", "12.5", 3));
        // Level 3 is expected to be stored in table LV_3Grade.
        ResultSet rs = Database.dbConn.createStatement().executeQuery("select name, time from LV_3Grade");
        assertTrue(rs.next());
        assertEquals("Ann", rs.getString(1));
        assertEquals("12.5", rs.getString(2));
        assertFalse(rs.next());
    }

    @Test
    public void listsOneLevelInOrder() throws Exception {
        Database.InsertData("Ann", "12.5", 8);
        Database.InsertData("Bob", "9.0", 8);
        Database.InsertData("Cid", "30.1", 7);
        // Each entry is the name followed directly by the time, in insert order, limited to the
        // requested level.
        assertEquals(Arrays.asList("Ann12.5", "Bob9.0"), Database.SelectAllData(8));
        assertEquals(Arrays.asList("Cid30.1"), Database.SelectAllData(7));
        Database.CloseDatabase();
        assertTrue(Database.dbConn.isClosed());
    }

    @Test
    public void closedConnectionFailsSafely() {
        // Closing first makes both calls below run against a closed connection.
        Database.CloseDatabase();
        assertFalse(Database.InsertData("Ann", "12.5", 1));
        assertEquals(Collections.emptyList(), Database.SelectAllData(1));
    }
}

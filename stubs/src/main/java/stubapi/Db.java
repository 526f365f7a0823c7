/*
 * Part of the stand-in for the vendor's API server: its in-memory H2 database.
 */
package stubapi;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.h2.tools.RunScript;

public class Db {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private final Connection con;

    public Db() throws SQLException {
        con = DriverManager.getConnection("jdbc:h2:mem:stub" + COUNT.incrementAndGet()
                + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1", "sa", "");
    }

    void runResource(String name) throws Exception {
        try (InputStream in = Db.class.getClassLoader().getResourceAsStream(name)) {
            if (in != null) {
                synchronized (this) {
                    RunScript.execute(con, new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private PreparedStatement prepare(String sql, int keys, Object... args) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql, keys);
        for (int n = 0; n < args.length; n++) {
            ps.setObject(n + 1, args[n]);
        }
        return ps;
    }

    /** Rows of a query; keys are the column labels as written (quote them in SQL to keep case). */
    public synchronized List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (PreparedStatement ps = prepare(sql, Statement.NO_GENERATED_KEYS, args); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    row.put(md.getColumnLabel(c), rs.getObject(c));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first column of the first row, or null. */
    public Object one(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> rows = rows(sql, args);
        return rows.isEmpty() ? null : rows.get(0).values().iterator().next();
    }

    /** Runs an INSERT/UPDATE/DELETE; returns the number of rows changed. */
    public synchronized int exec(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(sql, Statement.NO_GENERATED_KEYS, args)) {
            return ps.executeUpdate();
        }
    }

    /** Runs an INSERT; returns the generated key. */
    public synchronized long insert(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(sql, Statement.RETURN_GENERATED_KEYS, args)) {
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                return rs.next() ? rs.getLong(1) : 0;
            }
        }
    }
}

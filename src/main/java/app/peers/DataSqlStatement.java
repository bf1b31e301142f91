/*
 * Supplies the SQL text for a SharedSQLiteStatement, chosen by a numeric id so that one class
 * serves the shared statements of several DAOs. Room's base class calls createQuery when it needs
 * to compile the statement, and acquire and release let one compiled instance be reused. Callers
 * bind each placeholder (?) by its 1-based position in the returned SQL.
 */
package app.peers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DataSqlStatement extends SharedSQLiteStatement {
    /**
     * Fixed at construction, so an instance always yields the same SQL. Ids 0 to 28 have their own
     * case, and anything else, including negatives, falls to the stop_reason update.
     */
    public final int statementId;

    public DataSqlStatement(RoomDatabase database, int statementId) {
        super(database);
        this.statementId = statementId;
    }

    @Override
    public final String createQuery() {
        switch (this.statementId) {
            case 0:
                return "DELETE FROM blocked_users WHERE systemId = ?";
            case 1:
                // Has four placeholders: callers bind name, description and permissions as 1 to 3,
                // and the group id as 4.
                return "UPDATE groups SET name = ?, description = ?, permissions = ? WHERE groupId = ?";
            case 2:
                return "UPDATE groups SET lastActivity = ? WHERE groupId = ?";
            case 3:
                return "UPDATE groups SET memberCount = ? WHERE groupId = ?";
            case 4:
                return "DELETE FROM groups WHERE groupId = ?";
            case 5:
                return "UPDATE groups SET isJoined = ? WHERE groupId = ?";
            case 6:
                return "UPDATE messages SET status = ? WHERE msgId = ?";
            case 7:
                // Status is placeholder 1, deliveredAt is placeholder 2 and msgId is placeholder
                // 3.
                return "UPDATE messages SET status = ?, deliveredAt = ? WHERE msgId = ?";
            case 8:
                return "DELETE FROM messages WHERE msgId = ?";
            case 9:
                return "DELETE FROM messages WHERE chatId = ?";
            case 10:
                return "UPDATE peers SET isOnline = ?, lastSeen = ? WHERE systemId = ?";
            case 11:
                // These peer statements write fixed values into the SQL, so callers bind only the
                // systemId.
                return "UPDATE peers SET isVerified = 1 WHERE systemId = ?";
            case 12:
                return "UPDATE peers SET isVerified = 0, chatApproved = 0 WHERE systemId = ?";
            case 13:
                return "UPDATE peers SET chatApproved = 1 WHERE systemId = ?";
            case 14:
                return "UPDATE peers SET chatApproved = 0 WHERE systemId = ?";
            case 15:
                // Removes offline peers whose lastSeen is below the bound value. With a bound
                // value of 1000, a row with lastSeen 999 and isOnline 0 is deleted, while a row
                // with lastSeen 1000 is kept.
                return "DELETE FROM peers WHERE lastSeen < ? AND isOnline = 0";
            case 16:
                return "DELETE FROM store_forward WHERE msgId = ?";
            case 17:
                // The comparison is strict, so rows whose expiresAt equals the bound value
                // survive.
                return "DELETE FROM store_forward WHERE expiresAt < ?";
            case 18:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 19:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 20:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 21:
                return "DELETE FROM WorkProgress";
            case 22:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 23:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 24:
                // Has two placeholders, id and then generation; rows whose override generation
                // differs from the bound value are left untouched.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 25:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 26:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 27:
                // Deletes a workspec row in one of the listed states only if no dependency row
                // names it as prerequisite of a work spec outside those states. The inner SELECT
                // COUNT(*)=0 is 1 exactly when no such dependent exists.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 28:
                // The increment happens inside SQLite, so callers bind only the id and never read
                // the old generation.
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            default:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
        }
    }
}

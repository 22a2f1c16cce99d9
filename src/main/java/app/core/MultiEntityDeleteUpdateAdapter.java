/*
 * Provides one Room delete-or-update adapter that serves six different statements, chosen by an
 * integer kind fixed at construction. createQuery returns the SQL text for that kind, and bind
 * fills its placeholders from an entity cast to the type that kind expects. Room's base adapter
 * prepares the statement from createQuery, then calls bind for each entity before executing it.
 * Kinds 0, 1, 3, 4 and the default branch delete rows by one or two key columns. Kind 2 rewrites
 * every column of a WorkSpec row matched by its id.
 */
package app.core;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkSpec;

import com.talvelia.audio.database.entity.DeviceInfoEntity;
import com.talvelia.audio.database.entity.EqInfoEntity;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import app.dispatch4.o_2;

import q5.h;

import z2.d_2;
import z2.f_2;

/**
 * The object passed to bind must be the entity type for this instance's kind; any other type fails
 * with a ClassCastException before anything is bound.
 */
public final class MultiEntityDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // Selects which entity and statement this adapter handles (see createQuery).
    public final int kind;

    /**
     * The kind never changes after construction, so each statement shape needs its own adapter
     * instance.
     */
    public MultiEntityDeleteUpdateAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Each branch binds exactly the placeholders of the matching createQuery string, in the
        // same positions; adding a column means changing both methods together.
        switch (this.kind) {
            case 0:
                // A null mac binds SQL NULL, and since `mac = NULL` is never true in SQL, that
                // delete removes no row.
                DeviceInfoEntity entity = (DeviceInfoEntity) obj;
                String str = entity.mac;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, str);
                    return;
                }
            case 1:
                EqInfoEntity entity2 = (EqInfoEntity) obj;
                // The entity's title field is what fills the `device_tag` condition, and index
                // fills `custom_index`; both must match for a row to be deleted.
                String str2 = entity2.title;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str2);
                }
                supportSQLiteStatement.bindLong(2, entity2.index);
                return;
            case 2:
                WorkSpec workSpec = (WorkSpec) obj;
                String str3 = workSpec.a;
                // The initial 1 is always replaced before use: the out-of-quota branch below sets
                // it to 0 or 1, or throws.
                int i = 1;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str3);
                }
                supportSQLiteStatement.bindLong(2, h.y(workSpec.b));
                String str4 = workSpec.c;
                if (str4 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str4);
                }
                String str5 = workSpec.d;
                if (str5 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, str5);
                }
                // A null result from f_2.b binds NULL; otherwise the bytes go into `input`
                // (position 5) and, below, `output` (position 6).
                byte[] b = f_2.b(workSpec.e);
                if (b == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindBlob(5, b);
                }
                byte[] b2 = f_2.b(workSpec.f);
                if (b2 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindBlob(6, b2);
                }
                // Positions 7 to 10 follow the query's column order: initial_delay,
                // interval_duration, flex_duration and run_attempt_count.
                supportSQLiteStatement.bindLong(7, workSpec.g);
                supportSQLiteStatement.bindLong(8, workSpec.h);
                supportSQLiteStatement.bindLong(9, workSpec.i_2);
                supportSQLiteStatement.bindLong(10, workSpec.k);
                int i2 = workSpec.l;
                a0.c_2.m(i2, "backoffPolicy");
                // Maps the backoff policy ordinal to its stored value (0 or 1).
                int i3 = o_2.i(i2);
                // Stays 0 when the mapped ordinal is 0, so only ordinal 1 changes it.
                int i4 = 0;
                // Only ordinals 0 and 1 are accepted; any other value throws and the statement
                // is not run.
                if (i3 != 0) {
                    if (i3 == 1) {
                        i4 = 1;
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
                supportSQLiteStatement.bindLong(11, i4);
                supportSQLiteStatement.bindLong(12, workSpec.m);
                supportSQLiteStatement.bindLong(13, workSpec.n);
                supportSQLiteStatement.bindLong(14, workSpec.o);
                supportSQLiteStatement.bindLong(15, workSpec.p);
                // The boolean is stored as an integer, 1 for true and 0 for false; the constraint
                // flags below use the same encoding.
                supportSQLiteStatement.bindLong(16, workSpec.q_3 ? 1L : 0L);
                int i5 = workSpec.r;
                a0.c_2.m(i5, "policy");
                // Maps the out-of-quota policy ordinal to its stored value (0 or 1).
                int i6 = o_2.i(i5);
                if (i6 != 0) {
                    if (i6 == 1) {
                        i = 1;
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                } else {
                    i = 0;
                }
                // Position 17 is `out_of_quota_policy`; an unmapped ordinal threw above, so the
                // statement never runs half-bound.
                supportSQLiteStatement.bindLong(17, i);
                supportSQLiteStatement.bindLong(18, workSpec.s);
                supportSQLiteStatement.bindLong(19, workSpec.t);
                supportSQLiteStatement.bindLong(20, workSpec.u);
                supportSQLiteStatement.bindLong(21, workSpec.v);
                supportSQLiteStatement.bindLong(22, workSpec.w);
                // With no constraints object, all eight constraint columns, positions 23 to 30,
                // are set to NULL together, so no stale values remain from the old row.
                d_2 constraints = (d_2) workSpec.j;
                if (constraints != null) {
                    supportSQLiteStatement.bindLong(23, h.p(constraints.a));
                    supportSQLiteStatement.bindLong(24, constraints.b ? 1L : 0L);
                    supportSQLiteStatement.bindLong(25, constraints.c ? 1L : 0L);
                    supportSQLiteStatement.bindLong(26, constraints.d ? 1L : 0L);
                    supportSQLiteStatement.bindLong(27, constraints.e ? 1L : 0L);
                    supportSQLiteStatement.bindLong(28, constraints.f);
                    supportSQLiteStatement.bindLong(29, constraints.g);
                    supportSQLiteStatement.bindBlob(30, h.w(constraints.h));
                } else {
                    supportSQLiteStatement.bindNull(23);
                    supportSQLiteStatement.bindNull(24);
                    supportSQLiteStatement.bindNull(25);
                    supportSQLiteStatement.bindNull(26);
                    supportSQLiteStatement.bindNull(27);
                    supportSQLiteStatement.bindNull(28);
                    supportSQLiteStatement.bindNull(29);
                    supportSQLiteStatement.bindNull(30);
                }
                // The same id field fills the WHERE placeholder, so the row is found by id and its
                // `id` column is set to that same value; for id "x", both positions 1 and 31
                // receive "x".
                String str6 = workSpec.a;
                if (str6 == null) {
                    supportSQLiteStatement.bindNull(31);
                    return;
                } else {
                    supportSQLiteStatement.bindString(31, str6);
                    return;
                }
            case 3:
                // Kinds 3, 4 and the default each delete by a single long id bound at position 1.
                supportSQLiteStatement.bindLong(1, ((CallTransInfoEntity) obj).callId);
                return;
            case 4:
                supportSQLiteStatement.bindLong(1, ((RecordInfoEntity) obj).id);
                return;
            // Any kind outside 0 to 4 lands here and is treated as a simul_interp_info delete,
            // matching createQuery's default.
            default:
                supportSQLiteStatement.bindLong(1, ((SimulInterpInfoEntity) obj).id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        // The placeholder counts per kind are 1, 2, 31, 1, 1 and 1, and must equal how many
        // positions bind sets.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `device_info` WHERE `mac` = ?";
            case 1:
                return "DELETE FROM `eq_info` WHERE `device_tag` = ? AND `custom_index` = ?";
            case 2:
                // With OR ABORT, a constraint conflict stops this statement and undoes its
                // changes, while earlier statements in the same transaction are kept.
                return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`next_schedule_time_override` = ?,`next_schedule_time_override_generation` = ?,`stop_reason` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
            case 3:
                return "DELETE FROM `call_trans_info` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `record_info` WHERE `id` = ?";
            default:
                return "DELETE FROM `simul_interp_info` WHERE `id` = ?";
        }
    }
}

package app.core;

import androidx.fragment.app.t_2;
import androidx.room.c_2;
import androidx.room.n_2;
import androidx.work.impl.model.WorkSpec;

import com.talvelia.audio.database.entity.DeviceInfoEntity;
import com.talvelia.audio.database.entity.EqInfoEntity;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import o2.g_2;

import app.dispatch4.o_2;

import q5.h;

import z2.d_2;
import z2.f_2;

/**
 * Room adapter whose statement is chosen by kind. For each kind, bind must fill exactly the
 * placeholders of the matching createQuery string, in the same order.
 */
public final class MultiEntityDeleteUpdateAdapter extends c_2 {
    // Selects which entity and statement this adapter handles (see createQuery).
    public final int kind;

    public MultiEntityDeleteUpdateAdapter(n_2 roomDatabase, int i) {
        super(roomDatabase, 0);
        this.kind = i;
    }

    @Override
    public final void bind(g_2 supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                DeviceInfoEntity entity = (DeviceInfoEntity) obj;
                String str = entity.mac;
                if (str == null) {
                    supportSQLiteStatement.G(1);
                    return;
                } else {
                    supportSQLiteStatement.l(1, str);
                    return;
                }
            case 1:
                EqInfoEntity entity2 = (EqInfoEntity) obj;
                String str2 = entity2.title;
                if (str2 == null) {
                    supportSQLiteStatement.G(1);
                } else {
                    supportSQLiteStatement.l(1, str2);
                }
                // Placeholder 1 is device_tag and is filled from title; placeholder 2 is
                // custom_index and is filled from index.
                supportSQLiteStatement.r(2, entity2.index);
                return;
            case 2:
                WorkSpec workSpec = (WorkSpec) obj;
                String str3 = workSpec.a;
                int i = 1;
                if (str3 == null) {
                    supportSQLiteStatement.G(1);
                } else {
                    supportSQLiteStatement.l(1, str3);
                }
                supportSQLiteStatement.r(2, h.y(workSpec.b));
                String str4 = workSpec.c;
                if (str4 == null) {
                    supportSQLiteStatement.G(3);
                } else {
                    supportSQLiteStatement.l(3, str4);
                }
                String str5 = workSpec.d;
                if (str5 == null) {
                    supportSQLiteStatement.G(4);
                } else {
                    supportSQLiteStatement.l(4, str5);
                }
                // A null serialized input is stored as SQL NULL rather than an empty blob.
                byte[] b = f_2.b(workSpec.e);
                if (b == null) {
                    supportSQLiteStatement.G(5);
                } else {
                    supportSQLiteStatement.v(5, b);
                }
                byte[] b2 = f_2.b(workSpec.f);
                if (b2 == null) {
                    supportSQLiteStatement.G(6);
                } else {
                    supportSQLiteStatement.v(6, b2);
                }
                supportSQLiteStatement.r(7, workSpec.g);
                supportSQLiteStatement.r(8, workSpec.h);
                supportSQLiteStatement.r(9, workSpec.i_2);
                supportSQLiteStatement.r(10, workSpec.k);
                int i2 = workSpec.l;
                a0.c_2.m(i2, "backoffPolicy");
                // Maps the backoff policy ordinal to its stored value (0 or 1).
                int i3 = o_2.i(i2);
                int i4 = 0;
                // Only ordinals 0 and 1 are accepted; any other value throws t_2 and the statement
                // is not run.
                if (i3 != 0) {
                    if (i3 == 1) {
                        i4 = 1;
                    } else {
                        throw new t_2();
                    }
                }
                supportSQLiteStatement.r(11, i4);
                supportSQLiteStatement.r(12, workSpec.m);
                supportSQLiteStatement.r(13, workSpec.n);
                supportSQLiteStatement.r(14, workSpec.o);
                supportSQLiteStatement.r(15, workSpec.p);
                // Booleans are stored as 1 or 0, because SQLite has no boolean type.
                supportSQLiteStatement.r(16, workSpec.q_3 ? 1L : 0L);
                int i5 = workSpec.r;
                a0.c_2.m(i5, "policy");
                // Maps the out-of-quota policy ordinal to its stored value (0 or 1).
                int i6 = o_2.i(i5);
                // Same rule as the backoff policy: 0 or 1 are stored, anything else throws before
                // execution.
                if (i6 != 0) {
                    if (i6 == 1) {
                        i = 1;
                    } else {
                        throw new t_2();
                    }
                } else {
                    i = 0;
                }
                supportSQLiteStatement.r(17, i);
                supportSQLiteStatement.r(18, workSpec.s);
                supportSQLiteStatement.r(19, workSpec.t);
                supportSQLiteStatement.r(20, workSpec.u);
                supportSQLiteStatement.r(21, workSpec.v);
                supportSQLiteStatement.r(22, workSpec.w);
                d_2 constraints = workSpec.j;
                // Without constraints, all eight constraint columns (23 to 30) are set to NULL, so
                // no placeholder is left from an earlier binding.
                if (constraints != null) {
                    supportSQLiteStatement.r(23, h.p(constraints.a));
                    supportSQLiteStatement.r(24, constraints.b ? 1L : 0L);
                    supportSQLiteStatement.r(25, constraints.c ? 1L : 0L);
                    supportSQLiteStatement.r(26, constraints.d ? 1L : 0L);
                    supportSQLiteStatement.r(27, constraints.e ? 1L : 0L);
                    supportSQLiteStatement.r(28, constraints.f);
                    supportSQLiteStatement.r(29, constraints.g);
                    supportSQLiteStatement.v(30, h.w(constraints.h));
                } else {
                    supportSQLiteStatement.G(23);
                    supportSQLiteStatement.G(24);
                    supportSQLiteStatement.G(25);
                    supportSQLiteStatement.G(26);
                    supportSQLiteStatement.G(27);
                    supportSQLiteStatement.G(28);
                    supportSQLiteStatement.G(29);
                    supportSQLiteStatement.G(30);
                }
                // The id is bound a second time for the WHERE clause (placeholder 31), so the row
                // is matched by workSpec.a; placeholder 1 rewrites the same id.
                String str6 = workSpec.a;
                if (str6 == null) {
                    supportSQLiteStatement.G(31);
                    return;
                } else {
                    supportSQLiteStatement.l(31, str6);
                    return;
                }
            case 3:
                supportSQLiteStatement.r(1, ((CallTransInfoEntity) obj).callId);
                return;
            case 4:
                supportSQLiteStatement.r(1, ((RecordInfoEntity) obj).id);
                return;
            // Every kind other than 0 to 4 falls here and is treated as a SimulInterpInfoEntity.
            // createQuery's default must stay on the same table.
            default:
                supportSQLiteStatement.r(1, ((SimulInterpInfoEntity) obj).id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `device_info` WHERE `mac` = ?";
            case 1:
                return "DELETE FROM `eq_info` WHERE `device_tag` = ? AND `custom_index` = ?";
            case 2:
                // OR ABORT makes a constraint conflict fail this statement and undo its changes.
                // Columns are listed in the order bind fills them.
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

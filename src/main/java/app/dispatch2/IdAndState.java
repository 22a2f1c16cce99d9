/*
 * Holds a mutable pair of a string id and an int state. Two instances are equal when both fields
 * match, and the hash combines the id's hash with a value derived from the state. A null id makes
 * hashCode throw NullPointerException.
 */
package app.dispatch2;

import app.dispatch4.LoginTypeUtil;
import app.format.FileNames;

public final class IdAndState {
    public String id;
    public int state;

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof IdAndState)) return false;
            IdAndState other = (IdAndState) object;
            if (!af.i.a(this.id, other.id) || this.state != other.state) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, id hash h and state s give h * 31 + LoginTypeUtil.ordinal(s).
        return LoginTypeUtil.ordinal(this.state) + this.id.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + FileNames.stateName(this.state) + ")";
    }
}

package i3;

import java.util.ArrayList;

/** The work-spec table's queries as the scheduler uses them. */
public interface i {
    /** Stamps the spec with id as scheduled at time. */
    void o(long time, String id);

    /** Specs eligible for any scheduler. */
    ArrayList g();

    /** Up to limit specs eligible for limited schedulers. */
    ArrayList f(int limit);

    /** Specs that are eligible with no limit. */
    ArrayList e();
}

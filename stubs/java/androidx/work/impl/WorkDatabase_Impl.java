// Stand-in for WorkManager's generated database class (see WorkDatabase): only the type is used.
package androidx.work.impl;

public abstract class WorkDatabase_Impl extends WorkDatabase {
}

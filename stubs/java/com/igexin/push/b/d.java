// Stand-in for the Getui push runtime's task base com.igexin.push.b.d: only the members the
// tasks in com.igexin.push.core.c use.
package com.igexin.push.b;

import java.util.Map;

/** A start-up task of the push runtime: a() writes its values into the table d (key -> stored bytes). */
public abstract class d {

    /** The runtime's key -> value table, set by com.igexin.push.core.c.h before a() runs. */
    public Map<Integer, byte[]> d;

    public abstract void a();
}

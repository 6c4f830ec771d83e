/*
 * Holds a long from its constructor; a() passes it as a string, with this.d and 21, to
 * h.access$5600.
 */
package com.igexin.push.core.c;

class j extends com.igexin.push.b.d {
  final h b;
  final long a;
  
  j(final h owner, final long timestamp) {
    this.b = owner;
    this.a = timestamp;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 21, String.valueOf(this.a));
  }
}

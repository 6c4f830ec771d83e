/*
 * Holds a boolean from its constructor; a() passes this.d, 40 and "true" or "false" to
 * h.access$5600.
 */
package com.igexin.push.core.c;

class y extends com.igexin.push.b.d {
  final h b;
  final boolean a;
  
  y(final h owner, final boolean flag) {
    this.b = owner;
    this.a = flag;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 40, String.valueOf(this.a));
  }
}

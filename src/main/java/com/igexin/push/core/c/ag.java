/*
 * Its a() calls h.access$5600 with h.a(), this.d, 12 and the string form of f.L.
 */
package com.igexin.push.core.c;

class ag extends com.igexin.push.b.d {
  final h a;
  
  ag(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 12, String.valueOf(com.igexin.push.core.f.L));
  }
}
